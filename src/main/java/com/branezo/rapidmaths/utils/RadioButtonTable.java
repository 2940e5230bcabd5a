/*
 * Makes RadioButtons spread across a TableLayout's rows behave as one exclusive group, since they
 * sit in separate row ViewGroups rather than in one RadioGroup. After inflation, each RadioButton
 * directly inside a row gets this table as its click listener. A click records that button as
 * active and unchecks the one recorded before. The checked id is read from that record, not from
 * the buttons' own states.
 */
package com.branezo.rapidmaths.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;

/**
 * A table whose RadioButtons, spread over its rows, act as one group: checking one unchecks the
 * one checked before.
 */
public class RadioButtonTable extends TableLayout implements View.OnClickListener {

    /**
     * The one button the table treats as checked; null until a click or a setActiveRadioButton
     * call, so a button checked only in the layout is not recorded here.
     */
    private RadioButton activeRadioButton;

    public RadioButtonTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The rows exist only once inflation has finished. Each direct child is cast to ViewGroup,
        // and only RadioButtons one level down get the listener.
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup row = (ViewGroup) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof RadioButton) row.getChildAt(j).setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        setActiveRadioButton((RadioButton) view);
    }

    public void setActiveRadioButton(RadioButton radioButton) {
        // Unchecks only a different previous button, so selecting the current one again leaves it
        // checked.
        if (activeRadioButton != null && activeRadioButton != radioButton) activeRadioButton.setChecked(false);
        radioButton.setChecked(true);
        activeRadioButton = radioButton;
    }

    public int getCheckedRadioButtonId() {
        // Gives View.NO_ID until some button has been made active.
        return activeRadioButton == null ? View.NO_ID : activeRadioButton.getId();
    }
}
