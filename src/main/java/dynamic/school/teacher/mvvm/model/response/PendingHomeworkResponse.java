/*
 * Row of the homework list call. Gson fills all three fields, but only TranId has a getter.
 */
package dynamic.school.teacher.mvvm.model.response;

/** A homework that a teacher gave. */
public class PendingHomeworkResponse {
  private int TranId;
  private String Description;
  private String DeadlineDate;

  public int getTranId() {
    return TranId;
  }
}
