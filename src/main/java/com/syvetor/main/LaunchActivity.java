package com.syvetor.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.main.view.SplashScreen;

/**
 * The launch screen that ActivityLifecycleMonitor starts again when the app comes back from the
 * background: it shows the {@link SplashScreen} and closes when the splash is over.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new SplashScreen(this, this::finish));
    }
}
