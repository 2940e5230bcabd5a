/*
 * Robolectric test of the launcher on a first launch. It stores division question pairs in a
 * preference file before opening the intro. Once the intro is marked seen, a later launch opens
 * Main instead.
 */
package com.branezo.rapidmaths;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.branezo.rapidmaths.intro.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void storesDivisionPairsThenOpensIntroOnFirstLaunchAndMainAfter() throws Exception {
        Activity splash = Screens.launch();
        Screens.follow(IntroActivity.class);

        SharedPreferences divisions = splash.getSharedPreferences(splash.getString(R.string.division_preference), Context.MODE_PRIVATE);
        // Each listed key must hold a string starting with [", the start of an encoded list of
        // quoted pairs.
        for (String key : new String[] {"DIVISION11", "DIVISION21", "DIVISION22", "DIVISION31", "DIVISION32", "DIVISION33"})
            assertTrue(key, divisions.getString(key, "").startsWith("[\""));
        String oneByOne = divisions.getString("DIVISION11", "");
        // Pairs are stored as "first,second" operand text. The DIVISION11 list must include 4,2
        // and no pair whose second operand is 1.
        assertTrue(oneByOne.contains("\"4,2\""));
        assertFalse(oneByOne.contains(",1\""));
        assertFalse(divisions.contains("DIVISION12"));

        // openMain marks the intro seen and launches again; this time follow requires Main.
        Screens.openMain();
    }
}
