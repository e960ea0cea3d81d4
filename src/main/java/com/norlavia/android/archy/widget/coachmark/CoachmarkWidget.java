/*
 * Shows a one-time coachmark balloon under a target view, inside a dialog managed by
 * RetainedDialogWidget, and keeps a dismissed flag in the state registry. show sets the text and
 * waits for the target's next pre-draw pass. That pass measures where the view sits and, if it
 * passes the size and position checks, stores the cursor x and y offset on the Coachmark and asks
 * the dialog widget to show. The widget builds the dialog through createDialog, which re-parents
 * the coachmark view and applies the window settings. A cancel or a tap on the balloon notifies
 * the optional listener and marks the coachmark dismissed, after which show does nothing.
 */
package com.norlavia.android.archy.widget.coachmark;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatDialog;

import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.dialog.RetainedDialogWidget;
import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.archy.state.BooleanStateProperty;
import com.norlavia.android.archy.state.EnclosedStateRegistry;
import com.norlavia.android.commons.util.AndroidUtils;

public class CoachmarkWidget {
    private static final int DEFAULT_LAYOUT = R.layout.archy_default_coachmark;

    private final Context context;
    private final RetainedDialogWidget dialogWidget;

    /**
     * Stored under the key "dismissed_coachmark" with a default of false.
     */
    private BooleanStateProperty dismissedState;

    private Coachmark coachmark;

    private OnCancelListener cancelListener;

    private int offsetX;
    private int offsetY;

    public CoachmarkWidget(
            Context context,
            EnclosedStateRegistry stateRegistry,
            DialogRegistry dialogRegistry,
            int layout,
            float dimAmount,
            boolean fullWidth,
            Animation showAnimation,
            Animation hideAnimation
    ) {
        this.context = context;

        // One Coachmark view is built per widget and reused by every dialog the factory creates.
        this.coachmark = new Coachmark(LayoutInflater.from(context), layout, dimAmount, fullWidth);

        // createDialog is passed as the factory; the dialog widget decides when to call it.
        this.dialogWidget = new RetainedDialogWidget(
                stateRegistry,
                dialogRegistry,
                this::createDialog
        );

        // A null animation leaves the dialog widget's own setting in place.
        if (showAnimation != null) {
            dialogWidget.setShowAnimation(showAnimation);
        }

        if (hideAnimation != null) {
            dialogWidget.setHideAnimation(hideAnimation);
        }

        dismissedState = new BooleanStateProperty("dismissed_coachmark", false);
        // Registered so the registry holds the dismissed flag that show and the pre-draw listener
        // both check.
        stateRegistry.register(dismissedState);
    }

    public void dismiss() {
        // The flag is set before hiding, so a pre-draw listener still pending will not show the
        // dialog again.
        dismissedState.setValue(true);
        dialogWidget.hide();
    }

    public void showResource(View target, int contentRes) {
        show(target, context.getString(contentRes));
    }

    public void show(View target, String content) {
        if (dismissedState.getValue()) {
            return;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (windowManager == null) {
            return;
        }

        // Positioning waits for the target's next pre-draw, when its size and window location are
        // laid out.
        coachmark.setTitle(content);

        //noinspection deprecation
        target.getViewTreeObserver().addOnPreDrawListener(
                createPreDrawListener(target, windowManager.getDefaultDisplay())
        );
    }

    public void setOffsetY(int yOffset) {
        this.offsetY = yOffset;
    }

    private ViewTreeObserver.OnPreDrawListener createPreDrawListener(final View view, Display display) {
        final Point size = new Point();
        // The screen size is captured when show is called, not when the listener runs.
        display.getSize(size);

        final int screenHeight = size.y;
        final int screenWidth = size.x;

        // Any coachmark currently showing is hidden before the new position is computed.
        dialogWidget.hide();

        return new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so it runs for one pass only; every path
                // returns true so the frame still draws. A view with zero size ends the attempt
                // without a retry.
                view.getViewTreeObserver().removeOnPreDrawListener(this);

                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return true;
                }

                if (dismissedState.getValue()) {
                    return true;
                }

                final int[] location = new int[2];
                view.getLocationInWindow(location);

                // Subtracting the status bar height turns the window y into a position below the
                // status bar.
                int viewY = location[1] - AndroidUtils.getStatusBarHeight(context);
                int viewLeft = location[0];

                // skip views that are too tall or too close to the bottom of the screen
                if (view.getHeight() >= screenHeight / 2) {
                    return true;
                }

                // For a 2000 px screen, views 1000 px tall or more, or whose bottom lies past 1500
                // px, get no coachmark.
                if (viewY + view.getHeight() > screenHeight * 3 / 4) {
                    return true;
                }

                coachmark.setShown(true);

                // For example, left 100 and width 200 put the cursor at x 200, and the balloon
                // starts just below the view plus offsetY.
                coachmark.cursorX = viewLeft + view.getWidth() / 2 + offsetX;
                coachmark.yOffset = viewY + view.getHeight() + offsetY;

                dialogWidget.show();

                return true;
            }
        };
    }

    private Dialog createDialog() {
        AppCompatDialog dialog = new AppCompatDialog(context);

        // The reused view may still belong to an earlier dialog, and Android refuses to add a view
        // that already has a parent.
        detachView();

        dialog.setContentView(coachmark.getView());

        bindListeners(dialog);
        // Runs after the content is set and reads the cursorX and yOffset stored by the pre-draw
        // listener.
        coachmark.applyTo(dialog.getWindow());

        return dialog;
    }

    private void detachView() {
        if (coachmark.getView().getParent() != null) {
            ((ViewGroup) coachmark.getView().getParent()).removeView(coachmark.getView());
        }
    }

    private void onDialogCancelled(DialogInterface dialog) {
        notifyDismissed();
    }

    private void bindListeners(AppCompatDialog dialog) {
        dialog.setOnCancelListener(this::onDialogCancelled);
        coachmark.getView().setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View v) {
        notifyDismissed();
    }

    private void notifyDismissed() {
        if (cancelListener != null) {
            // The listener is called before the flag is set and the dialog is hidden.
            cancelListener.onCancel();
        }

        dismiss();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Layout and dim amount have no setters here, so built widgets use the default layout and a
     * dim of 0, which leaves the background undimmed.
     */
    public static class Builder {
        private Context context;
        private EnclosedStateRegistry stateRegistry;
        private DialogRegistry dialogRegistry;
        private float dimAmount = 0;
        private int layout = DEFAULT_LAYOUT;
        private boolean fullWidth = false;
        private Animation showAnimation;
        private Animation hideAnimation;

        public Builder(Context context, EnclosedStateRegistry stateRegistry, DialogRegistry dialogRegistry) {
            this.context = context;
            this.stateRegistry = stateRegistry;
            this.dialogRegistry = dialogRegistry;
        }

        public Builder setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        public Builder setShowAnimation(Animation showAnimation) {
            this.showAnimation = showAnimation;
            return this;
        }

        public Builder setHideAnimation(Animation hideAnimation) {
            this.hideAnimation = hideAnimation;
            return this;
        }

        public CoachmarkWidget build() {
            return new CoachmarkWidget(context, stateRegistry, dialogRegistry, layout, dimAmount, fullWidth, showAnimation, hideAnimation);
        }
    }

}
