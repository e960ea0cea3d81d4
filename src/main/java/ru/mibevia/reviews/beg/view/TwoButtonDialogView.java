/*
 * Builds its whole layout in code: a vertical stack of a centered header over a row of two
 * buttons, filled in through the setters. No text or listener is set by default, so both buttons
 * start blank and do nothing until they are configured.
 */
package ru.mibevia.reviews.beg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One screen of the rate-the-app prompt: a header above a negative and a positive button.
 */
public class TwoButtonDialogView extends LinearLayout {

    private final TextView header;
    private final Button negativeButton;
    private final Button positiveButton;

    public TwoButtonDialogView(Context context) {
        // Chains to the attribute constructor so code and XML inflation share one setup.
        this(context, null);
    }

    public TwoButtonDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16 dp converted to pixels and rounded; e.g. density 2.75 gives 44 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        header = new TextView(context);
        // Size in sp, the unit setTextSize uses when no unit is given.
        header.setTextSize(18);
        header.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        // END gravity pushes both buttons to the trailing edge; the negative button is added
        // first, so it sits before the positive one.
        buttons.setGravity(Gravity.END);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeader(CharSequence text) {
        header.setText(text);
    }

    public void setPositiveText(CharSequence text) {
        positiveButton.setText(text);
    }

    public void setNegativeText(CharSequence text) {
        negativeButton.setText(text);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
