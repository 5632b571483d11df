/*
 * Drives AttendanceViewModel against the local SchoolServer: it loads an employee's classes, then
 * saves attendance and reads it back by date. Each test first stores employee 7 and user 5 as the
 * signed-in teacher. The save helper checks the server's reply through the Snackbar that the save
 * produces.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.utils.DateHelper;
import dynamic.school.viewmodel.teacher.AttendanceViewModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AttendanceTest extends StartedApp {
  @Test
  public void classesOfTheStoredEmployee() throws Exception {
    signIn(7, 5);
    // Only the flag is passed here, so the test relies on the stored employee 7 to select the two
    // classes.
    List<ClassListModel> classes = await(viewModel(AttendanceViewModel.class).getClassList(2));
    assertEquals(2, classes.size());
    assertEquals(10, classes.get(1).getClassId());
    assertEquals(2, classes.get(0).getSectionId());
  }

  @Test
  public void savedAttendanceShowsForItsDate() throws Exception {
    signIn(7, 5);
    AttendanceViewModel attendance = viewModel(AttendanceViewModel.class);
    attendance.setDate("2026-12-01");
    // Before any save, the first student has an empty code for the chosen date.
    assertEquals("", await(attendance.fetchStudents(9, 1)).get(0).getAttendance());
    save(attendance, "Attendance of 2 students saved for 2026-12-01 by user 5.");

    // The third student was not in the save, so that row keeps the empty fallback while the first
    // two show P and A.
    attendance.fetchStudentsForDate("2026-12-01");
    List<StudentListForAttendanceModel> students = await(attendance.fetchStudents(9, 1));
    assertEquals(Arrays.asList("P", "A", ""), Arrays.asList(students.get(0).getAttendance(),
        students.get(1).getAttendance(), students.get(2).getAttendance()));
    // Attendance is kept per date, so moving to the next day shows nothing saved.
    attendance.setDate("2026-12-02");
    assertEquals("", await(attendance.fetchStudents(9, 1)).get(0).getAttendance());
  }

  @Test
  public void saveWithoutSetDateGoesUnderToday() throws Exception {
    signIn(7, 5);
    AttendanceViewModel attendance = viewModel(AttendanceViewModel.class);
    await(attendance.fetchStudents(9, 1));
    String today = new DateHelper().getCurrentDate();
    // With no setDate call, the expected message names today's date, and reading today back
    // afterwards shows the saved P.
    save(attendance, "Attendance of 2 students saved for " + today + " by user 5.");

    attendance.setDate(today);
    assertEquals("P", await(attendance.fetchStudents(9, 1)).get(0).getAttendance());
  }

  /** Saves 101 present and 102 absent, and checks the Snackbar's message. */
  private void save(AttendanceViewModel attendance, String message) throws Exception {
    // Class and section are passed as strings here, matching the string query values of the
    // attendance POST.
    attendance.saveAttendance("9", "1",
        Arrays.asList(new StudentListSendParams(101, "P"), new StudentListSendParams(102, "A")),
        activity.findViewById(R.id.coordinator));
    // The Snackbar appears only after the reply is delivered on the main thread, so the main
    // looper is run until its text view exists.
    until(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
    TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
    assertEquals(message, text.getText().toString());
  }
}
