/*
 * Builds a two-button confirmation alert and forwards show and dismiss to a RetainedDialogWidget.
 * Callers set the positive listener, call attach() to create the retained widget, and then call
 * show(); before attach() runs, show and dismiss do nothing. The retained widget calls
 * createDialog to build the AlertDialog, so the listener and texts used are whatever the fields
 * hold at that moment.
 */
package com.norlavia.android.feedback.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.dialog.DialogWidget;
import com.norlavia.android.archy.dialog.RetainedDialogWidget;
import com.norlavia.android.archy.state.EnclosedStateRegistry;

/**
 * Two-button alert dialog held through a RetainedDialogWidget. Nothing is wrapped until attach()
 * runs, and the retained widget builds the dialog from createDialog.
 */
public class ConfirmQuitDialogWidget implements DialogWidget {

    private final Context context;
    private final EnclosedStateRegistry stateRegistry;
    private final DialogRegistry dialogRegistry;
    private final int themeResId;
    /**
     * message, positiveText and negativeText are string resource ids, passed to the
     * AlertDialog.Builder overloads that take an int resource.
     */
    private final int message;
    private final int positiveText;
    private final int negativeText;

    private DialogInterface.OnClickListener positiveListener;
    private RetainedDialogWidget retainedWidget;

    public ConfirmQuitDialogWidget(Context context,
                                   EnclosedStateRegistry stateRegistry,
                                   DialogRegistry dialogRegistry,
                                   int themeResId,
                                   int message,
                                   int positiveText,
                                   int negativeText) {
        this.context = context;
        this.stateRegistry = stateRegistry;
        this.dialogRegistry = dialogRegistry;
        this.themeResId = themeResId;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    public void dismiss() {
        // retainedWidget stays null until attach() has run, so calling dismiss before that does
        // nothing.
        if (retainedWidget != null) {
            retainedWidget.hide();
        }
    }

    public ConfirmQuitDialogWidget setPositiveListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    private Dialog createDialog() {
        // -1 means no theme was given, and the builder then uses the context's default alert
        // theme; any other value is passed on as the theme resource id.
        AlertDialog.Builder builder = themeResId == -1 ? new AlertDialog.Builder(context) : new AlertDialog.Builder(context, themeResId);
        return builder
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, null)
                .setMessage(message)
                .create();
    }

    public void show() {
        if (retainedWidget != null) {
            retainedWidget.show();
        }
    }

    public void attach() {
        retainedWidget = new RetainedDialogWidget(stateRegistry, dialogRegistry, this::createDialog);
    }
}
