/*
 * Lets the user choose digit sizes and a question count for one operation, then starts the
 * question screen. onCreate reads the operation name from the launching intent and uses it as a
 * prefix for every preference key, so each operation keeps its own last choices. onSubmit checks
 * the input, passes the choices to QuestionsActivity as extras and saves them back under the same
 * keys. The info button opens a tricks screen for the operation and is hidden for Division, and
 * the complexity hint opens in a dialog; each screen shown is reported to the analytics tracker.
 */
package com.branezo.rapidmaths;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.branezo.rapidmaths.analytics.MyApplication;
import com.branezo.rapidmaths.question.QuestionsActivity;
import com.branezo.rapidmaths.tricks.AdditionTricks;
import com.branezo.rapidmaths.tricks.MultiplicationTricks;
import com.branezo.rapidmaths.tricks.SubtractionTricks;
import com.branezo.rapidmaths.utils.AnalyticsHelper;
import com.branezo.rapidmaths.utils.RadioButtonTable;
import com.google.android.gms.analytics.Tracker;

public class OptionsActivity extends AppCompatActivity implements View.OnClickListener {

    private CheckBox oneDigitCheckBox;
    private CheckBox twoDigitCheckBox;
    private CheckBox threeDigitCheckBox;
    /**
     * Custom table of radio buttons for the question count; onSubmit reads its checked id to find
     * the selected button.
     */
    private RadioButtonTable complexityRadioGroup;
    /**
     * Set from the "OperationType" extra. onCreate calls equals on it, so the extra must be
     * present.
     */
    private String operationType;
    /**
     * Kept in a field so the dialog's own OK button listener can dismiss it.
     */
    private AlertDialog complexityDialog;
    private Tracker tracker;

    /**
     * The new-task and clear-task flags leave MainActivity as the only screen, so back navigation
     * cannot return here.
     */
    public void backButton(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.info_button:
            {
                // Only Addition, Subtraction and Multiplication have tricks screens; any other
                // name falls through without starting an activity.
                switch(operationType) {
                    case "Addition":
                        Intent additionHintIntent = new Intent(this, AdditionTricks.class);
                        startActivity(additionHintIntent);
                        AnalyticsHelper.trackScreen(tracker, operationType + " Tricks");
                        break;

                    case "Subtraction":
                        Intent subtractionHintIntent = new Intent(this, SubtractionTricks.class);
                        startActivity(subtractionHintIntent);
                        AnalyticsHelper.trackScreen(tracker, operationType + " Tricks");
                        break;

                    case "Multiplication":
                        Intent multiplicationHintIntent = new Intent(this, MultiplicationTricks.class);
                        AnalyticsHelper.trackScreen(tracker, operationType + " Tricks");
                        startActivity(multiplicationHintIntent);
                        break;
                }
                break;
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_options);

        operationType = getIntent().getStringExtra("OperationType");

        // Division has no tricks screen, so its info button is removed from the layout.
        if(operationType.equals("Division")) {
            ImageButton infoButton = (ImageButton) findViewById(R.id.info_button);
            infoButton.setVisibility(View.GONE);
        }

        MyApplication application = (MyApplication) getApplication();
        tracker = application.getDefaultTracker();
        AnalyticsHelper.trackScreen(tracker, "Options " + operationType);

        oneDigitCheckBox = (CheckBox)findViewById(R.id.checkboxIsSingleDigit);
        twoDigitCheckBox = (CheckBox)findViewById(R.id.checkboxIsTwoDigit);
        threeDigitCheckBox = (CheckBox)findViewById(R.id.checkboxIsThreeDigit);
        complexityRadioGroup = (RadioButtonTable) findViewById(R.id.radioButtonTable);

//      Load the options selected previously for defaults
        SharedPreferences lastPlayInfo = getPreferences(Context.MODE_PRIVATE);
        // Reads from this activity's own preference file. With nothing saved, only the two-digit
        // box starts checked.
        oneDigitCheckBox.setChecked(lastPlayInfo.getBoolean(operationType + "_isOneDigitEnabled", false));
        twoDigitCheckBox.setChecked(lastPlayInfo.getBoolean(operationType + "_isTwoDigitEnabled", true));
        threeDigitCheckBox.setChecked(lastPlayInfo.getBoolean(operationType + "_isThreeDigitEnabled", false));

        // A count that was never saved or has an unexpected value falls to the default branch, so
        // both 10 and 37 select the 10-question button.
        Integer noOfQuestions = lastPlayInfo.getInt(operationType + "_noOfQuestionsSelected", 10);
        View lastSelected;
        switch(noOfQuestions) {
            case 25:
                lastSelected = findViewById(R.id.rb_noOfQuestions25);
                break;
            case 50:
                lastSelected = findViewById(R.id.rb_noOfQuestions50);
                break;
            case 100:
                lastSelected = findViewById(R.id.rb_noOfQuestions100);
                break;
            default:
                lastSelected = findViewById(R.id.rb_noOfQuestions10);
        }

        ((RadioButton)lastSelected).setChecked(true);
        // The restored button is checked and also handed to the table as its active button.
        complexityRadioGroup.setActiveRadioButton((RadioButton)lastSelected);
    }

