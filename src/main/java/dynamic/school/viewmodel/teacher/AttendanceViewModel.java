/*
 * Loads a teacher's classes and a class section's students for attendance from the server, and
 * saves the marked list back, exposing the results through LiveData. The employee and user ids
 * come from AppPreferences. setDate stores a chosen date. fetchStudents turns it into dateToUse,
 * or uses today's date from DateHelper when none is set, and saveAttendance posts under that same
 * value. So a save records the date of the most recent fetch, not any date set after it.
 * saveAttendance also reuses the api client that fetchClassList or fetchStudents creates, so one
 * of those must run first.
 */
package dynamic.school.viewmodel.teacher;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.ApiClient;
import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListReturnParams;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.AppPreferences;
import dynamic.school.utils.DateHelper;
import dynamic.school.utils.UiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AttendanceViewModel extends AndroidViewModel {
  /**
   * Shared by every getClassList call. Each fetch posts into this same object, so observers from
   * earlier calls also see later results, whatever flag they asked for.
   */
  private MutableLiveData<List<ClassListModel>> classListLiveData = new MutableLiveData<>();
  private MyNetworkClient api;
  /**
   * Null until setDate is called; fetchStudents reads it to choose dateToUse.
   */
  private String date;
  /** The date of the last fetchStudents call, under which saveAttendance saves. */
  private String dateToUse;
  private DateHelper dateHelper;
  /**
   * Field initializers run after the super constructor, so getApplication() already returns the
   * application here.
   */
  private AppPreferences prefs = new AppPreferences(getApplication().getApplicationContext());

  public AttendanceViewModel(@NonNull Application application) {
    super(application);

  }

  /**
   * Fetches the teacher's classes for the given flag, using the stored employee id.
   */
  private LiveData<List<ClassListModel>> fetchClassList(int flag) {
    // Read on each call, so a changed stored employee id takes effect on the next fetch.
    int employeeId = prefs.getInt("employee_id");
    // A new client is built on each class-list fetch. It is kept in the field for later student
    // fetches and saves.
    api = ApiClient.createService(MyNetworkClient.class);
    api.getClassList("YOUR_API_KEY", employeeId, flag)
        .enqueue(
            new Callback<List<ClassListModel>>() {
              // Failures are dropped: nothing is logged and the LiveData keeps its previous value.
              @Override
              public void onFailure(
                  @NonNull Call<List<ClassListModel>> call, @NonNull Throwable t) {}

              @Override
              public void onResponse(
                  @NonNull Call<List<ClassListModel>> call,
                  @NonNull Response<List<ClassListModel>> response) {
                if (response.isSuccessful()) {
                  Timber.d("Received response %s total. For flag %s.", response.body().size(), flag);

                  // assign it to LiveData
                  classListLiveData.postValue(response.body());
                }
              }
            });
    // Returned at once, before the request completes; the list arrives later through this
    // LiveData.
    return classListLiveData;
  }

  /**
   * Fetches the students of a class section for the set date, or for the current date when none
   * has been set.
   * @param classId the class to query the server for
   * @param sectionId the section id for class in question
   */
  public MutableLiveData<List<StudentListForAttendanceModel>> fetchStudents(int classId, int sectionId) {
    // A new LiveData per call, so each observer receives only the students of its own request,
    // unlike the shared class list.
    MutableLiveData<List<StudentListForAttendanceModel>> studentsLiveData = new MutableLiveData<>();
    Timber.d("we are fetching from : fetchStudents");
    Timber.d("day is :: %s", date);

    dateHelper = new DateHelper();
    // Reuses the client from an earlier class-list fetch and only creates one when none exists
    // yet.
    if (api == null) api = ApiClient.createService(MyNetworkClient.class);

    // With no setDate call, or after setDate(null), today's date is used. After setDate with some
    // day, that day is used until setDate is called again.
    if (date == null) dateToUse = dateHelper.getCurrentDate();
    else dateToUse = date;

    api.getStudentListForAttendance(
            "YOUR_API_KEY", classId, sectionId, dateToUse)
        .enqueue(
            new Callback<List<StudentListForAttendanceModel>>() {
              @Override
              public void onFailure(
                  @NonNull Call<List<StudentListForAttendanceModel>> call,
                  @NonNull Throwable t) {
                Timber.e("onFailure: %s", t.getMessage());
              }

              @Override
              public void onResponse(
                  @NonNull Call<List<StudentListForAttendanceModel>> call,
                  @NonNull Response<List<StudentListForAttendanceModel>> response) {
                if (response.isSuccessful()) {
                  // assign it to LiveData
                  studentsLiveData.postValue(response.body());
                  // Logs the set date, which is null when this fetch fell back to today's date.
                  Timber.e(
                      "received student attendance list for day %s total %s",
                      date, response.body().size());
                }
              }
            });
    return studentsLiveData;
  }

  public LiveData<List<ClassListModel>> getClassList(int flag) {
    if (classListLiveData == null) classListLiveData = new MutableLiveData<>();

    // Starts a new request on every call and returns the shared LiveData.
    return fetchClassList(flag);
  }

  /**
   * Only sets the date; the returned LiveData is never filled.
   * @param date the date to use for later fetches
   * @deprecated use fetchStudents with class and section parameters
   */
  @Deprecated
  public MutableLiveData<List<StudentListForAttendanceModel>> fetchStudentsForDate(String date) {
    MutableLiveData<List<StudentListForAttendanceModel>> newAttendanceList =
        new MutableLiveData<>();
    Timber.d("we are fetching from : fetchStudents");
    setDate(date);

    return newAttendanceList;
  }

  public void saveAttendance(
      String classId,
      String sectionId,
      List<StudentListSendParams> studentListSendParams,
      CoordinatorLayout coordinatorLayout) {
    // dateToUse is null until fetchStudents has run at least once.
    Timber.d("doing attendance for :: %s", dateToUse);
    // The students are saved under the date they were fetched for: the set date, else today's.
    api.getSaveStudentAttendance(
            "YOUR_API_KEY",
            classId,
            sectionId,
            dateToUse,
            String.valueOf(prefs.getInt("user_id")),
            studentListSendParams)
        .enqueue(
            new Callback<StudentListReturnParams>() {
              // A failure is only logged; the user is shown no message.
              @Override
              public void onFailure(@NonNull Call<StudentListReturnParams> call, @NonNull Throwable t) {
                Timber.w("onFailure: %s", t.getLocalizedMessage());
              }

              @Override
              public void onResponse(
                  @NonNull Call<StudentListReturnParams> call,
                  @NonNull Response<StudentListReturnParams> response) {
                if (response.isSuccessful()) {
                  if (response.body() != null) {
                    // The server's response message is shown in a snackbar on the layout the
                    // caller passed in. Nothing is shown for an unsuccessful response or an empty
                    // body.
                    UiUtils.showSnackbar(coordinatorLayout, String.valueOf(response.body().getResponseMSG()));
                  }
                }
              }
            });
  }

  /**
   * Only stores the value. Nothing is fetched here, and saveAttendance keeps the old dateToUse
   * until fetchStudents runs again.
   */
  public void setDate(String date) {
    this.date = date;
    Timber.d("Date has been set :: %s", date);
  }
}
