/*
 * Seek bar that draws its own row of tick marks, a position marker, end labels and the current
 * value instead of the stock thumb. Drawables, value colour and end labels come from styled
 * attributes when the view is built, and each draw pass lays out max + 1 evenly spaced ticks
 * across the padded width. Ticks below the progress use the active drawable and the rest the
 * inactive one; the marker and a numeric label sit on the tick equal to the progress. Measuring
 * sizes the height from the marker so labels above the track have room.
 */
package ru.mibevia.reviews.short_review.express_estimate.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.norlavia.android.commons.util.Px;
import com.google.android.material.R;

public class MaterialDesignSlider extends AppCompatSeekBar {
  private Drawable activeDrawable;
  private Drawable inactiveDrawable;
  private Drawable markerDrawable;

  private String startLabel;
  private String endLabel;

  /**
   * Colour of the value label for non-zero progress; zero is drawn in gray.
   */
  private int valueColor;
  /**
   * Text size in pixels, used both for the paint and as the vertical offset of labels above the
   * track.
   */
  private int textSize;

  /**
   * Reused by every draw pass; its colour is reset before each label.
   */
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Uses the seekBarStyle theme attribute from the material library as the default style.
   */
  public MaterialDesignSlider(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.seekBarStyle);
  }

  public MaterialDesignSlider(Context context) {
    this(context, null);
  }

  public MaterialDesignSlider(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs, defStyleAttr);
  }

  /**
   * Text size is fixed at 16dp rather than read from attributes, and the styled array is recycled
   * in finally even if a read throws.
   */
  private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    final TypedArray a = getContext()
        .obtainStyledAttributes(attrs, ru.mibevia.reviews.R.styleable.MaterialDesignSlider, defStyleAttr, 0);
    try {
      activeDrawable = a.getDrawable(4);
      inactiveDrawable = a.getDrawable(5);
      markerDrawable = a.getDrawable(0);
      valueColor = a.getColor(3, Color.BLACK);
      textSize = Px.dpToPx(16.0F);
      startLabel = a.getString(2);
      endLabel = a.getString(1);
    } finally {
      a.recycle();
    }
  }

  /**
   * Width defaults to 200 only when unconstrained, otherwise the given size is taken; height is
   * marker width plus 30dp, capped by the spec, then padding is added after the cap. Example:
   * marker 24px with 30dp at 60px gives 84, capped to 50 under a 50px limit, then padding follows.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = 200;
    int height = markerDrawable.getIntrinsicWidth() + Px.dpToPx(30.0F);

    if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
      width = MeasureSpec.getSize(widthMeasureSpec);
    }

    if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
      height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
    }

    setMeasuredDimension(width, height + getPaddingBottom() + getPaddingTop());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawTicks(canvas);
  }

  @Override
  public int getThumbOffset() {
    return super.getThumbOffset();
  }

  private void drawTicks(Canvas canvas) {
    // Below API 16 no ticks, labels or marker are drawn and the stock thumb stays visible.
    if (Build.VERSION.SDK_INT < 16) {
      return;
    }

    paint.setTextSize(textSize);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.GRAY);
    paint.setAntiAlias(true);
    // Hiding the stock thumb on every pass leaves the marker drawable as the only position
    // indicator.
    getThumb().setAlpha(0);

    if (activeDrawable == null && inactiveDrawable == null && markerDrawable == null) {
      return;
    }

    // A max of 0 or 1 draws nothing beyond the base seek bar, though the thumb is already hidden.
    final int max = getMax();
    if (max <= 1) {
      return;
    }

    final int intrinsicWidth = activeDrawable.getIntrinsicWidth();
    final int intrinsicHeight = activeDrawable.getIntrinsicHeight();
    final int markerHalfWidth = markerDrawable.getIntrinsicWidth() / 2;
    // A negative intrinsic size means the drawable has none, so a half-size of 1 pixel is used
    // instead.
    final int halfWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
    final int halfHeight = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;

    // Bounds are centred on the origin, so each draw lands centred on the current tick position.
    activeDrawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
    inactiveDrawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
    markerDrawable.setBounds(
        -markerDrawable.getIntrinsicWidth() / 2,
        -markerDrawable.getIntrinsicHeight() / 2,
        markerDrawable.getIntrinsicWidth() / 2,
        markerDrawable.getIntrinsicHeight() / 2);

    // Distance between ticks: usable width, widened by the thumb offset on both sides and narrowed
    // by the marker, divided by max. Example: width 500, padding 20 each side, offset 10, marker
    // half 12, max 10 gives (460 + 20 - 24) / 10 = 45.6.
    final float spacing = ((getWidth() - getPaddingLeft() - getPaddingRight()) + getThumbOffset() * 2 - markerHalfWidth * 2) / (float) max;

    final int restoreCount = canvas.save();
    // Moves the origin to the first tick, vertically centred; the loop then steps right by
    // spacing.
    canvas.translate(getPaddingLeft() - getThumbOffset() + markerHalfWidth, getHeight() / 2);

    for (int i = 0; i <= max; i++) {
      // Ticks before the progress are active; the progress tick and those after it use the
      // inactive drawable.
      if (i < getProgress()) {
        activeDrawable.draw(canvas);
      } else {
        inactiveDrawable.draw(canvas);
      }

      if (i == 0) {
        paint.setColor(Color.GRAY);
        drawLabel(canvas, startLabel);
      } else if (i == max) {
        paint.setColor(Color.GRAY);
        drawLabel(canvas, endLabel);
      }

      // The marker and value label share the progress tick; at progress 0 the value label is gray.
      if (i == getProgress()) {
        markerDrawable.draw(canvas);
        String progress = String.valueOf(getProgress());
        if (getProgress() != 0) {
          paint.setColor(valueColor);
        } else {
          paint.setColor(Color.GRAY);

        }
        drawLabel(canvas, progress);
      }

      canvas.translate(spacing, 0);
    }

    // Restores the canvas to its state before the translations so later drawing by the view is
    // unaffected.
    canvas.restoreToCount(restoreCount);
  }

  /**
   * Draws the text horizontally centred with its baseline one text size above the track, then
   * moves back so the loop's tick position is unchanged.
   */
  private void drawLabel(Canvas canvas, String value) {
    canvas.translate(0, -textSize);
    canvas.drawText(value, -paint.measureText(value) / 2f, (float) (0), paint);
    canvas.translate(0, textSize);
  }
}
