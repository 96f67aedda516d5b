package com.dallato.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's launcher. It opens the home screen and finishes, so back from MainActivity does not
 * return here.
 */
public class Launcher_Activity extends AppCompatActivity {
    /**
     * The AdMob interstitial unit id that MainActivity loads.
     */
    public static final String FullPageAdMobID = "YOUR_ADMOB_INTERSTITIAL_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
