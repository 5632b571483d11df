/*
 * Exam type that Gson parses from the keys ExamTypeId and Name; only the id is exposed.
 */
package dynamic.school.teacher.mvvm.model;

public class ExamTypeModel {
  private int ExamTypeId;
  private String Name;

  public int getExamTypeId() {
    return ExamTypeId;
  }
}
