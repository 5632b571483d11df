/*
 * Fetches one student's marks for an exam type and returns the LiveData that holds them. The exam
 * type id comes from the summary params as text and is parsed to an int. A non-numeric id
 * therefore throws NumberFormatException before any request is sent. Observers receive the list,
 * or null when the request fails or the server answers unsuccessfully.
 */
package dynamic.school.viewmodel.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ApiClient;
import dynamic.school.teacher.mvvm.model.SingleStudentResultModel;
import dynamic.school.teacher.mvvm.model.TeacherResultSummaryParam;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentResultViewModel extends ViewModel {
  /**
   * Shared across calls, so a newer student's result replaces the older one for every observer.
   */
  private MutableLiveData<List<SingleStudentResultModel>> studentResultsLiveData =
      new MutableLiveData<>();

  public MutableLiveData<List<SingleStudentResultModel>> fetchStudentMarks(
      TeacherResultSummaryParam params, int studentId) {
    // Integer.parseInt runs here, on the calling thread, before the request is enqueued.
    ApiClient.createService(MyNetworkClient.class)
        .getStudentMark(
            "YOUR_API_KEY",
            studentId,
            Integer.parseInt(params.getExamTypeId()))
        .enqueue(
            new Callback<List<SingleStudentResultModel>>() {
              @Override
              public void onFailure(Call<List<SingleStudentResultModel>> call, Throwable t) {
                // setValue must run on the main thread, unlike postValue.
                studentResultsLiveData.setValue(null);
              }

              @Override
              public void onResponse(
                  Call<List<SingleStudentResultModel>> call,
                  Response<List<SingleStudentResultModel>> response) {
                if (response.isSuccessful()) {
                  // A successful response with no body also sets null.
                  studentResultsLiveData.setValue(response.body());
                } else {
                  studentResultsLiveData.setValue(null);
                }
              }
            });
    // The same LiveData is returned on every call; a failed request sets it to null, so the previous
    // student's marks don't stay.
    return studentResultsLiveData;
  }
}
