package com.branezo.rapidmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.branezo.rapidmaths.question.QuestionsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Drives the app as a user does: starts the launcher activity, and follows each activity that a
 * screen starts.
 */
public final class Screens {

    /** Launches the app once its intro has been seen, and follows it to Main. */
    public static MainActivity openMain() throws Exception {
        // Marks the intro as seen so the launch goes to Main instead of the intro.
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirstTimeAppLaunch", Context.MODE_PRIVATE).edit().putBoolean("isFirstTimeAppLaunch", false).commit();
        launch();
        return follow(MainActivity.class);
    }

    /** Starts the activity that the launcher starts, as the launcher starts it. */
    public static Activity launch() throws ClassNotFoundException {
        // Resolves the launcher intent by package, so the manifest decides the first activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.branezo.rapidmaths");
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Waits for the next started activity, checks its class, and starts it from its intent, parcelled as the system delivers it. */
    public static <T extends Activity> T follow(Class<T> expected) throws InterruptedException {
        // A round trip through a Parcel makes every extra survive parcelling, as the AnswerItem
        // lists must on a device.
        Parcel parcel = Parcel.obtain();
        awaitStartedActivity(expected).writeToParcel(parcel, 0);
        // Rewinds so reading starts at the first byte written.
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(expected, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    /** Clicks the view, then runs what the click posted. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Clicks the control labelled with the text, as the layout routes it. */
    public static void tap(Activity activity, String label) {
        ArrayList<View> found = viewsWithText(activity.getWindow().getDecorView(), label);
        // Exactly one match is required, so a label shared by two views fails instead of tapping
        // the wrong one.
        assertEquals(label, 1, found.size());
        tap(found.get(0));
    }

    public static ArrayList<View> viewsWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the seconds pass on the main thread's clock, running what falls due. */
    public static void waitSeconds(int seconds) {
        // Advances the looper's clock, so timers posted with delays fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts a test with the extras that Options sends. */
    public static QuestionsActivity startTest(String operation, boolean oneDigit, boolean twoDigit, boolean threeDigit, int questions) {
        return Robolectric.buildActivity(QuestionsActivity.class, testIntent(operation, oneDigit, twoDigit, threeDigit, questions)).setup().get();
    }

    public static Intent testIntent(String operation, boolean oneDigit, boolean twoDigit, boolean threeDigit, int questions) {
        return new Intent(RuntimeEnvironment.getApplication(), QuestionsActivity.class)
                .putExtra("isOneDigit", oneDigit).putExtra("isTwoDigit", twoDigit).putExtra("isThreeDigit", threeDigit)
                .putExtra("noOfQuestions", questions).putExtra("OperationType", operation);
    }

    /** The correct answer to the question shown. */
    public static String correctAnswer(Activity test) {
        // The question reads "a op b" with single spaces, e.g. "12 * 34".
        String[] question = text(test, R.id.tv_question).split(" ");
        int a = Integer.parseInt(question[0]), b = Integer.parseInt(question[2]);
        switch (question[1]) {
            case "+": return "" + (a + b);
            case "-": return "" + (a - b);
            case "*": return "" + (a * b);
            // Any other operator is integer division: "84 / 4" gives 21.
            default: return "" + (a / b);
        }
    }

    /** Types an answer on the numpad keys, the correct one or each digit one more, and returns it. */
    public static String answer(Activity test, boolean right) {
        String typed = "";
        for (char digit : correctAnswer(test).toCharArray()) {
            // Adds one to each digit, with 9 wrapping to 0, so 19 becomes 20 and 9 becomes 0. The
            // wrong answer keeps the right one's length, which completes it.
            if (!right) digit = (char) ('0' + (digit - '0' + 1) % 10);
            typed += digit;
            press(test, digit);
        }
        return typed;
    }

    /** Presses the numpad key of the digit. */
    public static void press(Activity test, char digit) {
        tap(test, test.getResources().getIdentifier("button" + digit, "id", test.getPackageName()));
    }

    private static void tap(View view) {
        view.performClick();
        // Runs what the click posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to five seconds for the next started activity, checks its class and returns its intent. */
    public static Intent awaitStartedActivity(Class<? extends Activity> expected) throws InterruptedException {
        Intent intent = null;
        // Up to 50 rounds of 100 ms, about five seconds of real time, for starts posted late.
        for (int i = 0; i < 50 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) Thread.sleep(100);
        }
        assertNotNull("no activity started", intent);
        // Only the class name is compared, not the extras.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
