/*
 * ObtainMark is a Double, so a mark missing from the JSON stays null instead of becoming 0.
 */
package dynamic.school.teacher.mvvm.model;

/** A student's mark in one subject. */
public class SingleStudentResultModel {
  private String SubjectName;
  private Double ObtainMark;
}
