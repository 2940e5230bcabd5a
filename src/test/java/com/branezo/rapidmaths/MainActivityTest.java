/*
 * Robolectric tests of the home screen. It lists the four operations with icons and stored
 * practice time, opens Options for a tapped row, and opens a Credits screen whose OK closes it.
 */
package com.branezo.rapidmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsEachOperationWithIconAndTimeSpentAndOpensItsOptions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Seeds per-operation preference files with seconds under TimeSpent. 3725 s is 1 h 2 min 5
        // s and 125 s is 2 min 5 s, so both display formats are checked. Operations with nothing
        // stored show zero.
        context.getSharedPreferences("Addition", Context.MODE_PRIVATE).edit().putLong("TimeSpent", 3725).commit();
        context.getSharedPreferences("Subtraction", Context.MODE_PRIVATE).edit().putLong("TimeSpent", 125).commit();
        RecyclerView rows = (RecyclerView) Screens.openMain().findViewById(R.id.recycler_view);

        String[] names = {"Addition", "Subtraction", "Multiplication", "Division"};
        // An hour or more shows as hh:mm:ss hours, anything shorter as mm:ss mins.
        String[] times = {"01:02:05 hours", "02:05 mins", "00:00 mins", "00:00 mins"};
        int[] icons = {R.drawable.addition_icon, R.drawable.subtract_icon, R.drawable.multiplication_icon, R.drawable.division_icon};
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            assertEquals(names[i], Screens.text(row, R.id.operation_name));
            assertEquals(times[i], Screens.text(row, R.id.time_spent));
            // Compares the resource id the drawable was created from, as Robolectric's shadow
            // records it.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.operation_icon)).getDrawable()).getCreatedFromResId());
        }

        rows.getChildAt(3).performClick();
        // Row 3 is Division; Options learns the operation from the OperationType extra.
        assertEquals("Division", Screens.awaitStartedActivity(OptionsActivity.class).getStringExtra("OperationType"));
    }

    @Test
    public void creditsOpenAndOkClosesThem() throws Exception {
        MainActivity main = Screens.openMain();
        Screens.tap(main, "Credits");
        CreditsActivity credits = Screens.follow(CreditsActivity.class);
        Screens.tap(credits, R.id.btnOK);
        // OK closes Credits by finishing it.
        assertTrue(credits.isFinishing());
    }
}
