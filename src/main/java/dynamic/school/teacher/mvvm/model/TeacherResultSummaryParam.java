/*
 * Holds the exam type id as text. The tests expect StudentResultViewModel to throw
 * NumberFormatException when the text is not a number.
 */
package dynamic.school.teacher.mvvm.model;

public class TeacherResultSummaryParam {
  private String examTypeId;

  public String getExamTypeId() {
    return examTypeId;
  }

  public void setExamTypeId(String examTypeId) {
    this.examTypeId = examTypeId;
  }
}
