/*
 * Builds a confirm/cancel MaterialDialog and shows it through a LazyDialogWidget, which receives
 * this object as its DialogFactory and calls create when it needs the dialog. Button presses go to
 * a DialogClickListener.
 */
package ru.mibevia.reviews.help;

import android.app.Dialog;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlavia.android.archy.dialog.DialogFactory;
import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.dromui.R;

public class MyLostReviewLoginDialogWidget implements DialogFactory {

    private final LazyDialogWidget lazyWidget;
    private final Context context;
    /**
     * Must be set through setDialogClickListener before either button is pressed, because the
     * handlers call it without a null check.
     */
    private DialogClickListener listener;

    public MyLostReviewLoginDialogWidget(final Context context, final DialogRegistry registry) {
        this.context = context;
        lazyWidget = new LazyDialogWidget(registry, this);
    }

    @Override
    public Dialog create() {
        // cancelable(true) lets back or an outside touch close the dialog without calling either
        // listener method. autoDismiss closes it after a button press.
        return new MaterialDialog.Builder(context)
                .content(2131821021)
                .contentColor(ContextCompat.getColor(context, R.color.black))
                .positiveText(2131821023)
                .negativeText(2131821022)
                .cancelable(true)
                .autoDismiss(true)
                .onPositive((dialog, action) -> onConfirmClicked(dialog, action))
                .onNegative((dialog, action) -> onCancelClicked(dialog, action))
                .build();
    }

    private void onConfirmClicked(final MaterialDialog dialog, final DialogAction action) {
        listener.onConfirm();
    }

    private void onCancelClicked(final MaterialDialog dialog, final DialogAction action) {
        listener.onCancel();
    }

    public void show() {
        lazyWidget.show();
    }

    public void setDialogClickListener(final DialogClickListener listener) {
        this.listener = listener;
    }

    public interface DialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
