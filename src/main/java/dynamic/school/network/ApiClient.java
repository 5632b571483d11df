/*
 * Turns a Retrofit interface such as MyNetworkClient into a working service, with Gson converting
 * JSON bodies and the server address read from a system property.
 */
package dynamic.school.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Creates the school API's Retrofit services. */
public class ApiClient {
  /** The setting that names the API server's address; by default the server on this machine. */
  public static final String BASE_URL_SETTING = "school.api.url";

  /**
   * A new Retrofit is built on every call. A school.api.url value set before the call, as
   * SchoolServer.start sets it, therefore takes effect, while services made earlier keep their old
   * address. Retrofit rejects a base URL that does not end in a slash.
   */
  public static <S> S createService(Class<S> service) {
    Handler mainThread = new Handler(Looper.getMainLooper());
    return new Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_SETTING, "http://127.0.0.1:8765/"))
        .addConverterFactory(GsonConverterFactory.create())
        // Callbacks run on the main thread, as Retrofit does by itself on a device.
        .callbackExecutor(mainThread::post)
        .build()
        .create(service);
  }
}
