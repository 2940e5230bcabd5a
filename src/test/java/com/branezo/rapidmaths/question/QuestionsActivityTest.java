/*
 * Robolectric tests of the question screen, driven by the extras Options sends. They cover operand
 * sizes, subtractions that never go negative, divisions taken only from stored pairs, and the
 * numpad with its Del and Clear keys. They also cover moving on once an answer is complete, ending
 * a test longer than 127 questions on its last one, and the confirm dialog that ends a test early
 * and saves the time.
 */
package com.branezo.rapidmaths.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.branezo.rapidmaths.MainActivity;
import com.branezo.rapidmaths.PerfectResultActivity;
import com.branezo.rapidmaths.R;
import com.branezo.rapidmaths.Screens;
import com.branezo.rapidmaths.intro.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    @Test
    public void asksQuestionsOfTheChosenSizesWhileTheTimerTicks() {
        QuestionsActivity test = Screens.startTest("Multiplication", false, false, true, 10);
        assertEquals("#1", Screens.text(test, R.id.tv_questionNo));
        // With three-digit only, both operands have exactly three digits, and the first class in
        // the pattern rules out a leading zero.
        assertTrue(Screens.text(test, R.id.tv_question).matches("[1-9]\\d\\d \\* [1-9]\\d\\d"));
        assertEquals("00:00", Screens.text(test, R.id.tv_timer));
        // The timer shows whole seconds as mm:ss and advances only as the main looper clock
        // passes.
        Screens.waitSeconds(1);
        assertEquals("00:01", Screens.text(test, R.id.tv_timer));
        Screens.waitSeconds(1);
        assertEquals("00:02", Screens.text(test, R.id.tv_timer));
    }

    @Test
    public void subtractionIsNeverNegativeAndDivisionAsksOnlyStoredPairs() throws Exception {
        // Launching runs the splash, which stores the division pairs before starting the intro, so
        // waiting for the intro means the pairs can be read.
        Context app = Screens.launch().getApplicationContext();
        Screens.awaitStartedActivity(IntroActivity.class);
        String stored = app.getSharedPreferences(app.getString(R.string.division_preference), Context.MODE_PRIVATE).getAll().toString();
        for (String operation : new String[] {"Subtraction", "Division"}) {
            QuestionsActivity test = Screens.startTest(operation, true, true, false, 10);
            for (int i = 0; i < 10; i++) {
                String[] question = Screens.text(test, R.id.tv_question).split(" ");
                // One- and two-digit sizes are allowed, so each operand has at most two digits,
                // and the first is never smaller than the second.
                assertTrue(question[0].length() <= 2 && question[2].length() <= 2);
                assertTrue(Integer.parseInt(question[0]) >= Integer.parseInt(question[2]));
                // Every division question must match a stored pair, written as quoted
                // "first,second" text.
                if (operation.equals("Division")) assertTrue(stored.contains("\"" + question[0] + "," + question[2] + "\""));
                Screens.answer(test, true);
            }
        }
    }

    @Test
    public void numpadTypesClearsAndDeletesAndACompleteAnswerMovesOn() {
        QuestionsActivity test = Screens.startTest("Addition", false, false, true, 10);
        // A wrong answer as long as the correct one still moves on, here from #1 to #2, and the
        // answer box resets to ?.
        Screens.answer(test, false);
        assertEquals("#2", Screens.text(test, R.id.tv_questionNo));
        assertEquals("?", Screens.text(test, R.id.tv_answer));

        // A sum of two three-digit numbers has three or four digits, so two typed digits never
        // complete an answer.
        String typed = Screens.correctAnswer(test).substring(0, 2);
        Screens.press(test, typed.charAt(0));
        Screens.press(test, typed.charAt(1));
        assertEquals(typed, Screens.text(test, R.id.tv_answer));
        // Del removes the last digit; Clear empties the box to "", not to the ? placeholder.
        Screens.tap(test, "Del");
        assertEquals(typed.substring(0, 1), Screens.text(test, R.id.tv_answer));
        Screens.tap(test, "Clear");
        assertEquals("", Screens.text(test, R.id.tv_answer));
        Screens.answer(test, true);
        assertEquals("#3", Screens.text(test, R.id.tv_questionNo));
    }

    @Test
    public void aTestOfOver127QuestionsEndsAtItsLastAPerfectScoreIsPerfectAndTheTimerStops() throws Exception {
        // 130 goes past 127, the largest byte value, and the test must still end right after
        // question 130. The controller is kept so the activity can be destroyed afterwards.
        ActivityController<QuestionsActivity> controller = Robolectric.buildActivity(QuestionsActivity.class, Screens.testIntent("Addition", true, false, false, 130)).setup();
        for (int i = 0; i < 130; i++) Screens.answer(controller.get(), true);
        assertTrue(controller.get().isFinishing());
        Screens.awaitStartedActivity(PerfectResultActivity.class);

        // After destroy, the timer text must stay the same through five more seconds, so the
        // ticking stops with the activity.
        controller.destroy();
        String shown = Screens.text(controller.get(), R.id.tv_timer);
        Screens.waitSeconds(5);
        assertEquals(shown, Screens.text(controller.get(), R.id.tv_timer));
    }

    @Test
    public void endingTheTestAsksFirstAndYesSavesTheTimeAndOpensMain() throws Exception {
        QuestionsActivity test = Screens.startTest("Subtraction", false, true, false, 10);
        // A back-key down followed by an up triggers back handling, which must ask before ending
        // the test.
        test.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        test.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, Screens.viewsWithText(dialog.getWindow().getDecorView(), "End Test").size());
        // The negative button keeps the test running; waitSeconds(0) runs posted work without
        // moving the clock.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitSeconds(0);
        assertFalse(dialog.isShowing() || test.isFinishing());

        // 65 seconds takes the timer past a minute, so the minutes field is checked as well.
        Screens.waitSeconds(65);
        String shown = Screens.text(test, R.id.tv_timer);
        Screens.tap(test, "Back");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitSeconds(0);
        assertTrue(test.isFinishing());
        long saved = test.getSharedPreferences("Subtraction", Context.MODE_PRIVATE).getLong("TimeSpent", 0);
        // TimeSpent holds whole seconds, and formatted as mm:ss it must equal the timer shown; for
        // example, 65 s gives 01:05.
        assertEquals(shown, String.format("%02d:%02d", saved / 60, saved % 60));
        assertTrue(saved >= 60);
        MainActivity main = Screens.follow(MainActivity.class);
        // Main shows the same mm:ss followed by mins.
        assertEquals(1, Screens.viewsWithText(main.getWindow().getDecorView(), shown + " mins").size());
    }
}
