/*
 * Builds the home screen as a vertical list of four operations, each with an icon, a name and the
 * practice time stored for it. For each operation, formatTimeSpent reads a seconds total from a
 * preference file named after that operation and turns it into a clock string. The resulting
 * OperationItems go to an OperationsAdapter. onCreate also records a screen view with the
 * application's shared analytics tracker, and showDescriptionForCredits opens the credits screen.
 */
package com.branezo.rapidmaths;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branezo.rapidmaths.analytics.MyApplication;
import com.branezo.rapidmaths.model.OperationItem;
import com.branezo.rapidmaths.utils.AnalyticsHelper;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private Tracker tracker;

    /**
     * Reads the "TimeSpent" seconds count, or 0 if it is absent, and splits it into hours, minutes
     * and seconds. With any hours the result is "hh:mm:ss hours", otherwise "mm:ss mins". For
     * example, 3725 seconds gives "01:02:05 hours", 125 gives "02:05 mins", and a missing value
     * gives "00:00 mins".
     */
    @SuppressLint("DefaultLocale")
    private String formatTimeSpent (String prefFile) {
        SharedPreferences timeSpent = getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        Long totalSeconds = timeSpent.getLong("TimeSpent", 0);
        Long hours = totalSeconds/3600;
        Long minutes = (totalSeconds % 3600)/60;
        Long seconds = totalSeconds % 60;
        String totalTime;
        if (hours > 0)
            totalTime = String.format("%02d:%02d:%02d hours", hours, minutes, seconds);
        else
            totalTime = String.format("%02d:%02d mins", minutes, seconds);
        return totalTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MyApplication application = (MyApplication) getApplication();
        tracker = application.getDefaultTracker();
        AnalyticsHelper.trackScreen(tracker, "Main Screen");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ArrayList<OperationItem> listOfOperations = new ArrayList<>();

        // Each preference file name is the same label passed to OperationItem, so one string both
        // picks the stored time and is shown in the list.
        String additionTime = formatTimeSpent("Addition");
        listOfOperations.add(new OperationItem(R.drawable.addition_icon, "Addition", additionTime));

        String subtractionTime = formatTimeSpent("Subtraction");
        listOfOperations.add(new OperationItem(R.drawable.subtract_icon, "Subtraction", subtractionTime));

        String multiplicationTime = formatTimeSpent("Multiplication");
        listOfOperations.add(new OperationItem(R.drawable.multiplication_icon, "Multiplication", multiplicationTime));

        String divisionTime = formatTimeSpent("Division");
        listOfOperations.add(new OperationItem(R.drawable.division_icon, "Division", divisionTime));

        OperationsAdapter adapter = new OperationsAdapter(listOfOperations);
        recyclerView.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(new OperationsAdapter(listOfOperations));
    }

    public void showDescriptionForCredits(View view) {
        Intent intent = new Intent(this, CreditsActivity.class);
        startActivity(intent);
    }
}
