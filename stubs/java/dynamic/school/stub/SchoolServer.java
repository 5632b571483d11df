/*
 * Stand-in for the school's API server, which can't be had here. It answers each call of
 * dynamic.school.teacher.network.MyNetworkClient over plain HTTP on 127.0.0.1, computing every reply
 * from the seed data it loads (stubs/seed.json, or the file the setting school.seed names) and from
 * what the jobs save, which it keeps in memory. No sign-in and no key check.
 */
package dynamic.school.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dynamic.school.network.ApiClient;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {
  private final JsonObject seed;
  private final HttpServer http;
  /** What the jobs saved: a key naming the selection, then the row's id, then the saved row. */
  private final Map<String, Map<Integer, JsonObject>> saved = new HashMap<>();

  /** Starts the stand-in on a free port and points ApiClient's setting at it. */
  public static SchoolServer start() throws IOException {
    SchoolServer server = new SchoolServer();
    System.setProperty(ApiClient.BASE_URL_SETTING, "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
    return server;
  }

  private SchoolServer() throws IOException {
    seed = new JsonParser().parse(
        Files.readString(Paths.get(System.getProperty("school.seed", "stubs/seed.json")))).getAsJsonObject();
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  public void stop() {
    http.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    Map<String, String> q = new HashMap<>();
    String query = exchange.getRequestURI().getRawQuery();
    for (String pair : query == null ? new String[0] : query.split("&")) {
      String[] kv = pair.split("=", 2);
      q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
    }
    JsonElement body = exchange.getRequestMethod().equals("POST")
        ? new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
        : null;
    int status = 200;
    JsonElement reply;
    try {
      reply = answer(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), q, body);
    } catch (RuntimeException e) {
      status = 400;
      reply = result(false, e.toString());
    }
    if (reply == null) {
      status = 404;
      reply = result(false, "No such call");
    }
    byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private JsonElement answer(String call, Map<String, String> q, JsonElement body) {
    switch (call) {
      case "GET /teacher/classes":
        return where(seed.getAsJsonArray("teacherClasses"), q, "EmployeeId", "employeeId", "Flag", "flag");
      case "GET /attendance":
        return withSaved(students(q), "attendance", q, "classId/sectionId/date", "Attendance", "");
      case "POST /attendance":
        save("attendance", q, body, "classId/sectionId/date", "StudentId");
        return result(true, "Attendance of " + body.getAsJsonArray().size() + " students saved for " + q.get("date")
            + " by user " + q.get("userId") + ".");
      case "GET /exam-types":
        return seed.getAsJsonArray("examTypes");
      case "GET /schedule":
        JsonObject student = one("students", "StudentId", q.get("studentId"));
        q.put("classId", student.get("ClassId").getAsString());
        return where(seed.getAsJsonArray("schedule"), q, "ClassId", "classId", "ExamTypeId", "examTypeId");
      case "GET /marks":
        return withSaved(students(q), "marks", q, "classId/sectionId/subjectId/examTypeId", "ObtainMark", null);
      case "POST /marks":
        save("marks", q, body, "classId/sectionId/subjectId/examTypeId", "StudentId");
        return result(true, "Marks of " + body.getAsJsonArray().size() + " students saved by user " + q.get("userId") + ".");
      case "GET /result":
        return marksOf(q);
      case "GET /homework":
        return where(seed.getAsJsonArray("homework"), q, "EmployeeId", "employeeId", "ClassId", "classId",
            "SectionId", "sectionId", "SubjectId", "subjectId");
      case "GET /homework/submissions":
        JsonObject homework = one("homework", "TranId", q.get("tranId"));
        q.put("classId", homework.get("ClassId").getAsString());
        q.put("sectionId", homework.get("SectionId").getAsString());
        JsonArray rows = withSaved(students(q), "homework", q, "tranId", "SummitDate", "");
        for (JsonElement row : rows) {
          JsonObject o = row.getAsJsonObject();
          o.addProperty("TranId", homework.get("TranId").getAsInt());
          o.add("SubmissionDate", o.remove("SummitDate"));
        }
        return rows;
      case "POST /homework/submissions":
        for (JsonElement row : body.getAsJsonArray()) {
          q.put("tranId", row.getAsJsonObject().get("Tranid").getAsString());
          save("homework", q, row, "tranId", "StudentId");
        }
        return result(true, body.getAsJsonArray().size() + " homework submissions recorded by user " + q.get("userId") + ".");
      case "GET /remark-types":
        return seed.getAsJsonArray("remarkTypes");
      case "POST /remarks":
        JsonObject remark = body.getAsJsonObject();
        JsonObject type = one("remarkTypes", "RemarksTypeId", remark.get("RemarksTypeId").getAsString());
        String name = one("students", "StudentId", q.get("studentId")).get("Name").getAsString();
        save("remarks", q, remark, "studentId/date", "RemarksTypeId");
        return result(true, "Remark '" + type.get("Name").getAsString() + "' on " + name + " saved for "
            + q.get("date") + ".");
      default:
        return null;
    }
  }

  /** A student's marks for an exam type, one row for each subject whose marks were saved. */
  private JsonArray marksOf(Map<String, String> q) {
    JsonArray rows = new JsonArray();
    int studentId = Integer.parseInt(q.get("studentId"));
    for (Map.Entry<String, Map<Integer, JsonObject>> entry : saved.entrySet()) {
      String[] key = entry.getKey().split("/");
      JsonObject mark = entry.getValue().get(studentId);
      if (key[0].equals("marks") && key[4].equals(q.get("examTypeId")) && mark != null) {
        JsonObject row = new JsonObject();
        row.add("SubjectName", one("subjects", "SubjectId", key[3]).get("SubjectName"));
        row.add("ObtainMark", mark.get("ObtainMark"));
        rows.add(row);
      }
    }
    return rows;
  }

  /** The students of the class and section that the query names. */
  private JsonArray students(Map<String, String> q) {
    return where(seed.getAsJsonArray("students"), q, "ClassId", "classId", "SectionId", "sectionId");
  }

  /** Copies of the rows whose fields equal the query's values, given as field, query name pairs. */
  private static JsonArray where(JsonArray rows, Map<String, String> q, String... fields) {
    JsonArray found = new JsonArray();
    next:
    for (JsonElement row : rows) {
      for (int i = 0; i < fields.length; i += 2) {
        if (!row.getAsJsonObject().get(fields[i]).getAsString().equals(q.get(fields[i + 1]))) {
          continue next;
        }
      }
      found.add(row.deepCopy());
    }
    return found;
  }

  private JsonObject one(String table, String field, String value) {
    Map<String, String> q = Map.of(field, value);
    JsonArray found = where(seed.getAsJsonArray(table), q, field, field);
    if (found.size() == 0) {
      throw new IllegalArgumentException("No " + field + " " + value);
    }
    return found.get(0).getAsJsonObject();
  }

  /** The selection's key: the kind, then the values of the named query parameters. */
  private static String key(String kind, Map<String, String> q, String names) {
    StringBuilder key = new StringBuilder(kind);
    for (String name : names.split("/")) {
      key.append('/').append(q.get(name));
    }
    return key.toString();
  }

  /** Stores the row, or each row of an array, under the selection and the row's id field. */
  private void save(String kind, Map<String, String> q, JsonElement body, String names, String id) {
    Map<Integer, JsonObject> rows = saved.computeIfAbsent(key(kind, q, names), k -> new HashMap<>());
    for (JsonElement row : body.isJsonArray() ? body.getAsJsonArray() : List.of(body)) {
      JsonObject copy = row.getAsJsonObject().deepCopy();
      copy.addProperty("UserId", q.get("userId"));
      rows.put(copy.get(id).getAsInt(), copy);
    }
  }

  /** The students with the field saved for them under the selection, or the fallback. */
  private JsonArray withSaved(JsonArray students, String kind, Map<String, String> q, String names,
      String field, String fallback) {
    Map<Integer, JsonObject> rows = saved.getOrDefault(key(kind, q, names), Map.of());
    for (JsonElement s : students) {
      JsonObject student = s.getAsJsonObject();
      JsonObject row = rows.get(student.get("StudentId").getAsInt());
      if (row != null) {
        student.add(field, row.get(field));
      } else if (fallback != null) {
        student.addProperty(field, fallback);
      }
    }
    return students;
  }

  private static JsonObject result(boolean success, String message) {
    JsonObject result = new JsonObject();
    result.addProperty("IsSuccess", success);
    result.addProperty("ResponseMSG", message);
    return result;
  }
}
