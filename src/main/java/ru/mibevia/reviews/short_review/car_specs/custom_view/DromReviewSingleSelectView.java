/*
 * A FrameLayout that shows a spinner whose closed state displays a title, an optional required
 * mark and the selected option. A transparent overlay on top catches touches, drives the pressed
 * background and, on a short tap, clicks the frame, whose click listener opens the spinner. Title,
 * options and the required flag are read from XML attributes at construction and can be changed
 * later through setters, each of which refreshes the inner Adapter. The Adapter reads these fields
 * from the outer view on every call.
 */
package ru.mibevia.reviews.short_review.car_specs.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.util.LayoutHelper;
import com.norlavia.android.commons.util.Px;

public class DromReviewSingleSelectView extends FrameLayout {

    public Spinner spinner;
    private View touchOverlay;
    private CharSequence title;
    private Adapter adapter;
    private boolean isRequired;

    private CharSequence[] options;

    public DromReviewSingleSelectView(Context context) {
        this(context, null);
    }

    public DromReviewSingleSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DromReviewSingleSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        // padding supplies the vertical padding and padding_0 the left padding in the later
        // setPadding call. rightPadding becomes the spinner's right margin.
        int padding = getResources().getDimensionPixelOffset(ru.mibevia.reviews.R.dimen.drom_review_cost_edit_padding);
        int padding_0 = getResources().getDimensionPixelOffset(ru.mibevia.reviews.R.dimen.padding_0);

        int rightPadding = getResources().getDimensionPixelOffset(R.dimen.spinner_hpadding);

        spinner = new AppCompatSpinner(context);
        // SRC_ATOP keeps the shape of the spinner's background drawable but paints its pixels
        // white.
        spinner.getBackground().setColorFilter(getResources()
                .getColor(ru.mibevia.reviews.R.color.white), PorterDuff.Mode.SRC_ATOP);

        FrameLayout.LayoutParams lp = LayoutHelper.frameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = Px.dpToPx(getResources(), 2);
        lp.topMargin = Px.dpToPx(getResources(), 2);
        lp.rightMargin = rightPadding;
        // The spinner is added before the overlay, so the overlay is drawn above it and receives
        // touches first.
        addView(spinner, lp);

        initTouchOverlay();

        // Two styleable sets are read: title and options from one, and isRequired (default false)
        // from the other. Both arrays are recycled after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DromSingleSelectView);
        title = a.getString(R.styleable.DromSingleSelectView_title);
        options = a.getTextArray(R.styleable.DromSingleSelectView_options);

        TypedArray b = context.obtainStyledAttributes(attrs, ru.mibevia.reviews.R.styleable.DromReviewSingleSelectView);
        isRequired = b.getBoolean(ru.mibevia.reviews.R.styleable.DromReviewSingleSelectView_isRequired, false);

        a.recycle();
        b.recycle();

        //here we position our spinner relative to the root content view
        setPadding(padding_0,
                padding,
                Build.VERSION.SDK_INT < 23 ? Px.dpToPx(getResources(), 20) : Px.dpToPx(getResources(), 8),
                padding);

