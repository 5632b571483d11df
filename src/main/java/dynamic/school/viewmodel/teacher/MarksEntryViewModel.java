/*
 * Drives a marks-entry screen: it loads exam types, loads the students for a chosen class,
 * section, subject and exam type, and saves their marks. loadMarkEntryStudents stores the four ids
 * in fields, and saveMarks sends those stored ids with the marks. The selection must therefore be
 * loaded before saving, and a later load changes where the next save goes. One client, created in
 * the constructor, serves every request. Each kind of result goes to its own LiveData, which is
 * reused across calls.
 */
package dynamic.school.viewmodel.teacher;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.ApiClient;
import dynamic.school.teacher.mvvm.model.ExamTypeModel;
import dynamic.school.teacher.mvvm.model.PutTeacherMarksEntryReturn;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.AppPreferences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MarksEntryViewModel extends AndroidViewModel {
  private MutableLiveData<List<ExamTypeModel>> examTypesLiveData = new MutableLiveData<>();
  private MutableLiveData<List<StudentListForMarkEntryModel>> studentsLiveData =
      new MutableLiveData<>();
  private MutableLiveData<PutTeacherMarksEntryReturn> saveResultLiveData = new MutableLiveData<>();

  /**
   * Zero until loadMarkEntryStudents sets them; saveMarks sends whatever values they hold.
   */
  private int classId, sectionId, subjectId, examTypeId;

  private MyNetworkClient api;

  public MarksEntryViewModel(Application application) {
    super(application);
    // Created once here and reused by every request of this view model.
    api = ApiClient.createService(MyNetworkClient.class);
  }

  /**
   * Submits the student mark list, along with the stored ids, to the server and returns the
   * result as a {@link PutTeacherMarksEntryReturn}
   */
  private LiveData<PutTeacherMarksEntryReturn> putMarks(List<StudentListForMarkEntryModel> list) {
    // The user id is read at save time from the shared preferences instance.
    AppPreferences prefs = AppPreferences.getInstance();
    int userId = prefs.getInt("user_id");

    api.putSaveMarkEntry(
            "YOUR_API_KEY",
            userId,
            classId,
            sectionId,
            subjectId,
            examTypeId,
            list)
        .enqueue(
            new Callback<PutTeacherMarksEntryReturn>() {
              @Override
              public void onFailure(
                  @NonNull Call<PutTeacherMarksEntryReturn> call, @NonNull Throwable t) {
                // The failure is only logged and saveResultLiveData keeps its previous value, so
                // an observer gets no new value for this save.
                Timber.e(t, "onFailure: %s", t.getLocalizedMessage());
              }

              @Override
              public void onResponse(
                  @NonNull Call<PutTeacherMarksEntryReturn> call,
                  @NonNull Response<PutTeacherMarksEntryReturn> response) {
                // Posted even for an unsuccessful response, where Retrofit's body() is null, so
                // observers receive null on a server error.
                saveResultLiveData.postValue(response.body());
              }
            });

    // Returned before the request finishes; every save returns this same LiveData.
    return saveResultLiveData;
  }

  /** Fetches the list of exam types for spinner selection */
  private LiveData<List<ExamTypeModel>> fetchExamTypes() {
    api.getExamTypes("YOUR_API_KEY")
        .enqueue(
            new Callback<List<ExamTypeModel>>() {
              // Failures are ignored and the list keeps its previous value.
              @Override
              public void onFailure(@NonNull Call<List<ExamTypeModel>> call, @NonNull Throwable throwable) {}

              @Override
              public void onResponse(
                  @NonNull Call<List<ExamTypeModel>> call, @NonNull Response<List<ExamTypeModel>> response) {
                if (response.isSuccessful()) {
                  examTypesLiveData.postValue(response.body());
                }
              }
            });
    return examTypesLiveData;
  }

  /** Fetches the list of students for mark entry */
  private LiveData<List<StudentListForMarkEntryModel>> fetchStudentsForMarkEntry(
      String apiKey, int classId, int sectionId, int subjectId, int examTypeId) {
    // These parameters shadow the stored fields; the request uses the arguments, which
    // loadMarkEntryStudents passes from the same values it stores.
    api.getStudentListForMarkEntry(apiKey, classId, sectionId, subjectId, examTypeId)
        .enqueue(
            new Callback<List<StudentListForMarkEntryModel>>() {
              @Override
              public void onFailure(
                  Call<List<StudentListForMarkEntryModel>> call, Throwable throwable) {
                Log.i("TeacherMarksEntryViewMo", "onFailure: " + throwable.getLocalizedMessage());
              }

              @Override
              public void onResponse(
                  Call<List<StudentListForMarkEntryModel>> call,
                  Response<List<StudentListForMarkEntryModel>> response) {
                if (response.isSuccessful()) {

                  studentsLiveData.postValue(response.body());
                }
              }
            });
    return studentsLiveData;
  }

  public LiveData<List<ExamTypeModel>> getExamTypesLiveData() {
    // Each call starts another exam-type request and returns the shared LiveData.
    return fetchExamTypes();
  }

  /** Stores the selection and fetches its list of students for mark entry */
  public LiveData<List<StudentListForMarkEntryModel>> loadMarkEntryStudents(
      int classId, int sectionId, int subjectId, int examTypeId) {
    // Stored before fetching so that a following saveMarks targets this selection.
    this.classId = classId;
    this.sectionId = sectionId;
    this.subjectId = subjectId;
    this.examTypeId = examTypeId;
    return fetchStudentsForMarkEntry(
        "YOUR_API_KEY", classId, sectionId, subjectId, examTypeId);
  }

  /**
   * Saves the marks of the given students for the stored class, section, subject and exam type
   */
  public LiveData<PutTeacherMarksEntryReturn> saveMarks(List<StudentListForMarkEntryModel> list) {
    return putMarks(list);
  }
}
