/*
 * The same objects are read from the marks call, edited through setObtainMark and sent back whole
 * as the save body. Gson leaves a null mark out of the JSON.
 */
package dynamic.school.teacher.mvvm.model;

/** A student with the mark saved for the loaded selection (null when none). */
public class StudentListForMarkEntryModel {
  private int StudentId;
  private String Name;
  private Double ObtainMark;

  public void setObtainMark(Double obtainMark) {
    ObtainMark = obtainMark;
  }
}