        // The adapter is created last, after title, options and isRequired are read, so its first
        // getView call sees them.
        spinner.setAdapter(adapter = new Adapter());
    }

    /**
     * Each setter stores its value and calls notifyDataSetChanged, so the spinner rebuilds its
     * closed view with the new value.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        adapter.notifyDataSetChanged();
    }

    /**
     * A null array is allowed, and getCount then reports 0.
     */
    public void setOptions(CharSequence[] options) {
        this.options = options;
        adapter.notifyDataSetChanged();
    }

    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
        adapter.notifyDataSetChanged();
    }

    /**
     * The overlay and spinner are disabled along with the frame. The refresh lets getView switch
     * the title to the disabled gray.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        touchOverlay.setEnabled(enabled);
        spinner.setEnabled(enabled);

        adapter.notifyDataSetChanged();
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public void setItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    /**
     * The frame gets the selector background so the overlay can set its pressed state. The frame's
     * click listener forwards to spinner.performClick, which opens the drop-down.
     */
    private void initTouchOverlay() {
        this.touchOverlay = new View(getContext());
        touchOverlay.setOnTouchListener(touchListener);
        addView(touchOverlay, LayoutHelper.frameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundResource(com.norlavia.android.feedback.R.drawable.selector_default);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });
    }

    /**
     * Detects taps by time alone: ACTION_DOWN records the time, and ACTION_UP clicks the frame if
     * less than 500 ms have passed. For example, down at 1000 and up at 1300 gives 300 and a
     * click, while up at 1600 gives 600 and no click. Movement distance is not checked,
     * ACTION_CANCEL only clears the pressed state, and any other action returns false.
     */
    private final OnTouchListener touchListener = new OnTouchListener() {
        private long pressedAt;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The pressed and enabled states are set directly on the frame's background
                    // drawable. An empty array on up or cancel resets it.
                    getBackground().setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
                    pressedAt = System.currentTimeMillis();
                    return true;

                case MotionEvent.ACTION_UP:
                    getBackground().setState(new int[]{});

                    long time = System.currentTimeMillis();
                    long diff = time - pressedAt;

                    if (diff < 500) {
                        performClick();
                    }

                    return true;

                case MotionEvent.ACTION_CANCEL:
                    getBackground().setState(new int[]{});
                    return true;
            }

            return false;
        }
    };

    /**
     * A single view type: getView builds the closed spinner view and getDropDownView builds the
     * list rows.
     */
    private class Adapter extends BaseAdapter {

        private Integer subtitleColor;

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView item = (TextView) LayoutInflater
                    .from(parent.getContext())
                    .inflate(ru.mibevia.reviews.R.layout.drom_review_spinner_item, parent, false);
            item.setText(options[position]);
            item.setSingleLine();
            item.setMaxLines(1);
            item.setEllipsize(TextUtils.TruncateAt.END);
            return item;
        }

        @Override
        public int getCount() {
            // Null options give an empty spinner instead of an exception.
            return options == null ? 0 : options.length;
        }

        @Override
        public Object getItem(int position) {
            return options[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView as a SelectedValueView, which works because getViewTypeCount is 1.
         * The title is the same at every position; only the subtitle changes with the option.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SelectedValueView view;
            if (convertView == null) {
                view = new SelectedValueView(parent.getContext());
            } else {
                view = (SelectedValueView) convertView;
            }

            view.titleView.setText(title);
            view.subtitleView.setText(options[position]);
            if (subtitleColor != null) {
                view.setSubtitleColor(subtitleColor);
            }

            // The title is black when enabled and gray_disabled otherwise, overriding the
            // dark_gray set in SelectedValueView's constructor.
            int color = Color.BLACK;
            if (!DromReviewSingleSelectView.this.isEnabled()) {
                color = ContextCompat.getColor(getContext(), com.norlavia.android.dictionary.bulls.ui.R.color.gray_disabled);
            }
            view.titleView.setTextColor(color);

            // GONE rather than INVISIBLE, so the mark takes up no space when the field is not
            // required.
            if (isRequired) {
                view.requiredMarkView.setVisibility(View.VISIBLE);
            } else {
                view.requiredMarkView.setVisibility(GONE);
            }

            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }

    /**
     * The closed-state view: a top row holding the title followed by the required mark, with a
     * single-line subtitle for the selected option underneath.
     */
    public static class SelectedValueView extends LinearLayout {
        public final TextView titleView;
        public final TextView requiredMarkView;
        public final TextView subtitleView;
        public final LinearLayout topRow;

        public SelectedValueView(Context context) {
            this(context, null);
        }

        public SelectedValueView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public SelectedValueView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);

            setOrientation(LinearLayout.VERTICAL);

            topRow = new LinearLayout(context);
            topRow.setOrientation(LinearLayout.HORIZONTAL);

            titleView = new TextView(context);
            requiredMarkView = new TextView(context);
            subtitleView = new TextView(context);

            topRow.addView(titleView);
            topRow.addView(requiredMarkView);

            addView(topRow, LayoutHelper.linearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(subtitleView, LayoutHelper.linearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            // setTextSize with a single float argument treats the value as sp.
            titleView.setTextSize(16);

            titleView.setTextColor(getResources().getColor(ru.mibevia.reviews.R.color.dark_gray));

            // The font is loaded from assets each time this view is constructed.
            Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(),"fonts/Roboto-Regular.ttf");

            titleView.setTypeface(typeFace);

            requiredMarkView.setText(getResources().getString(ru.mibevia.reviews.R.string.drom_review_selector_required_mark));
            requiredMarkView.setTextSize(16);
            requiredMarkView.setTextColor(getResources().getColor(R.color.red));
            requiredMarkView.setTypeface(typeFace);
            // The same horizontal padding is applied on both sides of the mark.
            int hpadding = getResources().getDimensionPixelOffset(ru.mibevia.reviews.R.dimen.spinner_required_mark_hpadding);
            requiredMarkView.setPadding(hpadding,0,hpadding,0);

            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setMaxLines(1);
            subtitleView.setSingleLine();
            subtitleView.setTextColor(ContextCompat.getColor(context, com.norlavia.android.ui.multiselectgallery.R.color.gray));
        }

        /**
         * Package-private; the adapter calls it only when its subtitleColor is non-null.
         */
        void setSubtitleColor(@ColorInt int color) {
            subtitleView.setTextColor(color);
        }
    }
}
