/*
 * Wraps the default SharedPreferences and keeps the most recently constructed wrapper in a static
 * field, so code without a Context can reach it. getInstance returns null until a constructor has
 * run.
 */
package dynamic.school.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's stored preferences; the sign-in writes employee_id and user_id there. */
public class AppPreferences {
  private static AppPreferences instance;
  private final SharedPreferences prefs;

  public AppPreferences(Context context) {
    // The application context is used so that the static instance never holds on to an Activity.
    prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    instance = this;
  }

  /** The preferences that were created last, by the app's start or a ViewModel. */
  public static AppPreferences getInstance() {
    return instance;
  }

  public int getInt(String key) {
    // A missing key reads as 0, so employee_id and user_id are 0 until sign-in stores them.
    return prefs.getInt(key, 0);
  }
}
