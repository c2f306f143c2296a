/*
 * Shows a fixed error layout whose one button starts a fresh Home screen and closes this one.
 */
package com.app.rojgarresult.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.rojgarresult.R;

/**
 * Shown when Home can't read the server's data; its button goes back to Home.
 */
public class ErrorScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_screen);
        findViewById(R.id.mBackHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Home.class));
                // finish() takes this screen off the back stack, so pressing Back on the new Home
                // does not return here.
                finish();
            }
        });
    }
}
