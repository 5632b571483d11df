package o.a;

import android.util.Log;

/** The module's logging calls: a format string and its arguments, written through android.util.Log. */
public final class a {
  private static final String TAG = "school";

  private a() {}

  public static void a(String format, Object... args) {
    Log.d(TAG, String.format(format, args));
  }

  public static void c(String format, Object... args) {
    Log.w(TAG, String.format(format, args));
  }

  public static void d(Throwable t, String format, Object... args) {
    Log.e(TAG, String.format(format, args), t);
  }

  public static void e(String format, Object... args) {
    Log.e(TAG, String.format(format, args));
  }
}
