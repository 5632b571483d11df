/*
 * Reply to the submissions POST. Only the success flag is readable, and the tests expect it to
 * become the ViewModel's submit result.
 */
package dynamic.school.teacher.mvvm.model.response;

/** The server's answer to recording homework submissions. */
public class PendingHomeworkSubmitResponse {
  private boolean IsSuccess;
  private String ResponseMSG;

  public boolean isIsSuccess() {
    return IsSuccess;
  }
}
