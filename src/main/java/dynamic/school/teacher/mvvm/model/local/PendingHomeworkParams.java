/*
 * Mutable holder of ids passed to the homework ViewModels; every field starts at 0, so an id that
 * is never set reads as 0. The list query uses userId, employeeId, classId, sectionId and
 * subjectId, and the submissions query uses userId, employeeId and tranId, matching the parameters
 * of getPendingHomeworkList and getSubmitHomeworkList.
 */
package dynamic.school.teacher.mvvm.model.local;

/** Selects a teacher's pending homework (class, section, subject) or one homework (tranId). */
public class PendingHomeworkParams {
  private int userId, employeeId, classId, sectionId, subjectId, tranId;

  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public int getEmployeeId() {
    return employeeId;
  }

  public void setEmployeeId(int employeeId) {
    this.employeeId = employeeId;
  }

  public int getClassId() {
    return classId;
  }

  public void setClassId(int classId) {
    this.classId = classId;
  }

  public int getSectionId() {
    return sectionId;
  }

  public void setSectionId(int sectionId) {
    this.sectionId = sectionId;
  }

  public int getSubjectId() {
    return subjectId;
  }

  public void setSubjectId(int subjectId) {
    this.subjectId = subjectId;
  }

  public int getTranId() {
    return tranId;
  }

  public void setTranId(int tranId) {
    this.tranId = tranId;
  }
}
