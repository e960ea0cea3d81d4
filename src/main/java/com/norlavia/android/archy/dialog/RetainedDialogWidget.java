/*
 * Creates a fresh dialog from the factory on every show and mirrors whether it is showing in a
 * state property, so the constructor can show it again when that property comes back true. A
 * second property, also set in the constructor, turns off the show animation for a dialog restored
 * this way. Every dismissal path reaches onDialogDismissed, which calls the optional listener and
 * clears the showing flag.
 */
package com.norlavia.android.archy.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.norlavia.android.archy.state.BooleanStateProperty;
import com.norlavia.android.archy.state.EnclosedStateRegistry;

/**
 * Dialog widget whose visibility is kept in the enclosed state and restored on recreation.
 */
public class RetainedDialogWidget implements DialogWidget {

    protected final EnclosedStateRegistry stateRegistry;
    protected final DialogFactory dialogFactory;
    protected final BooleanStateProperty dialogShowing;

    private final DialogRegistry dialogRegistry;
    private final BooleanStateProperty needAnimation;

    protected Dialog dialog;
    protected DialogInterface.OnDismissListener dismissListener;

    private Animation showAnimation = null;
    private Animation hideAnimation = null;

    public RetainedDialogWidget(EnclosedStateRegistry stateRegistry,
                                DialogRegistry dialogRegistry,
                                DialogFactory dialogFactory) {

        this.stateRegistry = stateRegistry;
        this.dialogRegistry = dialogRegistry;
        this.dialogFactory = dialogFactory;

        dialogShowing = new BooleanStateProperty("isDialogShowing");
        needAnimation = new BooleanStateProperty("needAnimation");

        stateRegistry.register(needAnimation);
        stateRegistry.register(dialogShowing);

        // The show animation runs only when there was no restored state.
        needAnimation.setValue(needAnimation.getValue() == null);
        // A missing value counts as not showing.
        if (dialogShowing.getValueOr(false)) {
            show();
        }
    }

    public void show() {
        // Only one dialog from this widget shows at a time, and the old dialog's dismiss callback
        // is filtered out in onDialogDismissed.
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = dialogFactory.create();
        // When animations are set, a restored dialog gets a null animation, so it appears without
        // replaying the show effect.
        if (hasAnimation()) {
            if (needAnimation.getValue()) {
                getDialogContent(dialog)
                        .setAnimation(showAnimation);
            } else {
                getDialogContent(dialog)
                        .setAnimation(null);
            }
        }

        dialog.setOnDismissListener(di -> onDialogDismissed(di));

        dialogRegistry.register(dialog);

        dialog.show();
        // Set after show so the saved state reports the dialog as showing and a recreated widget
        // reopens it.
        dialogShowing.setValue(true);
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
        // A dialog replaced by a newer one does not clear the state of the one now showing.
        if (dialog == null || dialogInterface == dialog) {
            dialogShowing.setValue(false);
        }
    }

    public void hide() {
        if (dialog == null) {
            return;
        }

        // With a hide animation, dismissal waits for the end callback wired up in
        // setHideAnimation.
        if (hideAnimation != null) {
            getDialogContent(dialog)
                    .startAnimation(hideAnimation);
        } else {
            dismissDialog();
        }
    }

    public void setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setHideAnimation(Animation hideAnimation) {
        this.hideAnimation = hideAnimation;
        hideAnimation.setAnimationListener((EndAnimationListener) () -> onHideAnimationEnd());
    }

    private void onHideAnimationEnd() {
        if (dialog != null) {
            dismissDialog();
        }
    }

    private void dismissDialog() {
        // Unregistered so the registry does not dismiss it again on destroy, and nulled so hide
        // does nothing until the next show.
        dialog.dismiss();
        dialogRegistry.unregister(dialog);

        dialogShowing.setValue(false);
        dialog = null;
    }

    private boolean hasAnimation() {
        return hideAnimation != null || showAnimation != null;
    }

    private View getDialogContent(Dialog dialog) {
        // The first child of the window's decor view is the view the animations run on.
        return ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0);
    }

    /**
     * Reduces the three animation events to a single callback on end.
     */
    private interface EndAnimationListener extends Animation.AnimationListener {
        void onFinishAnimation();

        @Override
        default void onAnimationStart(Animation animation) {

        }

        @Override
        default void onAnimationEnd(Animation animation) {
            onFinishAnimation();
        }

        @Override
        default void onAnimationRepeat(Animation animation) {

        }
    }
}
