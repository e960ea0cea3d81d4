/*
 * Screen shown when the installed version is no longer supported. Its button starts the intent
 * that AndroidUtils.createMarketIntent builds for this app's package.
 */
package com.norlavia.android.versiontracker;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norlavia.android.commons.util.AndroidUtils;

public class NotSupportedActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.version_tracker_activity_not_supported);

    final View btn = findViewById(R.id.to_google_play_btn);
    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(AndroidUtils.createMarketIntent(getPackageName()));
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reports the screen on every resume, not only on creation. Expects a VersionTracker instance
    // to have been set.
    VersionTracker.getInstance().getAnalyticsCallback().trackScreen();
  }
}
