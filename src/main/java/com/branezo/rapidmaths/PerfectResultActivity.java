/*
 * Shows the score screen for a run, using the correct count and total read from intent extras and
 * an accuracy percentage computed from them. onHomeButtonClick returns to a fresh MainActivity and
 * closes this screen.
 */
package com.branezo.rapidmaths;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.branezo.rapidmaths.analytics.MyApplication;
import com.branezo.rapidmaths.utils.AnalyticsHelper;
import com.google.android.gms.analytics.Tracker;

public class PerfectResultActivity extends AppCompatActivity {

    private TextView correctAnswersView;
    private TextView totalQuestionsView;
    private TextView accuracyView;

    private Integer correctAnswers;
    private Integer totalQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_perfect_result);

        correctAnswersView = (TextView) findViewById(R.id.tv_number_of_correct_answers);
        totalQuestionsView = (TextView) findViewById(R.id.tv_total_questions);
        accuracyView = (TextView) findViewById(R.id.tv_accuracy);

        Intent intent = getIntent();
        // -1 is used when an extra is missing.
        correctAnswers = intent.getIntExtra("noOfCorrectAnswers", -1);
        totalQuestions = intent.getIntExtra("totalNoOfQuestions", -1);

        correctAnswersView.setText(""+correctAnswers);
        totalQuestionsView.setText(""+totalQuestions);
        // Float division scaled to a percentage, so 10 of 10 gives 100.0. String.valueOf prints
        // the value unrounded, so 2 of 3 would show 66.66667.
        Float accuracy = (((float)correctAnswers/(float)totalQuestions)*100);

        accuracyView.setText(String.valueOf(accuracy));
        Tracker tracker = ((MyApplication)getApplication()).getDefaultTracker();
        AnalyticsHelper.trackScreen(tracker, "Perfect Result View");
    }

    public void onHomeButtonClick(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        // The new-task and clear-task flags leave MainActivity as the only activity, so back does
        // not return to the score.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

}
