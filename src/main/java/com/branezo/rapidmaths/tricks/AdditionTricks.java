package com.branezo.rapidmaths.tricks;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branezo.rapidmaths.R;

/**
 * Shows the addition tricks; opened from the info button of the options screen.
 */
public class AdditionTricks extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is the whole screen; this activity keeps no state.
        setContentView(R.layout.activity_addition_tricks);
    }
}
