/*
 * Robolectric tests of the options screen reached from a Main row. It has digit-size check boxes
 * and a question-count radio table, both remembered per operation, and a Start that passes the
 * choices to the test as extras. It warns when no size is chosen, shows a complexity hint dialog,
 * and has an info button that opens each operation's tricks screen and is hidden for Division.
 */
package com.branezo.rapidmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.branezo.rapidmaths.question.QuestionsActivity;
import com.branezo.rapidmaths.tricks.AdditionTricks;
import com.branezo.rapidmaths.tricks.MultiplicationTricks;
import com.branezo.rapidmaths.tricks.SubtractionTricks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    private MainActivity main;

    /**
     * Each test starts from a freshly opened Main with the intro marked seen, so the operation
     * rows exist to tap.
     */
    @Before
    public void openMain() throws Exception {
        main = Screens.openMain();
    }

    /** Taps Main's row for the operation (0 Addition to 3 Division) and opens Options. */
    private OptionsActivity options(int row) throws Exception {
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        // follow rebuilds Options from its parcelled intent, so the extras must survive parcelling
        // as they do on a device.
        return Screens.follow(OptionsActivity.class);
    }

    private static boolean checked(OptionsActivity options, int id) {
        return ((CompoundButton) options.findViewById(id)).isChecked();
    }

    @Test
    public void submitStartsTheTestWithTheChoicesRememberedPerOperation() throws Exception {
        // Fresh defaults for an operation: two-digit on, one-digit off, ten questions.
        OptionsActivity options = options(0);
        assertFalse(checked(options, R.id.checkboxIsSingleDigit));
        assertTrue(checked(options, R.id.checkboxIsTwoDigit));
        assertTrue(checked(options, R.id.rb_noOfQuestions10));

        Screens.tap(options, R.id.checkboxIsSingleDigit);
        // Tapping 100 and then 25 checks that the count buttons stay exclusive although they sit
        // in different table rows: only the last tap stays checked.
        Screens.tap(options, R.id.rb_noOfQuestions100);
        Screens.tap(options, R.id.rb_noOfQuestions25);
        assertFalse(checked(options, R.id.rb_noOfQuestions10));
        assertFalse(checked(options, R.id.rb_noOfQuestions100));
        Screens.tap(options, "Start");
        // Start also finishes Options, so the test screen replaces it.
        assertTrue(options.isFinishing());
        Intent test = Screens.awaitStartedActivity(QuestionsActivity.class);
        assertEquals("Addition", test.getStringExtra("OperationType"));
        assertTrue(test.getBooleanExtra("isOneDigit", false));
        assertTrue(test.getBooleanExtra("isTwoDigit", false));
        // The defaults passed to the boolean getters make each assert fail if the extra is
        // missing; isThreeDigit must be sent, and sent as false.
        assertFalse(test.getBooleanExtra("isThreeDigit", true));
        assertEquals(25, test.getIntExtra("noOfQuestions", 0));

        // Reopening Addition shows the saved choices, while Subtraction in row 1 keeps the
        // defaults, so the choices are stored separately for each operation.
        options = options(0);
        assertTrue(checked(options, R.id.checkboxIsSingleDigit));
        assertTrue(checked(options, R.id.rb_noOfQuestions25));
        assertFalse(checked(options, R.id.rb_noOfQuestions10));
        options = options(1);
        assertFalse(checked(options, R.id.checkboxIsSingleDigit));
        assertTrue(checked(options, R.id.rb_noOfQuestions10));
    }

    @Test
    public void noDigitSizeOnlyWarnsAndBackOpensMain() throws Exception {
        OptionsActivity options = options(2);
        // Unticking the only default size leaves no size chosen.
        Screens.tap(options, R.id.checkboxIsTwoDigit);
        Screens.tap(options, "Start");
        assertEquals("Please select Complexity..", ShadowToast.getTextOfLatestToast());
        // Start then only shows the toast, and no activity starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Screens.tap(options, "Back");
        // Back starts Main as a new activity.
        Screens.awaitStartedActivity(MainActivity.class);
    }

    @Test
    public void complexityHintShowsUntilOk() throws Exception {
        Screens.tap(options(0), "Complexity ?");
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        // The dialog's own OK button dismisses it.
        hint.findViewById(R.id.btnOK).performClick();
        assertFalse(hint.isShowing());
    }

    @Test
    public void infoOpensTheOperationsTricksAndIsGoneForDivision() throws Exception {
        Class<?>[] screens = {AdditionTricks.class, SubtractionTricks.class, MultiplicationTricks.class};
        int[] tricks = {R.string.addition_tricks, R.string.subtraction_tricks, R.string.multiplication_tricks};
        for (int row = 0; row < 3; row++) {
            Screens.tap(options(row), R.id.info_button);
            Activity screen = Screens.follow(screens[row].asSubclass(Activity.class));
            // Each tricks screen must show its operation's tricks text exactly once.
            assertEquals(1, Screens.viewsWithText(screen.getWindow().getDecorView(), screen.getString(tricks[row])).size());
        }
        // For Division the info button is GONE, so it takes no space as well as not showing.
        assertEquals(View.GONE, options(3).findViewById(R.id.info_button).getVisibility());
    }
}
