/*
 * Gson fills the subject and the exam date from the reply; the date stays a string and is never
 * parsed.
 */
package dynamic.school.teacher.mvvm.model;

/** One exam of a class's schedule. */
public class ScheduleModel {
  private String SubjectName;
  private String ExamDate;
}
