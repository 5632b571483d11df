/*
 * Loads the submissions for one pending homework and sends back those that have a submission date,
 * reporting the outcome as a Boolean. fetchSubmitHomeworkList fills the submissions LiveData from
 * the ids in PendingHomeworkParams. submitPendingHomework turns the given submissions into request
 * params. It posts true only when the server answers with a body whose success flag is set. Each
 * request builds its own client, and the user id for the submit comes from AppPreferences.
 */
package dynamic.school.viewmodel.teacher;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.ApiClient;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.params.PendingHomeworkSubmitParam;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmitResponse;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingHomeworkSubmitViewModel extends AndroidViewModel {
  /**
   * Replaced by each successful fetch; a failed or unsuccessful fetch leaves the previous list.
   */
  private MutableLiveData<List<PendingHomeworkSubmissionResponse>> submissionsLiveData =
      new MutableLiveData<>();
  /**
   * Set only by submitPendingHomework, once per request that gets a response or fails.
   */
  private MutableLiveData<Boolean> submitResultLiveData = new MutableLiveData<>();

  public PendingHomeworkSubmitViewModel(@NonNull Application application) {
    super(application);
  }

  public void fetchSubmitHomeworkList(PendingHomeworkParams pendingHomeworkParams) {
    ApiClient.createService(MyNetworkClient.class)
        .getSubmitHomeworkList(
            "YOUR_API_KEY",
            pendingHomeworkParams.getUserId(),
            pendingHomeworkParams.getEmployeeId(),
            pendingHomeworkParams.getTranId(),
            "json")
        .enqueue(
            new Callback<List<PendingHomeworkSubmissionResponse>>() {
              // Failures are ignored, so observers receive nothing for that fetch.
              @Override
              public void onFailure(
                  @NonNull Call<List<PendingHomeworkSubmissionResponse>> call,
                  @NonNull Throwable t) {}

              @Override
              public void onResponse(
                  @NonNull Call<List<PendingHomeworkSubmissionResponse>> call,
                  @NonNull Response<List<PendingHomeworkSubmissionResponse>> response) {
                if (response.isSuccessful()) {
                  submissionsLiveData.postValue(response.body());
                }
              }
            });
  }

  public MutableLiveData<Boolean> getSubmitResultLiveData() {
    return submitResultLiveData;
  }

  public MutableLiveData<List<PendingHomeworkSubmissionResponse>> getSubmissionsLiveData() {
    return submissionsLiveData;
  }

  public void submitPendingHomework(List<PendingHomeworkSubmissionResponse> submissionsList) {
    // A null list sends nothing and posts no result. An empty list still sends a request with no
    // params.
    if (submissionsList == null) return;

    List<PendingHomeworkSubmitParam> paramList = new ArrayList<>();
    for (PendingHomeworkSubmissionResponse submission : submissionsList) {
      // Only submissions with a date are sent: of three submissions where one has an empty date,
      // two params are built. getSubmissionDate must not return null here, since isEmpty is called
      // on it.
      if (!submission.getSubmissionDate().isEmpty()) {
        PendingHomeworkSubmitParam param = new PendingHomeworkSubmitParam();
        param.setTranid(submission.getTranId());
        param.setStudentId(submission.getStudentId());
        // Remarks are always sent empty.
        param.setRemarks("");
        param.setSummitDate(submission.getSubmissionDate());
        paramList.add(param);
      }
    }

    // Read when the request is built, so the current stored user id is sent.
    AppPreferences prefs = AppPreferences.getInstance();
    ApiClient.createService(MyNetworkClient.class)
        .submitPendingHomework(
            "YOUR_API_KEY",
            prefs.getInt("user_id"),
            "json",
            paramList)
        .enqueue(
            new Callback<PendingHomeworkSubmitResponse>() {
              @Override
              public void onFailure(
                  @NonNull Call<PendingHomeworkSubmitResponse> call,
                  @NonNull Throwable throwable) {
                // false here means the request did not complete. It is also posted for an
                // unsuccessful response and for a successful response with no body.
                submitResultLiveData.postValue(false);
              }

              @Override
              public void onResponse(
                  @NonNull Call<PendingHomeworkSubmitResponse> call,
                  @NonNull Response<PendingHomeworkSubmitResponse> response) {
                if (response.isSuccessful()) {
                  PendingHomeworkSubmitResponse responseData = response.body();
                  if (responseData != null) {
                    // The server's own success flag decides the result, so a successful HTTP
                    // response can still post false.
                    submitResultLiveData.postValue(responseData.isIsSuccess());
                  } else {
                    submitResultLiveData.postValue(false);
                  }
                } else {
                  submitResultLiveData.postValue(false);
                }
              }
            });
  }
}
