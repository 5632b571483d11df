package dynamic.school;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dynamic.school.utils.AppPreferences;

/** The launcher: creates the stored preferences and hosts the teacher module's ViewModels. */
public class MainActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new AppPreferences(this);
    setContentView(R.layout.activity_main);
  }
}
