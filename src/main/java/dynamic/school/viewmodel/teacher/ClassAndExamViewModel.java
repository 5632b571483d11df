/*
 * Fetches a teacher's class list and the exam types into LiveData that screens observe. It also
 * answers index lookups on the loaded class list for spinner selections. Each fetch builds its own
 * client and sends network failures to one shared error LiveData, while an unsuccessful response
 * leaves the data unchanged. The id lookups read the class list's current value, so they return -1
 * until a class-list fetch has completed.
 */
package dynamic.school.viewmodel.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ApiClient;
import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.ExamTypeModel;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassAndExamViewModel extends ViewModel {
  /**
   * Replaced as a whole by each successful fetchClassList and never cleared.
   */
  private MutableLiveData<List<ClassListModel>> classListLiveData = new MutableLiveData<>();
  private MutableLiveData<List<ExamTypeModel>> examTypesLiveData = new MutableLiveData<>();

  /**
   * Holds the message of the latest failure from either fetch, so this value alone does not tell
   * which request failed.
   */
  private MutableLiveData<String> errorLiveData = new MutableLiveData<>();

  public void fetchClassList(int employeeId, int flag) {
    ApiClient.createService(MyNetworkClient.class)
        .getClassList("YOUR_API_KEY", employeeId, flag)
        .enqueue(
            new Callback<List<ClassListModel>>() {
              @Override
              public void onFailure(Call<List<ClassListModel>> call, Throwable throwable) {
                errorLiveData.postValue(throwable.getLocalizedMessage());
              }

              @Override
              public void onResponse(
                  Call<List<ClassListModel>> call, Response<List<ClassListModel>> response) {
                if (response.isSuccessful()) {
                  classListLiveData.postValue(response.body());
                }
              }
            });
  }

  /** Fetches the list of exam types for spinner selection */
  public void fetchExamTypes() {
    ApiClient.createService(MyNetworkClient.class)
        .getExamTypes("YOUR_API_KEY")
        .enqueue(
            new Callback<List<ExamTypeModel>>() {
              @Override
              public void onFailure(Call<List<ExamTypeModel>> call, Throwable throwable) {
                errorLiveData.postValue(throwable.getLocalizedMessage());
              }

              @Override
              public void onResponse(
                  Call<List<ExamTypeModel>> call, Response<List<ExamTypeModel>> response) {
                if (response.isSuccessful()) {
                  // Unlike the class-list callback, this uses setValue, which must run on the main
                  // thread.
                  examTypesLiveData.setValue(response.body());
                }
              }
            });
  }

  /**
   * Returns the class id of the item at the selected position, or -1 if no class list is loaded
   */
  public int getClassIdAt(int positionSelected) {
    if (getClassListLiveData().getValue() == null) {
      return -1;
    }
    // The position must be a valid index into the loaded list: with three classes loaded, only
    // positions 0 to 2 work.
    return getClassListLiveData().getValue().get(positionSelected).getClassId();
  }

  /**
   * Null before the first successful class-list fetch.
   */
  public List<ClassListModel> getClassList() {
    return getClassListLiveData().getValue();
  }

  /**
   * Reads the same list item as getClassIdAt, so one index picks a matching class and section
   * pair.
   */
  public int getSectionIdAt(int classListIndex) {
    if (getClassListLiveData().getValue() == null) {
      return -1;
    }
    return getClassListLiveData().getValue().get(classListIndex).getSectionId();
  }

  /**
   * Null before the first successful exam-type fetch.
   */
  public List<ExamTypeModel> getExamTypes() {
    return getExamTypesLiveData().getValue();
  }

  public MutableLiveData<List<ClassListModel>> getClassListLiveData() {
    return classListLiveData;
  }

  public MutableLiveData<String> getErrorLiveData() {
    return errorLiveData;
  }

  public MutableLiveData<List<ExamTypeModel>> getExamTypesLiveData() {
    return examTypesLiveData;
  }
}
