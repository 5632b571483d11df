/*
 * Has no setters. Gson sends StudentId and Attendance, a code such as P or A, as one element of
 * the attendance POST body.
 */
package dynamic.school.teacher.mvvm.model;

/** One student's attendance to save. */
public class StudentListSendParams {
  private int StudentId;
  private String Attendance;

  public StudentListSendParams(int studentId, String attendance) {
    StudentId = studentId;
    Attendance = attendance;
  }
}
