/*
 * Rows of the submissions call, identified by TranId and StudentId. Because SubmissionDate can be
 * set, the same objects can be edited and passed to submitPendingHomework. The tests expect rows
 * whose date is empty to be left out of that submit.
 */
package dynamic.school.teacher.mvvm.model.response;

/** A student of a homework with the date it was submitted ("" when it was not). */
public class PendingHomeworkSubmissionResponse {
  private int TranId;
  private int StudentId;
  private String Name;
  private String SubmissionDate;

  public int getTranId() {
    return TranId;
  }

  public int getStudentId() {
    return StudentId;
  }

  public String getSubmissionDate() {
    return SubmissionDate;
  }

  public void setSubmissionDate(String submissionDate) {
    SubmissionDate = submissionDate;
  }
}
