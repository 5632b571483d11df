/*
 * Gson fills the row from the attendance call. Attendance holds the saved code, such as the P or A
 * that the tests send, and the name has no getter.
 */
package dynamic.school.teacher.mvvm.model;

/** A student of a section with the attendance saved for the asked date ("" when none). */
public class StudentListForAttendanceModel {
  private int StudentId;
  private String Name;
  private String Attendance;

  public int getStudentId() {
    return StudentId;
  }

  public String getAttendance() {
    return Attendance;
  }
}
