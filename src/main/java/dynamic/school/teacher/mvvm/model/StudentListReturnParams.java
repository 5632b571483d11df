/*
 * Reply to the attendance POST. Only its message is exposed, and the tests expect that message as
 * the Snackbar text.
 */
package dynamic.school.teacher.mvvm.model;

/** The server's answer to saving attendance. */
public class StudentListReturnParams {
  private boolean IsSuccess;
  private String ResponseMSG;

  public String getResponseMSG() {
    return ResponseMSG;
  }
}
