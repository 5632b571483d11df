/*
 * Gson fills both fields from the reply, but only the message is exposed, not the success flag.
 */
package dynamic.school.teacher.mvvm.model;

/** The server's answer to a remark. */
public class RemarksResponseModel {
  private boolean IsSuccess;
  private String ResponseMSG;

  public String getResponseMSG() {
    return ResponseMSG;
  }
}
