/*
 * Remark type from the remark-types call; Gson fills the id and Name, and only the id is read.
 */
package dynamic.school.teacher.mvvm.model;

public class RemarksTypeModel {
  private int RemarksTypeId;
  private String Name;

  public int getRemarksTypeId() {
    return RemarksTypeId;
  }
}
