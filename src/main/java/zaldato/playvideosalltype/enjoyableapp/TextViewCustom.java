/*
 * A TextView that applies the same asset font in each of its three constructors, so views inflated
 * from XML and views built in code look the same.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCustom extends TextView {


    public TextViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        // A new Typeface is loaded from assets for every instance, and the path must match the
        // asset file name exactly, spaces included.
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(),  "fonts/Beathy Demo Version.ttf");
        setTypeface(customFont);
    }

    public TextViewCustom(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {

        super(context, attrs);
        applyCustomFont(context);
    }



}
