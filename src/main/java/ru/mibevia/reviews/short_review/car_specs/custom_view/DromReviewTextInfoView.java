/*
 * Builds a form row: a title, a red marker beside it that is shown only for required fields, a
 * gray info line below the title, and an optional icon on the right edge. The constructor reads
 * the styled attributes, creates and positions the child views with RelativeLayout rules, and
 * applies default paddings. `emptyInfo` is the placeholder text: `setInfo` falls back to it, and
 * `setEmptyInfo` swaps it only while it is still the text on screen. `setIconDrawable` creates the
 * icon on first use and then keeps the title and info text to its left.
 */
package ru.mibevia.reviews.short_review.car_specs.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.norlavia.android.archy.dromui.R;

public class DromReviewTextInfoView extends RelativeLayout {
    private LinearLayout layout;

    private TextView titleView;
    private TextView requiredView;
    private TextView infoView;

    private ImageView iconView;

    /**
     * Placeholder shown in the info view whenever no real info is set; `setInfo` and
     * `setEmptyInfo` both compare against it.
     */
    private String emptyInfo;

    private boolean required;

    public DromReviewTextInfoView(Context context) {
        this(context, null);
    }

    public DromReviewTextInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DromReviewTextInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Values are read by their position in each styleable array, so reordering the styleable
        // declarations would change which value ends up in title, emptyInfo, required and the
        // icon.
        TypedArray textInfoAttrs = context.obtainStyledAttributes(attrs, R.styleable.DromTextInfoView);
        TypedArray reviewTextInfoAttrs = context.obtainStyledAttributes(attrs, ru.mibevia.reviews.R.styleable.DromReviewTextInfoView);

        String title = textInfoAttrs.getString(2);
        emptyInfo = textInfoAttrs.getString(1);
        required = reviewTextInfoAttrs.getBoolean(0, false);
        Drawable iconDrawable = textInfoAttrs.getDrawable(0);

        // Both arrays are recycled only after every value has been copied into locals or fields;
        // they must not be read after this.
        textInfoAttrs.recycle();
        reviewTextInfoAttrs.recycle();

        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Regular.ttf");

        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        titleView = new TextView(context);
        titleView.setTextSize(16.0f);
        titleView.setTextColor(getResources().getColor(2131099679));
        // This id must be set before the rules below are built, because requiredView's RIGHT_OF
        // rule and infoView's BELOW rule both point at it.
        titleView.setId(android.R.id.title);
        titleView.setTypeface(font);

        requiredView = new TextView(context);
        requiredView.setText(getResources().getString(2131821232));
        requiredView.setTextSize(16.0f);
        requiredView.setTextColor(getResources().getColor(R.color.red));
        requiredView.setTypeface(font);
        int padding = getResources().getDimensionPixelOffset(2131165540);
        requiredView.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        requiredView.setLayoutParams(params);

        addView(titleView);
        addView(requiredView);

        infoView = new TextView(context);
        infoView.setTextColor(ContextCompat.getColor(context, com.norlavia.android.ui.multiselectgallery.R.color.gray));
        addView(infoView);

        // These parameters replace the defaults that addView gave the title earlier.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleView.setLayoutParams(titleLayoutParams);

        RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        infoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        infoLayoutParams.addRule(RelativeLayout.BELOW, android.R.id.title);
        infoView.setLayoutParams(infoLayoutParams);

        // Paddings from XML win over the defaults
        int paddingTop = getResources().getDimensionPixelOffset(2131165282);
        int paddingHorizontal = getResources().getDimensionPixelOffset(2131165281);
        // Horizontal padding is always replaced by the default, while top and bottom keep any
        // nonzero XML value. For example, XML paddingBottom 8px stays 8px, and a paddingTop of 0
        // becomes the default top padding.
        setPadding(paddingHorizontal,
                getPaddingTop() == 0 ? paddingTop : getPaddingTop(),
                paddingHorizontal,
                getPaddingBottom() == 0 ? paddingTop : getPaddingBottom());

        // A null drawable here leaves iconView unset, so no icon view is created and the text is
        // not constrained to its left.
        setIconDrawable(iconDrawable);

        titleView.setText(title);
        // The info view starts out showing the placeholder, so the comparison in setEmptyInfo
        // matches until real info is set.
        infoView.setText(emptyInfo);
        if (required) {
            requiredView.setVisibility(VISIBLE);
        } else {
            requiredView.setVisibility(GONE);
        }

        setBackgroundResource(com.norlavia.android.feedback.R.drawable.selector_default);
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * Recolors both texts on every enable change. The title goes black or disabled gray, and the
     * info goes gray or disabled gray.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setTextColor(enabled ?
                Color.BLACK :
                ContextCompat.getColor(getContext(), com.norlavia.android.dictionary.bulls.ui.R.color.gray_disabled)
        );
        infoView.setTextColor(enabled ?
                ContextCompat.getColor(getContext(), com.norlavia.android.ui.multiselectgallery.R.color.gray) :
                ContextCompat.getColor(getContext(), com.norlavia.android.dictionary.bulls.ui.R.color.gray_disabled)
        );
    }

    /**
     * Null or empty text falls back to the placeholder. setInfo("") with emptyInfo "Not set" shows
     * "Not set".
     */
    public void setInfo(String text) {
        if (TextUtils.isEmpty(text)) {
            infoView.setText(emptyInfo);
        } else {
            infoView.setText(text);
        }
    }

    /**
     * The stored placeholder is compared with the text on screen, with null counting as "". A new
     * placeholder is therefore shown only if the old one is still displayed. With "Not set" on
     * screen, setEmptyInfo("—") shows "—". If "Automatic" is on screen, it stays.
     */
    public void setEmptyInfo(String info) {
        if (infoView.getText().toString().equals(emptyInfo == null ? "" : emptyInfo)) {
            infoView.setText(info);
        }
        emptyInfo = info;
    }

    public void setDrawableRight(int redId) {
        setIconDrawable(ContextCompat.getDrawable(getContext(), redId));
    }

    /**
     * A null drawable only hides an existing icon and never removes it. The return value is null
     * if no icon was ever created.
     */
    public ImageView setIconDrawable(Drawable iconDrawable) {
        if (iconDrawable == null) {
            if (this.iconView != null) {
                this.iconView.setVisibility(GONE);
            }
        } else {
            if (iconView == null) {
                iconView = new AppCompatImageView(getContext());
                iconView.setId(android.R.id.icon);
                addView(iconView);

                // The cast holds because addView has just given the icon default RelativeLayout
                // parameters.
                RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                // The title and info are both kept left of the icon so long text cannot run under
                // it. These rules are added only once, when the icon is created.
                titleParams.addRule(LEFT_OF, android.R.id.icon);
                RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoView.getLayoutParams();
                infoParams.addRule(LEFT_OF, android.R.id.icon);
            }

            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(iconDrawable);
            // The layout is requested again because positioning rules may have just changed.
            requestLayout();
            invalidate();
        }
        return iconView;
    }

    /**
     * Only changes the marker's visibility; the required field read in the constructor is left as
     * it was.
     */
    public void setIsRequired (boolean isRequired) {
        if (isRequired) {
            requiredView.setVisibility(VISIBLE);
        } else {
            requiredView.setVisibility(GONE);
        }
    }

    public TextView getInfoView() {
        return infoView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
