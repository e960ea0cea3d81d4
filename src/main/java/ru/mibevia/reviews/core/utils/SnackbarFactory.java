/*
 * Builds Material snackbars with a fixed background drawable, 1.2× line spacing, and message and
 * action text colours resolved from colour resources. The text comes from a string resource or a
 * plain string. All styling is applied before the snackbar is returned, and a layout refresh is
 * posted to its view's queue. showFavoriteSnackbar chains these into a long snackbar whose cancel
 * action calls back a FavListener.
 */
package ru.mibevia.reviews.core.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlavia.android.feedback.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarFactory {

    public static Snackbar createSnackbarFromResource(View view, int textRes, int msgColor, int actionColor, int length) {
        Resources resources = view.getResources();

        CharSequence text = resources.getText(textRes);

        return createSnackbar(view, text.toString(), msgColor, actionColor, length);
    }

    public static Snackbar createSnackbar(View view, String text, int msgColor, int actionColor, int length) {
        Snackbar sb = Snackbar.make(view, text, length);
        Drawable d = view.getContext().getResources().getDrawable(2131231118);
        sb.getView().setBackground(d);

        TextView tv = sb.getView().findViewById(R.id.snackbar_text);
        tv.setLineSpacing(0.f, 1.2f);

        // msgColor and actionColor are colour resource ids, not colour values, and are resolved
        // against the text view's context.
        int msgColorValue = ContextCompat.getColor(tv.getContext(), msgColor);
        int actionColorValue = ContextCompat.getColor(tv.getContext(), actionColor);

        tv.setTextColor(msgColorValue);
        sb.setActionTextColor(actionColorValue);

        // This runs later on the UI thread. Setting the view's own layout params again makes
        // setLayoutParams request a fresh layout.
        sb.getView().post(() -> relayout(sb));

        return sb;
    }

    private static void relayout(Snackbar snackbar) {
        View view = snackbar.getView();
        view.setLayoutParams((ViewGroup.MarginLayoutParams) view.getLayoutParams());
    }

    public static void showFavoriteSnackbar(View view, FavListener listener) {
        // Length 0 is Snackbar.LENGTH_LONG, and both colours are white.
        createSnackbarFromResource(view, 2131820690, android.R.color.white, android.R.color.white, 0)
                .setAction(android.R.string.cancel, v -> notifyListener(listener, v)).show();
    }

    private static void notifyListener(FavListener listener, View v) {
        listener.onAction();
    }

    public interface FavListener {
        void onAction();
    }

}
