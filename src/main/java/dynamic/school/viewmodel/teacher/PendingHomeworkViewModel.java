/*
 * Fetches the pending homework list for a teacher's class, section and subject and keeps it in one
 * LiveData, exposed read-only. Callers start the request with fetchPendingHomework and observe
 * getPendingHomeworkLiveData for the result. Failures are only logged, and unsuccessful responses
 * change nothing.
 */
package dynamic.school.viewmodel.teacher;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ApiClient;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkResponse;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PendingHomeworkViewModel extends ViewModel {
  /**
   * Exposed as LiveData, so callers can observe it but cannot post to it.
   */
  private MutableLiveData<List<PendingHomeworkResponse>> pendingHomeworkLiveData =
      new MutableLiveData<>();

  public void fetchPendingHomework(PendingHomeworkParams pendingHomeworkParams) {
    ApiClient.createService(MyNetworkClient.class)
        .getPendingHomeworkList(
            "YOUR_API_KEY",
            pendingHomeworkParams.getUserId(),
            pendingHomeworkParams.getEmployeeId(),
            pendingHomeworkParams.getClassId(),
            pendingHomeworkParams.getSectionId(),
            pendingHomeworkParams.getSubjectId(),
            "json")
        .enqueue(
            new Callback<List<PendingHomeworkResponse>>() {
              @Override
              public void onFailure(
                  @NonNull Call<List<PendingHomeworkResponse>> call, @NonNull Throwable t) {
                // Only a fixed message is logged; the throwable itself is not.
                Timber.d("Bad Response");
              }

              @Override
              public void onResponse(
                  @NonNull Call<List<PendingHomeworkResponse>> call,
                  @NonNull Response<List<PendingHomeworkResponse>> response) {
                if (response.isSuccessful()) {
                  // A successful response with no body posts null and replaces any earlier list.
                  // The count is logged only when there is a body.
                  pendingHomeworkLiveData.postValue(response.body());
                  if (response.body() != null) {
                    Timber.e("Data count of new data in the %s", response.body().size());
                  }
                }
              }
            });
  }

  public LiveData<List<PendingHomeworkResponse>> getPendingHomeworkLiveData() {
    return pendingHomeworkLiveData;
  }
}
