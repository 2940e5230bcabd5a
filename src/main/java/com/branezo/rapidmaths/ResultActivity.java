/*
 * Shows a finished run's score: counts of correct, incorrect and total questions, an accuracy
 * percentage and a list of every answer. The counts and the AnswerItem list come from intent
 * extras, and the list is handed to AnswerAdapter for the RecyclerView. onHomeButtonClick returns
 * to a fresh MainActivity.
 */
package com.branezo.rapidmaths;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branezo.rapidmaths.analytics.MyApplication;
import com.branezo.rapidmaths.model.AnswerItem;
import com.branezo.rapidmaths.utils.AnalyticsHelper;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class ResultActivity extends AppCompatActivity {

    private TextView correctAnswersView;
    private TextView totalQuestionsView;
    private TextView incorrectAnswersView;
    private TextView accuracyView;

    private Integer correctAnswers;
    private Integer totalQuestions;
    private ArrayList<AnswerItem> answers;
    
    private RecyclerView answerView;
    private RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);

        correctAnswersView = (TextView) findViewById(R.id.tv_number_of_correct_answers);
        incorrectAnswersView = (TextView) findViewById(R.id.tv_number_of_incorrect_answers);
        totalQuestionsView = (TextView) findViewById(R.id.tv_total_questions);
        accuracyView = (TextView) findViewById(R.id.tv_accuracy);
        answerView = (RecyclerView) findViewById(R.id.answer_view);

        Intent intent = getIntent();
        // Missing counts read as -1. The answer list must be present, because the adapter calls
        // size on it.
        correctAnswers = intent.getIntExtra("noOfCorrectAnswers", -1);
        totalQuestions = intent.getIntExtra("totalNoOfQuestions", -1);
        answers = intent.getParcelableArrayListExtra("answerArrayList");

        answerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnswerAdapter(answers);
        answerView.setAdapter(adapter);

        correctAnswersView.setText(""+correctAnswers);
        // The incorrect count is derived rather than passed: 10 total with 7 correct shows 3.
        incorrectAnswersView.setText(""+ (totalQuestions - correctAnswers));
        totalQuestionsView.setText(""+totalQuestions);
        // A total of 0 makes the float division give NaN or Infinity instead of throwing.
        Float accuracy = (((float)correctAnswers/(float)totalQuestions)*100);

        // Formatted to two decimal places in the default locale, so 7 of 10 shows 70.00.
        accuracyView.setText(String.format("%.02f", accuracy));
        Tracker tracker = ((MyApplication)getApplication()).getDefaultTracker();
        AnalyticsHelper.trackScreen(tracker, "Result View");
    }

    public void onHomeButtonClick(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task leaves MainActivity alone on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }
}
