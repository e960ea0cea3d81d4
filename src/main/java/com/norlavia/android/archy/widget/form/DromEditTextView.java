/*
 * Builds a vertical form field in code: a title, an ActionEditText and a subtitle. Title and
 * subtitle text come from XML attributes and are hidden when empty. Each edit to the input is
 * forwarded to one optional listener. setEnabled greys out the title and input, but not the
 * subtitle.
 */
package com.norlavia.android.archy.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.util.LayoutHelper;
import com.norlavia.android.commons.util.Px;

public class DromEditTextView extends LinearLayout {

    private final TextView titleView;
    private final ActionEditText editText;
    private final TextView subtitleView;

    private TextChangedListener textChangedListener;

    public DromEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DromEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);

        titleView = new TextView(context);
        editText = new ActionEditText(context);
        subtitleView = new TextView(context);

        // The same params object is passed to addView, so the margins set on it further down still
        // apply to the added input.
        LayoutParams editTextParams = LayoutHelper.linearLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(titleView, LayoutHelper.linearLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, editTextParams);
        addView(subtitleView, LayoutHelper.linearLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleView.setTextSize(16);

        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setTextSize(16);
        editText.setTextColor(Color.BLACK);

        // Negative margins pull the input 8dp up toward the title and 2dp to the left.
        editTextParams.topMargin = Px.dpToPx(getResources(), -8f);
        editTextParams.leftMargin = Px.dpToPx(getResources(), -2f);

        subtitleView.setTextColor(ContextCompat.getColor(context, R.color.gray));
        subtitleView.setTextSize(12);
        // LinkMovementMethod makes clickable spans in the subtitle respond to taps.
        subtitleView.setMovementMethod(LinkMovementMethod.getInstance());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DromEditTextView);
        String titleStr = a.getString(R.styleable.DromEditTextView_editTitle);
        String subtitleStr = a.getString(R.styleable.DromEditTextView_editSubtitle);
        a.recycle();

        // Both setters hide their view when the attribute is absent.
        setTitle(titleStr);
        setSubtitle(subtitleStr);

        // default paddings
        int padding = getResources().getDimensionPixelOffset(R.dimen.container_vpadding);
        int padding1 = getResources().getDimensionPixelOffset(R.dimen.container_hpadding);
        // Horizontal padding is always replaced by container_hpadding. Top and bottom keep a
        // non-zero XML value, and zero counts as unset. For example, with a 16px vpadding at
        // density 2, the bottom becomes 16 - 8 = 8px.
        setPadding(
                padding1,
                getPaddingTop() == 0 ? padding : getPaddingTop(),
                padding1,
                getPaddingBottom() == 0 ? padding - Px.dpToPx(getResources(), 4f) : getPaddingBottom()
        );

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener field is read on every change, so it can be set or replaced at any
                // time. setText calls made in code also reach it.
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTitle(CharSequence title) {
        // Hiding the title leaves its old text in place; only a non-empty title replaces it.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Enabling sets black text, which replaces any colour set earlier on the title or input.
        int color = enabled ? Color.BLACK : ContextCompat.getColor(getContext(), R.color.gray_disabled);

        titleView.setTextColor(color);
        editText.setTextColor(color);
        editText.setEnabled(enabled);
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public ActionEditText getEditText() {
        return editText;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public interface TextChangedListener {
        void onTextChanged(CharSequence text);
    }

}
