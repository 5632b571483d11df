/*
 * Launcher Activity whose onCreate readies the shared preference holder and logging before it
 * inflates activity_main, whose coordinator view is where the Snackbars appear.
 */
package dynamic.school;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dynamic.school.utils.AppPreferences;

import timber.log.Timber;

/**
 * The launcher: creates the stored preferences, plants the log tree and hosts the teacher module's
 * ViewModels.
 */
public class MainActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The object is not kept here, because its constructor stores itself as the static
    // AppPreferences.getInstance(); that value stays null until this line has run.
    new AppPreferences(this);
    // The module logs through Timber; one tree writes its lines to android.util.Log.
    if (Timber.treeCount() == 0) Timber.plant(new Timber.DebugTree());
    setContentView(R.layout.activity_main);
  }
}
