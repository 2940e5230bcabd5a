/*
 * Runs a timed quiz for one arithmetic operation. onCreate reads the operation, the digit-size
 * flags and the question count from the launching intent, builds the whole question list up front,
 * shows the first question and starts a one-second timer. Button presses add digits to the typed
 * answer. An answer is judged as soon as it has as many characters as the correct one, and then
 * the next question loads or, after the last one, the results screen opens. Division operands are
 * drawn from stored lists of pairs read as JSON from preferences, while other operations use
 * random operands. When the quiz is finished or left, the elapsed seconds are added to that
 * operation's "TimeSpent" total.
 */
package com.branezo.rapidmaths.question;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branezo.rapidmaths.MainActivity;
import com.branezo.rapidmaths.PerfectResultActivity;
import com.branezo.rapidmaths.R;
import com.branezo.rapidmaths.ResultActivity;
import com.branezo.rapidmaths.model.AnswerItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class QuestionsActivity extends AppCompatActivity implements View.OnClickListener {

    private static final Random random = new Random();
    private static final Map<String, String> operationSymbols;
    /**
     * These fields are static and so shared by all instances, which is why onCreate puts a fresh
     * list here before generating questions.
     */
    private static ArrayList<Question> questionPool;
    private static SharedPreferences preferences;
    /**
     * This list holds only the wrong answers, since onClick counts correct ones but does not add
     * them here.
     */
    private final ArrayList<AnswerItem> answerList = new ArrayList<>();
    /**
     * The map is filled only for Division, with keys "DIVISION" followed by the larger digit count
     * and then the smaller one, such as "DIVISION21".
     */
    HashMap<String, ArrayList<String>> questionsByDigits = new HashMap<>();
    Handler timerHandler;
    Runnable timerRunnable;
    /**
     * Counts elapsed seconds, one per run of timerRunnable.
     */
    Integer timeSpent;
    TextView timerView;
    private TextView questionNumberView;
    private TextView answerView;
    private TextView questionView;
    private Integer firstOperand;
    private Integer secondOperand;
    /**
     * The question number starts at 1, so the current question sits at questionPool index
     * questionNo - 1.
     */
    private Integer questionNo;
    private String operation;
    private Integer totalQuestions;
    private String userAnswer;
    private String correctAnswer;
    private Integer correctCount;
    private Boolean isOneDigit;
    private Boolean isTwoDigit;
    private Boolean isThreeDigit;
    private Intent resultIntent;
    private InterstitialAd interstitialAd;

    static {
        // Keys are the operation names that arrive in the "OperationType" extra, and values are
        // the symbols shown in the question text.
        Map<String, String> aMap = new HashMap<>();
        aMap.put("Addition", "+");
        aMap.put("Subtraction", "-");
        aMap.put("Multiplication", "*");
        aMap.put("Division", "/");
        operationSymbols = Collections.unmodifiableMap(aMap);
    }

    /**
     * Each branch yields exactly the numbers with that many digits: nextInt(9)+1 gives 1..9,
     * nextInt(90)+10 gives 10..99 and nextInt(900)+100 gives 100..999. Any other digit count
     * returns 11.
     */
    private static int randomOperand(Integer digit) {
        if (digit == 1) return random.nextInt(9) + 1;
        else if (digit == 2) return random.nextInt(90) + 10;
        else if (digit == 3) return random.nextInt(900) + 100;

        return 11;
    }

    /**
     * Each pass of the while loop adds one question for every ordered pair of enabled digit
     * counts. For example, flags for 1 and 3 give [1,3] and the pairs (1,1), (1,3), (3,1), (3,3).
     * questionsLeft is only checked between full passes, so the pool can outgrow totalQuestions: 4
     * pairs and 25 questions take 7 passes, giving 28 entries. Only the first totalQuestions
     * entries are used.
     */
    private void generateQuestions() {
        ArrayList<Integer> digitsArray = new ArrayList<>();
        if (isOneDigit) digitsArray.add(1);
        if (isTwoDigit) digitsArray.add(2);
        if (isThreeDigit) digitsArray.add(3);

        int questionsLeft = totalQuestions;
        while (questionsLeft > 0) {
            for (int j = 0; j < digitsArray.size(); j++)
                for (int k = 0; k < digitsArray.size(); k++) {
                    int operand1, operand2;
                    if (operation.equals("Division")) {
                        int temp;
                        // The swap makes digitsArray.get(k) the larger (or equal) count when the
                        // key is built. With [1,2], both j=0,k=1 and j=1,k=0 therefore read
                        // "DIVISION21", and j=k reads "DIVISION11".
                        boolean swapped = digitsArray.get(j) >= digitsArray.get(k);

                        if (swapped) {

                            temp = j;
                            j = k;
                            k = temp;
                        }

                        // Stored division pairs are keyed with the larger digit count first
                        String operandPair = questionsByDigits.get("DIVISION" + digitsArray.get(k) + digitsArray.get(j))
                                .get(random.nextInt(questionsByDigits.get("DIVISION" + digitsArray.get(k) + digitsArray.get(j)).size()));
                        // Each stored entry is two integers split at the comma, the first becoming
                        // operand1. For example, "84,7" gives 84 and 7. Every needed key must map
                        // to a non-empty list, because random.nextInt throws when given a size of
                        // zero.
                        operand1 = Integer.parseInt(operandPair.split(",")[0]);
                        operand2 = Integer.parseInt(operandPair.split(",")[1]);

                        // Swaps back, if swapped above, so the loop indices carry on the same
                        // sequence. Leaving them swapped would disturb the iteration.
                        if (swapped) {
                            temp = j;
                            j = k;
                            k = temp;
                        }
                    } else {
                        // Outside Division, the two operands are independent random numbers with
                        // the digit counts of this pair.
                        operand1 = randomOperand(digitsArray.get(j));
                        operand2 = randomOperand(digitsArray.get(k));
                    }
                    questionPool.add(new Question(operand1, operand2));
                    questionsLeft--;
                }
        }
    }

    /**
     * The answer is kept as a string because onClick judges by comparing its length and text with
     * the typed digits. For Subtraction, the operand fields themselves are swapped to keep the
     * result non-negative, and since the question text is built after this call, 23 and 57 are
     * shown as "57 - 23" with answer "34". Division truncates, so 17 / 5 gives "3". An operation
     * name outside the four cases leaves correctAnswer unchanged.
     */
    private void computeCorrectAnswer() {
        switch (operation) {
            case "Addition":
                correctAnswer = "" + (firstOperand + secondOperand);
                break;

            case "Subtraction":
                if (firstOperand < secondOperand) {
                    int temp = firstOperand;
                    firstOperand = secondOperand;
                    secondOperand = temp;
                }
                correctAnswer = "" + (firstOperand - secondOperand);
                break;

            case "Multiplication":
                correctAnswer = "" + (firstOperand * secondOperand);
                break;

            case "Division":
                correctAnswer = "" + (firstOperand / secondOperand);
                break;
        }
    }

    /**
     * Asks for confirmation before leaving the quiz. "No" just closes the dialog, and the quiz and
     * timer carry on.
     */
    public void backButton(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("End Test")
                .setMessage("Are you sure you want to end this test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The preference file is named after the operation, so each operation
                        // keeps its own running total, starting from 0.
                        SharedPreferences preferences = getSharedPreferences(operation, MODE_PRIVATE);
                        Long totalTime = preferences.getLong("TimeSpent", 0);
                        preferences.edit().putLong("TimeSpent", totalTime + timeSpent).apply();

                        Intent intent = new Intent(QuestionsActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so Back from
                        // MainActivity cannot return to this quiz.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .create();
        alertDialog.show();
        // The dialog buttons can only be fetched after show(), which is why they are recoloured
        // here rather than on the builder.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAlert));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAlert));
    }

    /**
     * Empties the typed answer, and does nothing when it is already empty.
     */
    public void clearAnswer(View view) {
        if (!userAnswer.equals("")) {
            if (!userAnswer.equals("?")) {
                userAnswer = "";
                answerView.setText(userAnswer);
            }
        }
    }

    public void clearAnswerDigit(View view) {
        if (!userAnswer.equals("")) {
            if (!userAnswer.equals("?")) {
                // The empty check above keeps substring from being called with an end index of -1.
                // For example, "12" becomes "1".
                userAnswer = userAnswer.substring(0, userAnswer.length() - 1);
                answerView.setText(userAnswer);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system Back key shows the same confirmation as backButton, so it cannot leave the
        // quiz without one.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("End Test")
                .setMessage("Are you sure you want to end this test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences preferences = getSharedPreferences(operation, MODE_PRIVATE);
                        Long totalTime = preferences.getLong("TimeSpent", 0);
                        preferences.edit().putLong("TimeSpent", totalTime + timeSpent).apply();

                        Intent intent = new Intent(QuestionsActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAlert));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAlert));
    }

    @Override
    public void onClick(View view) {
        // The clicked button's label is what gets appended, so each numpad button enters the digit
        // written on it.
        Button button = (Button) findViewById(view.getId());
        userAnswer = userAnswer + button.getText();

        // The answer is judged the moment it reaches the correct answer's length, so it can be
        // neither sent early nor made longer. With correct answer "34", typing "3" only updates
        // the display, and "4" triggers judging. With "100", typing "105" is judged wrong at its
        // third digit.
        if (userAnswer.length() == correctAnswer.length()) {

            AnswerItem answerContent = new AnswerItem();

            // An AnswerItem is built for every judged answer but is only stored when the answer is
            // wrong.
            answerContent.question = firstOperand + " " + operationSymbols.get(operation) + " " + secondOperand;
            answerContent.correctAnswer = correctAnswer;
            answerContent.givenAnswer = userAnswer;
            answerContent.questionNumber = "" + questionNo;

            if (userAnswer.equals(correctAnswer)) {
                answerContent.isCorrect = true;
                correctCount++;
            } else {
                answerContent.isCorrect = false;
                answerList.add(answerContent);
            }

            // A perfect score goes to PerfectResultActivity without the answer list, and anything
            // less goes to ResultActivity along with the wrong answers.
            if (questionNo.equals(totalQuestions)) {
                if (correctCount.equals(totalQuestions)) {
                    resultIntent = new Intent(QuestionsActivity.this, PerfectResultActivity.class);
                    resultIntent.putExtra("noOfCorrectAnswers", correctCount);
                    resultIntent.putExtra("totalNoOfQuestions", totalQuestions);
                } else {
                    resultIntent = new Intent(QuestionsActivity.this, ResultActivity.class);
                    resultIntent.putExtra("noOfCorrectAnswers", correctCount);
                    resultIntent.putExtra("totalNoOfQuestions", totalQuestions);
                    resultIntent.putParcelableArrayListExtra("answerArrayList", answerList);
                }

                SharedPreferences preferences = getSharedPreferences(operation, MODE_PRIVATE);
                Long totalTime = preferences.getLong("TimeSpent", 0);
                preferences.edit().putLong("TimeSpent", totalTime + timeSpent).apply();

                // resultIntent has to be set before the ad is shown, because onAdClosed starts it
                // once the ad is dismissed. Without a loaded ad it starts straight away, and this
                // screen finishes in both cases.
                if (interstitialAd.isLoaded()) interstitialAd.show();
                else startActivity(resultIntent);

                finish();
            } else {
                // The number is advanced before indexing, so questionNo - 1 points to the new
                // question. The display shows "?" while the typed answer is reset to empty.
                questionNo++;
                questionNumberView.setText("#" + questionNo);
                firstOperand = questionPool.get(questionNo - 1).firstOperand;
                secondOperand = questionPool.get(questionNo - 1).secondOperand;
                computeCorrectAnswer();
                questionView.setText(firstOperand + " " + operationSymbols.get(operation) + " " + secondOperand);
                answerView.setText("?");
                userAnswer = "";
            }
        } else {
            answerView.setText(userAnswer);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        // Initialize the Mobile Ads SDK once
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Loading starts when the quiz opens, so the ad has the whole quiz to become ready before
        // onClick checks isLoaded.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                Log.e("Ad Load", "onAdFailedToLoad");
            }

            @Override
            public void onAdClosed() {
                startActivity(resultIntent);
            }
        });

        Intent intent = getIntent();
        // By default only two-digit operands are on.
        isOneDigit = intent.getBooleanExtra("isOneDigit", false);
        isTwoDigit = intent.getBooleanExtra("isTwoDigit", true);
        isThreeDigit = intent.getBooleanExtra("isThreeDigit", false);

        // Turning on two-digit when every flag is off keeps digitsArray non-empty. An empty array
        // would add no questions, and generateQuestions would loop forever.
        if (!isOneDigit && !isTwoDigit && !isThreeDigit) isTwoDigit = true;
        operation = intent.getStringExtra("OperationType");

        // Only Division reads stored lists: six keys, one per pair of digit counts with the larger
        // first (11, 22, 33, 32, 31, 21), each parsed from JSON into a list of strings.
        if (operation.equals("Division")) {
            preferences = getSharedPreferences(getResources().getString(R.string.division_preference), MODE_PRIVATE);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();

            questionsByDigits.put("DIVISION11", gson.fromJson(preferences.getString("DIVISION11", ""), type));
            questionsByDigits.put("DIVISION22", gson.fromJson(preferences.getString("DIVISION22", ""), type));
            questionsByDigits.put("DIVISION33", gson.fromJson(preferences.getString("DIVISION33", ""), type));
            questionsByDigits.put("DIVISION32", gson.fromJson(preferences.getString("DIVISION32", ""), type));
            questionsByDigits.put("DIVISION31", gson.fromJson(preferences.getString("DIVISION31", ""), type));
            questionsByDigits.put("DIVISION21", gson.fromJson(preferences.getString("DIVISION21", ""), type));
        }

        // All state that generateQuestions and onClick read (operation, flags, division lists,
        // totalQuestions) has to be in place before the pool is built below.
        timeSpent = 0;
        userAnswer = "";
        correctCount = 0;
        questionNo = 1;

        totalQuestions = intent.getIntExtra("noOfQuestions", 25);

        questionNumberView = (TextView) findViewById(R.id.tv_questionNo);
        timerView = (TextView) findViewById(R.id.tv_timer);
        questionView = (TextView) findViewById(R.id.tv_question);
        answerView = (TextView) findViewById(R.id.tv_answer);

        questionPool = new ArrayList<>();
        generateQuestions();

        // The first question comes from index 0, and computeCorrectAnswer may swap its operands
        // for Subtraction before the text is set.
        firstOperand = questionPool.get(0).firstOperand;
        secondOperand = questionPool.get(0).secondOperand;
        computeCorrectAnswer();

        questionNumberView.setText("#" + questionNo);
        timerView.setText("00:00");
        questionView.setText(firstOperand + " " + operationSymbols.get(operation) + " " + secondOperand);

        timerHandler = new Handler();
        // Each run adds one second and formats it, showing hours only once they are non-zero. For
        // example, 75 s shows "01:15" and 3725 s shows "01:02:05". The count is the number of
        // ticks, not wall-clock time.
        timerRunnable = new Runnable() {
            @Override
            @SuppressLint("DefaultLocale")
            public void run() {
                timeSpent += 1;
                int hours = timeSpent / 3600;
                int minutes = (timeSpent % 3600) / 60;
                int seconds = timeSpent % 60;

                if (hours > 0) timerView.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                else timerView.setText(String.format("%02d:%02d", minutes, seconds));

                // The runnable re-posts itself, so it keeps ticking until the callback is removed
                // in onDestroy.
                timerHandler.postDelayed(timerRunnable, 1000);
            }
        };
        // The first tick comes after one second, so "00:00" set above is shown for the first
        // second.
        timerHandler.postDelayed(timerRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer, which would otherwise re-post itself after the screen is gone.
        timerHandler.removeCallbacks(timerRunnable);
    }
}
