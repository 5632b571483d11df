/*
 * Gson sends the fields under their own names, Tranid and SummitDate included, as one element of
 * the submissions POST. The class has no getters; an unset id is sent as 0 and an unset string is
 * left out.
 */
package dynamic.school.teacher.mvvm.model.params;

/** One student's submission of a homework, as the server takes it. */
public class PendingHomeworkSubmitParam {
  private int Tranid;
  private int StudentId;
  private String Remarks;
  private String SummitDate;

  public void setTranid(int tranid) {
    Tranid = tranid;
  }

  public void setStudentId(int studentId) {
    StudentId = studentId;
  }

  public void setRemarks(String remarks) {
    Remarks = remarks;
  }

  public void setSummitDate(String summitDate) {
    SummitDate = summitDate;
  }
}
