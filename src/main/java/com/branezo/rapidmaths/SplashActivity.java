/*
 * Shows a splash layout for one second while a background task precomputes division questions into
 * preferences. It then opens the intro on first launch, or the main screen otherwise.
 * PrecomputeDivisionsTask builds, for each pair of digit counts, every dividend and divisor pair
 * that divides exactly, and stores each set as a JSON list. A Timer picks the next screen from the
 * "isFirstTimeAppLaunch" flag, which this class only reads.
 */
package com.branezo.rapidmaths;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branezo.rapidmaths.intro.IntroActivity;
import com.google.gson.Gson;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    private final class PrecomputeDivisionsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences divisions = getApplicationContext().getSharedPreferences(getResources().getString(R.string.division_preference),
                    Context.MODE_PRIVATE);
            // Only DIVISION11 is checked; if it exists, the whole computation is skipped.
            if(divisions.getString("DIVISION11", null) == null) {
                Gson gson = new Gson();
                for (int i = 1; i <= 3; i++) {
                    for (int j = 1; j <= 3; j++) {
                        // i is the dividend's digit count and j the divisor's. The divisor never
                        // has more digits than the dividend, which gives the keys DIVISION11, 21,
                        // 22, 31, 32 and 33.
                        if (i >= j) {
                            int upperLimit1 = (int) Math.pow(10, i);
                            // The range is 1 to 9 for i = 1, 10 to 99 for i = 2 and 100 to 999 for
                            // i = 3; the same applies to j.
                            int lowerLimit1 = upperLimit1 / 10;
                            int upperLimit2 = (int) Math.pow(10, j);
                            int lowerLimit2 = upperLimit2 / 10;
                            ArrayList<String> result = new ArrayList<>();
                            for (int k = lowerLimit1; k < upperLimit1; k++) {
                                for (int l = lowerLimit2; l < upperLimit2; l++) {
                                    // Keeps pairs where the divisor is smaller than the dividend,
                                    // divides it exactly and is not 1. For one-digit numbers this
                                    // yields "4,2", "6,2", "6,3", "8,2", "8,4" and "9,3".
                                    if (l < k && k % l == 0 && l != 1) {
                                        result.add(k + "," + l);
                                    }
                                }
                            }
                            SharedPreferences.Editor editor = divisions.edit();
                            String key = "DIVISION" + i + j;
                            StringWriter writer = new StringWriter();
                            // Each list is serialised as a JSON array of "dividend,divisor"
                            // strings and written under its own key with a separate apply.
                            gson.toJson(result, result.getClass(), writer);
                            String json = writer.toString();
                            editor.putString(key, json).apply();
                        }
                    }
                }
            }
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        PrecomputeDivisionsTask precomputeDivisionsTask = new PrecomputeDivisionsTask();
        precomputeDivisionsTask.execute();

        // The Timer runs this on its own background thread after 1000 ms and does not wait for the
        // precompute task to finish.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                SharedPreferences firstTime = getSharedPreferences("isFirstTimeAppLaunch",Context.MODE_PRIVATE);
                if (firstTime != null) {
                    // The flag defaults to true, so the intro shows until something else stores
                    // false.
                    Boolean isFirstTime = firstTime.getBoolean("isFirstTimeAppLaunch",true);
                    if (isFirstTime) {
                        Intent introIntent = new Intent(getApplicationContext(), IntroActivity.class);
                        startActivity(introIntent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }, 1000);
    }
}
