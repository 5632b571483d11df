/*
 * Gson sends the three fields under their own names as the body of the remarks POST. sendRemarks
 * also takes the student id separately, as a query value.
 */
package dynamic.school.teacher.mvvm.model;

/** A remark of a type on a student. */
public class RemarksSendModel {
  private int StudentId;
  private int RemarksTypeId;
  private String Remarks;

  public RemarksSendModel(int studentId, int remarksTypeId, String remarks) {
    StudentId = studentId;
    RemarksTypeId = remarksTypeId;
    Remarks = remarks;
  }

  public int getStudentId() {
    return StudentId;
  }
}
