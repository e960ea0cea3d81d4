// Stand-in for LineHeightEditText (com.hanks, not served here): an AppCompat EditText; line height
// comes from the platform's android:lineSpacingExtra / lineSpacingMultiplier attributes.
package com.hanks.lineheightedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LineHeightEditText extends AppCompatEditText {

    public LineHeightEditText(Context context) {
        super(context);
    }

    public LineHeightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineHeightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
