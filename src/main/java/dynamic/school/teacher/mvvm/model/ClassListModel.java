/*
 * Gson fills the fields from JSON keys with the same capitalised names, and only the class and
 * section ids have getters.
 */
package dynamic.school.teacher.mvvm.model;

/** A class section that a teacher takes. */
public class ClassListModel {
  private int ClassId;
  private String ClassName;
  private int SectionId;
  private String SectionName;

  public int getClassId() {
    return ClassId;
  }

  public int getSectionId() {
    return SectionId;
  }
}