    public void onSubmit(View view) {
        // At least one digit size must be chosen; otherwise a toast appears and nothing is started
        // or saved.
        if(!oneDigitCheckBox.isChecked() && !twoDigitCheckBox.isChecked() && !threeDigitCheckBox.isChecked()) {
            Toast.makeText(this, "Please select Complexity..", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, QuestionsActivity.class);
        RadioButton selectedButton = (RadioButton) findViewById(complexityRadioGroup.getCheckedRadioButtonId());

        Integer noOfQuestions;
        // The count is parsed from the button's label. A label containing "100" gives 100, and any
        // other label gives its first two characters, so a label starting "25" gives 25. The "100"
        // check must come first, because that label's first two characters would give 10.
        String noOfQuestionsSelected = selectedButton.getText().toString().trim();
        if(noOfQuestionsSelected.contains("100")) {
            noOfQuestions = 100;
        }
        else {
            noOfQuestions = Integer.parseInt(noOfQuestionsSelected.substring(0, 2));
        }

        intent.putExtra("isOneDigit", oneDigitCheckBox.isChecked());
        intent.putExtra("isTwoDigit", twoDigitCheckBox.isChecked());
        intent.putExtra("isThreeDigit", threeDigitCheckBox.isChecked());
        intent.putExtra("noOfQuestions", noOfQuestions);
        intent.putExtra("OperationType", operationType);

//      Save the last config selected
        SharedPreferences lastPlayInfo = getPreferences(Context.MODE_PRIVATE);
        // Saves under the same prefixed keys that onCreate reads, so the next visit for this
        // operation restores these choices. apply writes asynchronously.
        SharedPreferences.Editor editor = lastPlayInfo.edit();
        editor.putBoolean(operationType + "_isOneDigitEnabled", oneDigitCheckBox.isChecked());
        editor.putBoolean(operationType + "_isTwoDigitEnabled", twoDigitCheckBox.isChecked());
        editor.putBoolean(operationType + "_isThreeDigitEnabled", threeDigitCheckBox.isChecked());
        editor.putInt(operationType + "_noOfQuestionsSelected", noOfQuestions);
        editor.apply();

        startActivity(intent);
        // Finishing here keeps this screen off the back stack behind the questions.
        finish();
    }

    public void showDescriptionForComplexity(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.hint_complexity, null);
        final Button ok = (Button)layout.findViewById(R.id.btnOK);
        builder.setView(layout);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the field, which is assigned below before the dialog is shown, so it is set
                // by the time OK can be clicked.
                complexityDialog.dismiss();
            }
        });
        complexityDialog = builder.create();
        // A transparent window background lets the inflated layout show without the dialog's
        // default background colour.
        complexityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        complexityDialog.show();
        AnalyticsHelper.trackScreen(tracker, "Complexity Hint " + operationType);
    }
}
