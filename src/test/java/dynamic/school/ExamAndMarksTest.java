/*
 * Covers the exam-side ViewModels against SchoolServer: choosing from an employee's classes,
 * loading exam types and a student's schedule, saving marks and reading them back in both mark
 * entry and a student's result, and how failures surface. Replies are compared as Gson JSON, so
 * field order and omitted null fields are part of what is checked.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.mvvm.model.TeacherResultSummaryParam;
import dynamic.school.viewmodel.teacher.ClassAndExamViewModel;
import dynamic.school.viewmodel.teacher.ClassScheduleViewModel;
import dynamic.school.viewmodel.teacher.MarksEntryViewModel;
import dynamic.school.viewmodel.teacher.StudentResultViewModel;

import java.util.List;

import org.junit.Test;

public class ExamAndMarksTest extends StartedApp {
  @Test
  public void pickingFromAnEmployeesClasses() throws Exception {
    ClassAndExamViewModel classes = viewModel(ClassAndExamViewModel.class);
    // Before any list has loaded, an index lookup answers -1 instead of throwing.
    assertEquals(-1, classes.getClassIdAt(0));
    assertEquals(-1, classes.getSectionIdAt(0));
    // The employee id is passed directly here, with flag 2, so no sign-in is needed.
    classes.fetchClassList(7, 2);
    await(classes.getClassListLiveData());
    assertEquals(2, classes.getClassList().size());
    assertEquals(10, classes.getClassIdAt(1));
    assertEquals(2, classes.getSectionIdAt(0));
  }

  @Test
  public void examTypes() throws Exception {
    ClassAndExamViewModel classes = viewModel(ClassAndExamViewModel.class);
    classes.fetchExamTypes();
    await(classes.getExamTypesLiveData());
    assertEquals(2, classes.getExamTypes().get(1).getExamTypeId());
    // No fetch is called on MarksEntryViewModel, so the test expects it to load the two exam types
    // on its own.
    assertEquals(2, await(viewModel(MarksEntryViewModel.class).getExamTypesLiveData()).size());
  }

  @Test
  public void scheduleOfTheStudentsClass() throws Exception {
    assertEquals("[{\"SubjectName\":\"Mathematics\",\"ExamDate\":\"2027-01-11\"},"
            + "{\"SubjectName\":\"Science\",\"ExamDate\":\"2027-01-12\"}]",
        json(await(viewModel(ClassScheduleViewModel.class).fetchClassSchedule(101, 1))));
  }

  @Test
  public void savedMarksComeBackInMarkEntryAndResult() throws Exception {
    signIn(7, 5);
    MarksEntryViewModel marks = viewModel(MarksEntryViewModel.class);
    // The ids are class 9, section 1, subject 2 and exam type 1; the second and third loads must
    // use the same four ids to see the save.
    List<StudentListForMarkEntryModel> students = await(marks.loadMarkEntryStudents(9, 1, 2, 1));
    assertEquals(3, students.size());
    students.get(0).setObtainMark(78.5);
    students.get(1).setObtainMark(64.0);
    // The whole list is saved, including the third row with its null mark, so the server counts 3
    // students.
    assertEquals("{\"IsSuccess\":true,\"ResponseMSG\":\"Marks of 3 students saved by user 5.\"}",
        json(await(marks.saveMarks(students))));

    // The unmarked third student comes back with no ObtainMark key, because Gson leaves the null
    // out.
    assertEquals("[{\"StudentId\":101,\"Name\":\"Asha Rai\",\"ObtainMark\":78.5},"
            + "{\"StudentId\":102,\"Name\":\"Bikash Thapa\",\"ObtainMark\":64.0},"
            + "{\"StudentId\":103,\"Name\":\"Chandra Gurung\"}]",
        json(await(marks.loadMarkEntryStudents(9, 1, 2, 1))));
    TeacherResultSummaryParam params = new TeacherResultSummaryParam();
    params.setExamTypeId("1");
    // Only one subject had marks saved for exam type 1, so the result holds a single row with
    // student 101's 78.5.
    assertEquals("[{\"SubjectName\":\"Science\",\"ObtainMark\":78.5}]",
        json(await(viewModel(StudentResultViewModel.class).fetchStudentMarks(params, 101))));
    params.setExamTypeId("2");
    // No marks were saved under exam type 2, so the result is an empty list rather than null.
    assertEquals("[]",
        json(await(viewModel(StudentResultViewModel.class).fetchStudentMarks(params, 101))));
  }

  @Test
  public void errorPaths() throws Exception {
    TeacherResultSummaryParam params = new TeacherResultSummaryParam();
    params.setExamTypeId("first");
    // fetchStudentMarks throws synchronously for a non-numeric exam type id, inside the lambda,
    // not later on the LiveData.
    assertThrows(NumberFormatException.class,
        () -> viewModel(StudentResultViewModel.class).fetchStudentMarks(params, 101));

    params.setExamTypeId("1");
    StudentResultViewModel result = viewModel(StudentResultViewModel.class);
    // Each test starts a fresh server, so student 101 has no marks yet and the reply is an empty
    // list.
    assertEquals(0, await(result.fetchStudentMarks(params, 101)).size());
    server.stop();
    // With the server stopped, the failed request turns the result data to null, which await sees
    // as a change from the earlier empty list.
    assertNull(await(result.fetchStudentMarks(params, 102)));
    ClassAndExamViewModel classes = viewModel(ClassAndExamViewModel.class);
    classes.fetchClassList(7, 2);
    // A failed class list load sets an error value and leaves the list unset, so lookups keep
    // answering -1.
    assertNotNull(await(classes.getErrorLiveData()));
    assertEquals(-1, classes.getClassIdAt(0));
  }
}
