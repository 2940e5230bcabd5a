/*
 * Robolectric tests of the end of a test. A perfect score leads to the perfect result screen, and
 * Home then shows the saved time. Wrong answers lead to a result screen listing each one with its
 * correct answer. Screen names reach the tracker, and an ad that fails to load does not hold back
 * the result.
 */
package com.branezo.rapidmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branezo.rapidmaths.question.QuestionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void allRightOpensThePerfectResultAndHomeShowsTheSavedTime() throws Exception {
        QuestionsActivity test = Screens.startTest("Multiplication", true, false, false, 10);
        // Lets five seconds pass on the main looper so the timer reads nonzero. The text is
        // captured before answering, because answering moves no clock time.
        Screens.waitSeconds(5);
        String shown = Screens.text(test, R.id.tv_timer);
        for (int i = 0; i < 10; i++) Screens.answer(test, true);

        PerfectResultActivity result = Screens.follow(PerfectResultActivity.class);
        assertEquals("10", Screens.text(result, R.id.tv_number_of_correct_answers));
        assertEquals("10", Screens.text(result, R.id.tv_total_questions));
        assertEquals("100.0", Screens.text(result, R.id.tv_accuracy));
        Screens.tap(result, "Home");
        View multiplication = ((RecyclerView) Screens.follow(MainActivity.class).findViewById(R.id.recycler_view)).getChildAt(2);
        // Multiplication is row 2. Under an hour, the saved time shows as the timer's mm:ss
        // followed by mins.
        assertEquals(shown + " mins", Screens.text(multiplication, R.id.time_spent));
    }

    @Test
    public void wrongAnswersOpenTheResultListingEachWithTheCorrectAnswer() throws Exception {
        QuestionsActivity test = Screens.startTest("Addition", false, true, false, 9);
        ArrayList<String[]> wrong = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            String question = Screens.text(test, R.id.tv_question), correct = Screens.correctAnswer(test);
            // Questions 3 and 8 are answered wrong, and each row is stored as number, question,
            // given answer and correct answer, in column order. The given answer is shown as an
            // integer plus a space, so a leading zero made by the digit shift drops out: a correct
            // 91 typed as 02 shows as "2 ".
            if (i == 3 || i == 8) wrong.add(new String[] {"" + i, question, Integer.parseInt(Screens.answer(test, false)) + " ", correct});
            else Screens.answer(test, true);
        }

        ResultActivity result = Screens.follow(ResultActivity.class);
        assertEquals("7", Screens.text(result, R.id.tv_number_of_correct_answers));
        assertEquals("2", Screens.text(result, R.id.tv_number_of_incorrect_answers));
        assertEquals("9", Screens.text(result, R.id.tv_total_questions));
        // Accuracy is shown to at most two decimals: 7 of 9 is 77.777…%, shown as 77.78, while the
        // perfect case shows 100.0.
        assertEquals("77.78", Screens.text(result, R.id.tv_accuracy));
        RecyclerView rows = (RecyclerView) result.findViewById(R.id.answer_view);
        // Only wrong answers are listed, one row each, in question order.
        assertEquals(2, rows.getChildCount());
        int[] columns = {R.id.question_number, R.id.question, R.id.answer, R.id.correct_answer};
        for (int row = 0; row < 2; row++)
            for (int column = 0; column < 4; column++)
                assertEquals(wrong.get(row)[column], Screens.text(rows.getChildAt(row), columns[column]));
        Screens.tap(result, "Home");
        Screens.awaitStartedActivity(MainActivity.class);
    }

    @Test
    public void screensReportTheirNamesAndNoAdDelaysTheResult() throws Exception {
        ((RecyclerView) Screens.openMain().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Screens.tap(Screens.follow(OptionsActivity.class), "Start");
        QuestionsActivity test = Screens.follow(QuestionsActivity.class);
        // The ad listener logs the failed load under the Ad Load tag as soon as the test screen is
        // up.
        assertEquals("onAdFailedToLoad", ShadowLog.getLogsForTag("Ad Load").get(0).msg);
        for (int i = 0; i < 10; i++) Screens.answer(test, true);
        // The perfect result still opens although no ad loaded.
        Screens.follow(PerfectResultActivity.class);

        String tracked = "";
        for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("Tracker")) tracked += hit.msg + "\n";
        // The tracker logs one line per screen name. With DOTALL, the pattern needs Main, Options
        // Addition and Perfect Result View in that order, with other lines allowed between them
        // but none after the last.
        assertTrue(tracked, tracked.matches("(?s).*: Main Screen\n.*: Options Addition\n.*: Perfect Result View\n"));
    }
}
