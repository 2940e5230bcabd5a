/*
 * Shows the credits layout, and onClick finishes the activity when the clicked view's id is btnOK;
 * every other id is ignored.
 */
package com.branezo.rapidmaths;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class CreditsActivity extends AppCompatActivity implements View.OnClickListener {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credits_view);
    }
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnOK:
            {
                finish();
                break;
            }
        }
    }
}
