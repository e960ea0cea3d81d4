/*
 * Turns confirmed single taps on a TextView into URL callbacks. onTouchEvent records the widget
 * and its text, feeds the event to a GestureDetector, and returns false without running the
 * LinkMovementMethod handling. When the detector confirms a single tap, the nested listener uses
 * that recorded state to map the tap position to a text offset, and reports any URL found there.
 */
package ru.mibevia.reviews.core.utils;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextViewClickMovement extends LinkMovementMethod {

    private final OnTextViewClickMovementListener listener;
    private final GestureDetector gestureDetector;
    /**
     * Set on every touch and read by the tap callback, which fires after the double-tap timeout,
     * so they hold the widget touched last.
     */
    private TextView textWidget;
    private Spannable spannable;

    public TextViewClickMovement(Context context, OnTextViewClickMovementListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new SimpleOnGestureListener());
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        textWidget = widget;
        spannable = buffer;

        gestureDetector.onTouchEvent(event);

        return false;
    }

    class SimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();

            // Maps view coordinates into layout coordinates. For example, x=50 with 10 px of left
            // padding and scrollX 20 gives 50-10+20=60.
            x -= textWidget.getTotalPaddingLeft();
            y -= textWidget.getTotalPaddingTop();

            x += textWidget.getScrollX();
            y += textWidget.getScrollY();

            Layout layout = textWidget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

            // Only the first span at the offset is checked, and only a URLSpan reaches the
            // listener.
            if (link.length != 0) {
                ClickableSpan clickableSpan = link[0];
                if (clickableSpan instanceof URLSpan) {
                    if (listener != null) {
                        listener.onLinkClicked(((URLSpan) clickableSpan).getURL());
                    }
                }
            }

            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    public interface OnTextViewClickMovementListener {
        void onLinkClicked(String url);
    }
}
