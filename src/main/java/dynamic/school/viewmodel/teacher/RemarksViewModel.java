/*
 * Loads the remark types for a picker and submits a remark for a student, reporting the outcome
 * with a toast. One client, created in the constructor, serves both requests. A remark is sent
 * under today's date from DateHelper. Its result reaches the user only through the toast, not
 * through a LiveData or the return value.
 */
package dynamic.school.viewmodel.teacher;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.ApiClient;
import dynamic.school.teacher.mvvm.model.RemarksResponseModel;
import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.RemarksTypeModel;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.DateHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarksViewModel extends AndroidViewModel {

  /**
   * Shared by every getRemarksTypes call and replaced by each successful fetch.
   */
  private MutableLiveData<List<RemarksTypeModel>> remarksTypesLiveData = new MutableLiveData<>();

  private MyNetworkClient api;

  public RemarksViewModel(@NonNull Application application) {
    super(application);
    api = ApiClient.createService(MyNetworkClient.class);
  }

  private MutableLiveData<List<RemarksTypeModel>> fetchRemarksTypes() {
    api.getRemarksTypes("YOUR_API_KEY")
        .enqueue(
            new Callback<List<RemarksTypeModel>>() {
              @Override
              public void onFailure(Call<List<RemarksTypeModel>> call, Throwable t) {
                Log.i("RemarksDialogViewModel", "onResponse: AN ERROR HAS OCCURED => " + t.getMessage());
              }

              @Override
              public void onResponse(
                  Call<List<RemarksTypeModel>> call, Response<List<RemarksTypeModel>> response) {
                if (response.isSuccessful()) {
                  remarksTypesLiveData.postValue(response.body());
                }
              }
            });
    return remarksTypesLiveData;
  }

  /**
   * Every call starts a new request and returns the same LiveData.
   */
  public LiveData<List<RemarksTypeModel>> getRemarksTypes() {
    return fetchRemarksTypes();
  }

  /**
   * Returns false at once, before the request runs, so the return value does not tell whether the
   * remark was saved.
   */
  public boolean sendRemarks(RemarksSendModel remarksSendModel) {
    api.sendRemarks(
            "YOUR_API_KEY",
            new DateHelper().getCurrentDate(),
            remarksSendModel.getStudentId(),
            remarksSendModel)
        .enqueue(
            new Callback<RemarksResponseModel>() {
              @Override
              public void onFailure(Call<RemarksResponseModel> call, Throwable t) {
                // The application context is used, since this view model holds no activity.
                Toast.makeText(getApplication(), "Could not submit remarks.", Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onResponse(
                  Call<RemarksResponseModel> call, Response<RemarksResponseModel> response) {
                if (response.isSuccessful()) {
                  // The server's message text is shown as it is; an unsuccessful response shows no
                  // toast.
                  Toast.makeText(getApplication(), response.body().getResponseMSG(), Toast.LENGTH_SHORT)
                      .show();
                }
                // Logged for every response, successful or not.
                Log.i("RemarksDialogViewModel", "onResponse: " + response.body());
              }
            });
    return false;
  }
}
