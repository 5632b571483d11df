/*
 * Exercises the homework and remarks ViewModels against SchoolServer: listing an employee's
 * pending homework, reading and recording the submission dates of homework 11, and sending a
 * remark whose confirmation appears as a Toast. The submissions helper reloads from the server on
 * each call, so assertions made after a submit check what was stored, not the edited objects.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.utils.DateHelper;
import dynamic.school.viewmodel.teacher.PendingHomeworkSubmitViewModel;
import dynamic.school.viewmodel.teacher.PendingHomeworkViewModel;
import dynamic.school.viewmodel.teacher.RemarksViewModel;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeworkAndRemarksTest extends StartedApp {
  @Test
  public void pendingHomeworkOfAClassSectionAndSubject() throws Exception {
    // No sign-in is needed here, because the user and employee ids travel in the params.
    PendingHomeworkParams params = new PendingHomeworkParams();
    params.setUserId(5);
    params.setEmployeeId(7);
    params.setClassId(9);
    params.setSectionId(1);
    params.setSubjectId(1);
    PendingHomeworkViewModel homework = viewModel(PendingHomeworkViewModel.class);
    homework.fetchPendingHomework(params);
    List<PendingHomeworkResponse> list = await(homework.getPendingHomeworkLiveData());
    assertEquals(2, list.size());
    assertEquals(13, list.get(1).getTranId());
  }

  @Test
  public void recordedSubmissionsShowWithTheirDates() throws Exception {
    signIn(7, 5);
    PendingHomeworkSubmitViewModel submit = viewModel(PendingHomeworkSubmitViewModel.class);
    List<PendingHomeworkSubmissionResponse> rows = submissions(submit);
    // Every student row starts with an empty date; the test dates the first row and submits the
    // list.
    assertEquals("", rows.get(0).getSubmissionDate());
    rows.get(0).setSubmissionDate("2026-12-14");
    submit.submitPendingHomework(rows);
    // The result data becomes true once the server reports success.
    assertTrue(await(submit.getSubmitResultLiveData()));
    assertEquals("2026-12-14", submissions(submit).get(0).getSubmissionDate());
  }

  @Test
  public void rowsWithoutADateAreLeftOut() throws Exception {
    signIn(7, 5);
    PendingHomeworkSubmitViewModel submit = viewModel(PendingHomeworkSubmitViewModel.class);
    // A null list must leave the result unset; the check runs immediately, with no wait.
    submit.submitPendingHomework(null);
    assertNull(submit.getSubmitResultLiveData().getValue());

    List<PendingHomeworkSubmissionResponse> rows = submissions(submit);
    rows.get(0).setSubmissionDate("2026-12-14");
    submit.submitPendingHomework(rows);
    await(submit.getSubmitResultLiveData());
    // Row 0 is cleared and row 1 is dated before the resubmit. The reload then still shows row 0's
    // first date, so the empty-date row was not sent and did not overwrite it.
    rows.get(0).setSubmissionDate("");
    rows.get(1).setSubmissionDate("2026-12-15");
    // The result is reset to null so that await sees the second reply. await compares by
    // reference, and a second true is the same cached Boolean, so it would not count as a change.
    submit.getSubmitResultLiveData().setValue(null);
    submit.submitPendingHomework(rows);
    await(submit.getSubmitResultLiveData());

    rows = submissions(submit);
    assertEquals("2026-12-14", rows.get(0).getSubmissionDate());
    assertEquals("2026-12-15", rows.get(1).getSubmissionDate());
  }

  @Test
  public void remarkTypesAndARemarkOnAStudent() throws Exception {
    RemarksViewModel remarks = viewModel(RemarksViewModel.class);
    // Type ids come from the server, and the second type is used.
    int typeId = await(remarks.getRemarksTypes()).get(1).getRemarksTypeId();
    remarks.sendRemarks(new RemarksSendModel(102, typeId, "Late with homework"));
    // The confirmation is a Toast, read through Robolectric's ShadowToast once the reply arrives.
    // It names the type, student 102's name and today's date.
    until(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("Remark 'Needs attention' on Bikash Thapa saved for "
        + new DateHelper().getCurrentDate() + ".", ShadowToast.getTextOfLatestToast());
  }

  /** The students of homework 11 with their submission dates. */
  private List<PendingHomeworkSubmissionResponse> submissions(PendingHomeworkSubmitViewModel submit)
      throws Exception {
    PendingHomeworkParams params = new PendingHomeworkParams();
    params.setUserId(5);
    params.setEmployeeId(7);
    params.setTranId(11);
    submit.fetchSubmitHomeworkList(params);
    return await(submit.getSubmissionsLiveData());
  }
}
