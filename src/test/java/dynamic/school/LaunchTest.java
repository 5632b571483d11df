/*
 * Checks that launching through the manifest gives the activity_main coordinator, and that
 * MainActivity has already registered an AppPreferences instance.
 */
package dynamic.school;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dynamic.school.utils.AppPreferences;

import org.junit.Test;

public class LaunchTest extends StartedApp {
  @Test
  public void launcherShowsItsCoordinatorLayoutAndCreatesThePreferences() {
    assertTrue(activity.findViewById(R.id.coordinator) instanceof CoordinatorLayout);
    assertNotNull(AppPreferences.getInstance());
  }
}
