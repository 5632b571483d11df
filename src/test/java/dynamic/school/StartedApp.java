/*
 * Base for the Robolectric tests. Before each test it starts a fresh SchoolServer, which also
 * points ApiClient at it, then launches the Activity the manifest names as launcher and runs it
 * through setup. Helpers store sign-in ids, get ViewModels scoped to that Activity, run the main
 * looper while waiting and serialise values with Gson. The server stops after each test, so saved
 * data never carries over.
 */
package dynamic.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dynamic.school.stub.SchoolServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program as a user starts it: the API stand-in on this machine, then the manifest's launcher
 * Activity, which hosts the ViewModels.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
  protected SchoolServer server;
  protected AppCompatActivity activity;

  @Before
  public void start() throws Exception {
    // The server starts first, so the base URL property is set before any ViewModel creates a
    // service.
    server = SchoolServer.start();
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("dynamic.school");
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create, start and resume, so MainActivity.onCreate has finished before the test
    // body runs.
    activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** What the app's sign-in stores. */
  protected void signIn(int employeeId, int userId) {
    // commit writes synchronously, so the ids can be read at once.
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putInt("employee_id", employeeId).putInt("user_id", userId).commit();
  }

  protected <T extends ViewModel> T viewModel(Class<T> type) {
    // Scoped to the single activity, so asking twice for the same ViewModel class within a test
    // gives the same instance.
    return new ViewModelProvider(activity,
        new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(type);
  }

  /** Runs the main thread until done, for five seconds at most. */
  protected static void until(BooleanSupplier done) throws InterruptedException {
    // 500 rounds with a 10 ms sleep make the five seconds. On timeout the loop returns quietly,
    // and the next assertion is what fails.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      // Idling runs posted work, such as the Retrofit callbacks that ApiClient posts to the main
      // looper.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  /** Waits for the data to take a new value, and returns it. */
  protected static <T> T await(LiveData<T> data) throws InterruptedException {
    T before = data.getValue();
    // The comparison is by reference, so setting the same object again goes unseen. If nothing
    // changes within five seconds, the old value is returned.
    until(() -> data.getValue() != before);
    return data.getValue();
  }

  protected static String json(Object value) {
    return new Gson().toJson(value);
  }
}
