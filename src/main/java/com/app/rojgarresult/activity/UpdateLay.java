/*
 * Full-screen update prompt whose fonts are replaced throughout the content view. One button opens
 * the store listing and the other records "update" as "false" and goes to Home; Back needs two
 * presses and then sends the user to the launcher.
 */
package com.app.rojgarresult.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.rojgarresult.R;
import com.app.rojgarresult.adapter.CustomProgressBar;
import com.app.rojgarresult.adapter.ReplaceFont;
import com.app.rojgarresult.adapter.UtilMethods;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class UpdateLay extends AppCompatActivity {
    BottomSheetDialog bottomSheetDialog;
    TextView update,cancel_update;
    CustomProgressBar customProgressBar = new CustomProgressBar();
    String app_version,myversion;
    /**
     * Counts Back presses. It is never reset, so after the first press every later press goes to
     * the launcher.
     */
    int backPresses;
    LinearLayout mMainPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_lay);
        System.gc();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ReplaceFont replaceFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Walks the content root so that every text view in the layout gets the semi-bold font.
        replaceFont.replaceFonts(viewGroup);
        update=findViewById(R.id.update);
        cancel_update=findViewById(R.id.cancel_update);
        mMainPage=findViewById(R.id.mMainPage);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme needs an app store to handle it; without one,
                    // startActivity throws ActivityNotFoundException and a toast is shown.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.app.rojgarresult")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No app store found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancel_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before Home starts; this activity is not finished and stays in
                // the back stack.
                UtilMethods.savePreference(getApplicationContext(),"update","false");
                startActivity(new Intent(getApplicationContext(),Home.class));
            }
        });



    }

    public void showDialog() {
        customProgressBar.show(this, "Please Wait...");
    }

    public void hideDialog() {
        customProgressBar.dialog.dismiss();
    }


    @Override
    public void onBackPressed() {

        // The second press starts the home launcher in a new task instead of finishing, so this
        // activity stays alive in the background.
        if (backPresses >= 1) {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            backPresses++;
        }

    }

}
