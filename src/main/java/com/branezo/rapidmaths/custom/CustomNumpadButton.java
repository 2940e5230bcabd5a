/*
 * A button that swaps its typeface for a light Roboto font read from the app's assets. Every
 * constructor applies it, so the font is set whether the button is built in code or inflated from
 * XML, with or without a default style.
 */
package com.branezo.rapidmaths.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CustomNumpadButton extends AppCompatButton {

    public CustomNumpadButton(Context context) {
        super(context);
        applyFont();
    }

    public CustomNumpadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CustomNumpadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    /**
     * Each button loads its own Typeface from the asset file at construction time.
     */
    private void applyFont(){
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/roboto_light.ttf");
        setTypeface(myTypeface);
    }
}
