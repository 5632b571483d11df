/*
 * Retrofit interface; ApiClient.createService makes it live, and each method returns a Call that
 * does nothing until it is enqueued or executed. Every call carries the ApiKey header. Ids travel
 * as query parameters, and rows to save travel as a Gson-converted JSON body. Reads and writes of
 * the same data share a path, GET to load and POST to save, so the ids sent on a save must match
 * those sent on the later load for the saved values to come back.
 */
package dynamic.school.teacher.network;

import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.ExamTypeModel;
import dynamic.school.teacher.mvvm.model.PutTeacherMarksEntryReturn;
import dynamic.school.teacher.mvvm.model.RemarksResponseModel;
import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.RemarksTypeModel;
import dynamic.school.teacher.mvvm.model.ScheduleModel;
import dynamic.school.teacher.mvvm.model.SingleStudentResultModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.mvvm.model.StudentListReturnParams;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.mvvm.model.params.PendingHomeworkSubmitParam;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmitResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The school API's calls that the teacher module makes. */
public interface MyNetworkClient {
  /**
   * Lists the class sections of one employee, with flag passed as it stands. In the tests,
   * employee 7 with flag 2 gives two rows.
   */
  @GET("teacher/classes")
  Call<List<ClassListModel>> getClassList(
      @Header("ApiKey") String apiKey,
      @Query("employeeId") int employeeId,
      @Query("flag") int flag);

  /**
   * Lists the students of a class section with their attendance for one date, which is sent as
   * yyyy-MM-dd text as DateHelper produces it. The tests expect an empty code for a date with
   * nothing saved.
   */
  @GET("attendance")
  Call<List<StudentListForAttendanceModel>> getStudentListForAttendance(
      @Header("ApiKey") String apiKey,
      @Query("classId") int classId,
      @Query("sectionId") int sectionId,
      @Query("date") String date);

  /**
   * Despite the get prefix, this is a POST that writes a whole list of attendance rows. Unlike the
   * GET, class and section go as strings, and the user id names who saved.
   */
  @POST("attendance")
  Call<StudentListReturnParams> getSaveStudentAttendance(
      @Header("ApiKey") String apiKey,
      @Query("classId") String classId,
      @Query("sectionId") String sectionId,
      @Query("date") String date,
      @Query("userId") String userId,
      @Body List<StudentListSendParams> students);

  /**
   * Needs no ids; the reply is the full list of exam types.
   */
  @GET("exam-types")
  Call<List<ExamTypeModel>> getExamTypes(@Header("ApiKey") String apiKey);

  /**
   * Asks by student id and exam type rather than by class id.
   */
  @GET("schedule")
  Call<List<ScheduleModel>> getClassSchedule(
      @Header("ApiKey") String apiKey,
      @Query("studentId") int studentId,
      @Query("examTypeId") int examTypeId);

  /**
   * Students of a class section with their marks for one subject and exam type. A saved mark shows
   * here only when all four ids equal those given to putSaveMarkEntry.
   */
  @GET("marks")
  Call<List<StudentListForMarkEntryModel>> getStudentListForMarkEntry(
      @Header("ApiKey") String apiKey,
      @Query("classId") int classId,
      @Query("sectionId") int sectionId,
      @Query("subjectId") int subjectId,
      @Query("examTypeId") int examTypeId);

  /**
   * Despite the put prefix, this is a POST. The whole list goes back, and rows with a null mark
   * are sent without an ObtainMark key.
   */
  @POST("marks")
  Call<PutTeacherMarksEntryReturn> putSaveMarkEntry(
      @Header("ApiKey") String apiKey,
      @Query("userId") int userId,
      @Query("classId") int classId,
      @Query("sectionId") int sectionId,
      @Query("subjectId") int subjectId,
      @Query("examTypeId") int examTypeId,
      @Body List<StudentListForMarkEntryModel> students);

  /**
   * One student's marks across subjects for an exam type. The tests expect an empty list when
   * nothing is saved.
   */
  @GET("result")
  Call<List<SingleStudentResultModel>> getStudentMark(
      @Header("ApiKey") String apiKey,
      @Query("studentId") int studentId,
      @Query("examTypeId") int examTypeId);

  /**
   * Homework that an employee gave to one class, section and subject; format is passed through as
   * given.
   */
  @GET("homework")
  Call<List<PendingHomeworkResponse>> getPendingHomeworkList(
      @Header("ApiKey") String apiKey,
      @Query("userId") int userId,
      @Query("employeeId") int employeeId,
      @Query("classId") int classId,
      @Query("sectionId") int sectionId,
      @Query("subjectId") int subjectId,
      @Query("format") String format);

  /**
   * Students of the single homework chosen by tranId, each with its submission date or an empty
   * one.
   */
  @GET("homework/submissions")
  Call<List<PendingHomeworkSubmissionResponse>> getSubmitHomeworkList(
      @Header("ApiKey") String apiKey,
      @Query("userId") int userId,
      @Query("employeeId") int employeeId,
      @Query("tranId") int tranId,
      @Query("format") String format);

  /**
   * Each body row names its own homework through Tranid, so no tranId query is needed.
   */
  @POST("homework/submissions")
  Call<PendingHomeworkSubmitResponse> submitPendingHomework(
      @Header("ApiKey") String apiKey,
      @Query("userId") int userId,
      @Query("format") String format,
      @Body List<PendingHomeworkSubmitParam> submissions);

  /**
   * Needs only the key.
   */
  @GET("remark-types")
  Call<List<RemarksTypeModel>> getRemarksTypes(@Header("ApiKey") String apiKey);

  /**
   * The student id appears both in the query and as the body's StudentId. The date is yyyy-MM-dd
   * text, and the test expects today's date to be echoed in the reply.
   */
  @POST("remarks")
  Call<RemarksResponseModel> sendRemarks(
      @Header("ApiKey") String apiKey,
      @Query("date") String date,
      @Query("studentId") int studentId,
      @Body RemarksSendModel remarks);
}
