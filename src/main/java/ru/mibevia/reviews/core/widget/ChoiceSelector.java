/*
 * Horizontal segmented selector. The constructor reads styled attributes, creates one equally
 * weighted TextView per label and wires each to a click handler. Selection lives only in
 * selectedIndex: setSelected checks it, stores it and invalidates, and onDraw then recolours every
 * child and rebuilds its rounded background. A click both selects the tab and notifies the
 * optional SelectListener.
 */
package ru.mibevia.reviews.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.commons.util.Px;

import ru.mibevia.reviews.R;

/**
 * Виджет выбора одного из действий. Представляет собой несколько вкладок с единым фоном.
 */
public class ChoiceSelector extends LinearLayout {

	private final String[] items;
	/**
	 * setSelected enforces the range 0 to items.length - 1.
	 */
	private int selectedIndex = 0;

	private final int textColor;
	private final int backgroundColor;
	private final int selectedTextColor;
	private final int selectedBackgroundColor;
	private final int strokeColor;
	private final int strokeWidth;
	private final int cornerRadius;

	private SelectListener selectListener;

	public ChoiceSelector(Context context) {
		this(context, null);
	}

	public ChoiceSelector(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChoiceSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChoiceSelector);

		// текстовые метки
		int itemsArrayId = array.getResourceId(9, 0);
		// A resource id of 0 means no array was given, so a single blank label keeps one tab.
		if (itemsArrayId > 0) {
			items = getResources().getStringArray(itemsArrayId);
		} else {
			items = new String[] {""};
		}
		// The default of 14sp is converted to pixels here; children then receive the size in px,
		// so it is not scaled twice.
		int itemTextSize = array.getDimensionPixelSize(8,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

		selectedIndex = array.getInteger(R.styleable.ChoiceSelector_selected, 0);

		// цвета
		int DEFAULT_TEXT_COLOR = 0xFF181818;
		textColor = array.getColor(R.styleable.ChoiceSelector_textColor, DEFAULT_TEXT_COLOR);
		int DEFAULT_BACKGROUND_COLOR = 0xFFF5F5F5;
		backgroundColor = array.getColor(R.styleable.ChoiceSelector_backgroundColor, DEFAULT_BACKGROUND_COLOR);
		int DEFAULT_SELECTED_TEXT_COLOR = 0xFFDB001B;
		selectedTextColor = array.getColor(R.styleable.ChoiceSelector_selectedTextColor, DEFAULT_SELECTED_TEXT_COLOR);
		int DEFAULT_SELECTED_BACKGROUND_COLOR = 0xFFFFFFFF;
		selectedBackgroundColor = array.getColor(R.styleable.ChoiceSelector_selectedBackgroundColor, DEFAULT_SELECTED_BACKGROUND_COLOR);
		int DEFAULT_STROKE_COLOR = 0xFFC1C1C1;
		strokeColor = array.getColor(R.styleable.ChoiceSelector_strokeColor, DEFAULT_STROKE_COLOR);

		strokeWidth = array.getDimensionPixelSize(R.styleable.ChoiceSelector_strokeWidth, Px.dpToPx(0.5f));
		cornerRadius = array.getDimensionPixelSize(R.styleable.ChoiceSelector_cornerRadius, Px.dpToPx(2));

		array.recycle();

		int verticalPadding = Px.dpToPx(8);
		int horizontalPadding = Px.dpToPx(16);

		setOrientation(LinearLayout.HORIZONTAL);
		setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

		for (int i = 0; i < items.length; i++) {
			TextView view = new TextView(context);
			view.setText(items[i]);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
			view.setMaxLines(1);
			view.setEllipsize(TextUtils.TruncateAt.END);
			view.setGravity(Gravity.CENTER);
			view.setPadding(0, verticalPadding, 0, verticalPadding);

			// A font-loading failure is reported but not fatal, and the label keeps its default
			// typeface.
			try {
				view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
			} catch (Exception e) {
				ExceptionHook.report(e);
			}

			// The lambda needs an effectively final variable, so each tab captures its own index.
			final int index = i;
			view.setOnClickListener(v -> onItemClick(index, v));

			addView(view);

			// The params exist only after addView; width 0 with weight 1 splits the row equally,
			// e.g. three labels each get a third of the width.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
			params.width = 0;
			params.weight = 1f;
			view.setLayoutParams(params);
		}

		//задает, требуется ли методу onDraw этой группы вызываться
		setWillNotDraw(false);
	}

	/**
	 * The index changes before the listener fires, so the listener sees the new state; clicking
	 * the already selected tab still notifies.
	 */
	private void onItemClick(int index, View v) {
		setSelected(index);
		if (selectListener != null) {
			selectListener.onSelected(index);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Colours and backgrounds are recomputed for every tab on each draw, which is why
		// setSelected only has to change the index and invalidate.
		for (int index = 0; index < getChildCount(); index++) {
			TextView textView = (TextView) getChildAt(index);

			if (index == this.selectedIndex) {
				textView.setTextColor(selectedTextColor);
			} else {
				textView.setTextColor(textColor);
			}

			textView.setBackgroundDrawable(createItemBackground(index));
		}
	}

	private GradientDrawable createItemBackground(int index) {
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.RECTANGLE);

		// Radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left. Index 0
		// rounds pairs 0 and 3 (the left side), and the last index rounds pairs 1 and 2 (the right
		// side). A single item gets all four.
		final float[] corners = new float[8];

		if (index == 0) {
			corners[0] = cornerRadius;
			corners[1] = cornerRadius;

			corners[6] = cornerRadius;
			corners[7] = cornerRadius;
		}
		if (index == items.length - 1) {
			corners[2] = cornerRadius;
			corners[3] = cornerRadius;

			corners[4] = cornerRadius;
			corners[5] = cornerRadius;
		}
		background.setCornerRadii(corners);

		if (index == selectedIndex) {
			background.setColor(selectedBackgroundColor);
		} else {
			background.setColor(backgroundColor);
		}

		background.setStroke(strokeWidth, strokeColor);

		return background;
	}

	public void setSelected(int selected) {
		// For example, 3 with three items throws, because the valid indices are 0 to 2.
		if (selected < 0 || items.length <= selected) throw new IllegalArgumentException("selected = " + selected + " but size is = " + items.length);
		selectedIndex = selected;
		invalidate();
	}

	public void setSelectListener(SelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public interface SelectListener {
		void onSelected(int selected);
	}
}
