/*
 * Gson fills IsSuccess and ResponseMSG, but there are no getters, so the tests read it by
 * serialising it back to JSON.
 */
package dynamic.school.teacher.mvvm.model;

/** The server's answer to saving marks. */
public class PutTeacherMarksEntryReturn {
  private boolean IsSuccess;
  private String ResponseMSG;
}
