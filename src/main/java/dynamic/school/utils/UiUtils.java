/*
 * Shows a long Snackbar on the given CoordinatorLayout; AttendanceTest reads its text through the
 * Material snackbar_text id.
 */
package dynamic.school.utils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class UiUtils {
  public static void showSnackbar(CoordinatorLayout layout, String message) {
    Snackbar.make(layout, message, Snackbar.LENGTH_LONG).show();
  }
}
