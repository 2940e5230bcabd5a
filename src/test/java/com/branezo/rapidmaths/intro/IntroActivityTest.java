/*
 * Robolectric test of the two-page intro shown on first launch. Next and Prev turn the pager and
 * update the buttons and the pagination image. GOT IT on the last page closes the intro, opens
 * Main and records that the intro was seen, so later launches skip it.
 */
package com.branezo.rapidmaths.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.branezo.rapidmaths.MainActivity;
import com.branezo.rapidmaths.R;
import com.branezo.rapidmaths.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Checks one page's whole state together: pager index, the Next button's label, Prev's
     * visibility and which pagination drawable is shown.
     */
    private static void assertPage(IntroActivity intro, int page, String next, int prevVisibility, int pagination) {
        assertEquals(page, ((ViewPager) intro.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(next, ((Button) intro.findViewById(R.id.buttonNext)).getText().toString());
        assertEquals(prevVisibility, intro.findViewById(R.id.buttonPrev).getVisibility());
        assertEquals(pagination, shadowOf(((ImageView) intro.findViewById(R.id.ivPagination)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextAndPrevTurnThePagesAndGotItOpensMainForGood() throws Exception {
        Screens.launch();
        IntroActivity intro = Screens.follow(IntroActivity.class);
        // On page 0, Prev is GONE.
        assertPage(intro, 0, "NEXT", View.GONE, R.drawable.pagination_view_1);

        Screens.tap(intro, R.id.buttonNext);
        assertPage(intro, 1, "GOT IT", View.VISIBLE, R.drawable.pagination_view_2);
        assertEquals("PREV", ((Button) intro.findViewById(R.id.buttonPrev)).getText().toString());

        Screens.tap(intro, R.id.buttonPrev);
        assertPage(intro, 0, "NEXT", View.GONE, R.drawable.pagination_view_1);

        Screens.tap(intro, R.id.buttonNext);
        // The second tap lands on the last page, where the button reads GOT IT, so it ends the
        // intro instead of turning the page.
        Screens.tap(intro, R.id.buttonNext);
        assertTrue(intro.isFinishing());
        Screens.awaitStartedActivity(MainActivity.class);
        // The default of true makes this fail unless the flag was written as false.
        assertFalse(intro.getSharedPreferences("isFirstTimeAppLaunch", 0).getBoolean("isFirstTimeAppLaunch", true));

        // A fresh launch now goes straight to Main.
        Screens.launch();
        Screens.awaitStartedActivity(MainActivity.class);
    }
}
