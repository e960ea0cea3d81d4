/*
 * Builds its title, info and icon views in code from XML attributes. When the data is empty, the
 * info line shows the emptyInfo placeholder instead. The icon view is created only when the first
 * non-null drawable is applied. At that point the title and info are constrained to its left, and
 * after that the icon is only shown or hidden.
 */
package com.norlavia.android.archy.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.norlavia.android.archy.dromui.R;

/**
 * Row with a title, an info line below it and an optional icon on the right.
 */
public class DromTextInfoView extends RelativeLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView infoView;

    /**
     * Placeholder for the info line; may be null, which shows empty text.
     */
    private String emptyInfo;

    public DromTextInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DromTextInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DromTextInfoView);
        String title = array.getString(R.styleable.DromTextInfoView_infoTitle);
        emptyInfo = array.getString(R.styleable.DromTextInfoView_infoEmpty);
        Drawable rightDrawable = array.getDrawable(R.styleable.DromTextInfoView_drawableRight);
        array.recycle();

        titleView = new TextView(context);
        titleView.setTextSize(15);
        // The id lets the info view's BELOW rule and the icon's LEFT_OF rules refer to the title.
        titleView.setId(android.R.id.title);
        addView(titleView);

        infoView = new TextView(context);
        infoView.setTextColor(ContextCompat.getColor(context, R.color.gray));
        addView(infoView);

        LayoutParams paramsName = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsName.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleView.setLayoutParams(paramsName);

        LayoutParams paramsContact = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsContact.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsContact.addRule(RelativeLayout.BELOW, android.R.id.title);

        infoView.setLayoutParams(paramsContact);

        // Same padding rule as the form field, but the bottom keeps the full vpadding when unset.
        int padding = getResources().getDimensionPixelOffset(R.dimen.container_vpadding);
        int padding1 = getResources().getDimensionPixelOffset(R.dimen.container_hpadding);
        setPadding(
                padding1,
                getPaddingTop() == 0 ? padding : getPaddingTop(),
                padding1,
                getPaddingBottom() == 0 ? padding : getPaddingBottom()
        );

        // A null drawable here leaves iconView null until a drawable is supplied later.
        applyRightDrawable(rightDrawable);
        titleView.setText(title);
        infoView.setText(emptyInfo);
        setBackgroundResource(R.drawable.selector_default);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled state uses gray_disabled for both lines; enabled restores black for the title
        // and gray for the info.
        int titleColor = enabled ? Color.BLACK : ContextCompat.getColor(getContext(), R.color.gray_disabled);
        titleView.setTextColor(titleColor);

        int infoColor = enabled ? ContextCompat.getColor(getContext(), R.color.gray) : ContextCompat.getColor(getContext(), R.color.gray_disabled);
        infoView.setTextColor(infoColor);
    }

    public void setInfo(String data) {
        // Null or empty data falls back to the placeholder.
        if (TextUtils.isEmpty(data)) {
            infoView.setText(emptyInfo);
        } else {
            infoView.setText(data);
        }
    }

    public void setEmptyInfo(String emptyInfo) {
        // The shown text is swapped only when it still equals the old placeholder, with null
        // counted as "". For example, with old "None" the text "None" becomes the new placeholder,
        // while "Alpha" stays. Data that matches the old placeholder text is swapped too.
        if (infoView.getText().toString().equals(this.emptyInfo == null ? "" : this.emptyInfo)) {
            infoView.setText(emptyInfo);
        }
        this.emptyInfo = emptyInfo;
    }

    public void setDrawableRight(int resId) {
        applyRightDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public ImageView applyRightDrawable(Drawable drawable) {
        // A null drawable hides an existing icon and returns it, or returns null if none was ever
        // created.
        if (drawable == null) {
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
            return iconView;
        }

        if (iconView == null) {
            // create lazy
            iconView = new AppCompatImageView(getContext());
            iconView.setId(android.R.id.icon);
            // addView without params gives RelativeLayout default params, which is why the cast
            // just below succeeds.
            addView(iconView);

            // apply right
            RelativeLayout.LayoutParams paramsImage = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            paramsImage.addRule(RelativeLayout.CENTER_VERTICAL);
            paramsImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // bind title to image
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            // The LEFT_OF rules are added once and stay in place after the icon is later hidden.
            nameParams.addRule(RelativeLayout.LEFT_OF, android.R.id.icon);

            // bind data to image
            RelativeLayout.LayoutParams contactParams = (RelativeLayout.LayoutParams) infoView.getLayoutParams();
            contactParams.addRule(RelativeLayout.LEFT_OF, android.R.id.icon);
        }

        // apply drawable
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(View.VISIBLE);

        // Layout is requested because the icon's visibility and the rules may have changed.
        requestLayout();
        invalidate();

        return iconView;
    }

    public TextView getInfoView() {
        return infoView;
    }

    public TextView getTitleView() {
        return titleView;
    }

}
