/*
 * Declares a text callback contract, marked NoCopySpan, with one Editable method and two
 * start/lengthBefore/lengthAfter range methods.
 */
package com.hanks.lineheightedittext;

import android.text.Editable;
import android.text.NoCopySpan;

public interface TextWatcher extends NoCopySpan {
    void a(Editable text);

    void a(CharSequence text, int start, int lengthBefore, int lengthAfter);

    void b(CharSequence text, int start, int lengthBefore, int lengthAfter);
}
