/*
 * Requests a class schedule for a student and exam type and returns the one LiveData that holds
 * it. Each call starts a new request but returns the same object, so observers see whichever
 * response arrives last. Failures and unsuccessful responses leave the previous value in place.
 */
package dynamic.school.viewmodel.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ApiClient;
import dynamic.school.teacher.mvvm.model.ScheduleModel;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassScheduleViewModel extends ViewModel {
  private MutableLiveData<List<ScheduleModel>> classScheduleLiveData =
      new MutableLiveData<>();

  public MutableLiveData<List<ScheduleModel>> fetchClassSchedule(
      int studentId, int examTypeId) {
    ApiClient.createService(MyNetworkClient.class)
        .getClassSchedule("YOUR_API_KEY", studentId, examTypeId)
        .enqueue(
            new Callback<List<ScheduleModel>>() {
              // Failures are ignored; observers receive nothing.
              @Override
              public void onFailure(Call<List<ScheduleModel>> call, Throwable t) {}

              @Override
              public void onResponse(
                  Call<List<ScheduleModel>> call, Response<List<ScheduleModel>> response) {
                if (response.isSuccessful()) {
                  // setValue must run on the main thread, unlike postValue.
                  classScheduleLiveData.setValue(response.body());
                }
              }
            });

    return classScheduleLiveData;
  }
}
