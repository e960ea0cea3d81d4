/*
 * Builds a progress dialog that cannot be cancelled: an AlertDialog whose content is an inflated
 * layout with the message set into its message view. The message is resolved once, at
 * construction. The int constructor therefore reads the string resource immediately, and every
 * dialog created afterwards shows that same text.
 */
package com.norlavia.android.archy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norlavia.android.archy.dromui.R;

public class ProgressDialogFactory implements DialogFactory {

    private final Context context;
    private final String message;

    public ProgressDialogFactory(Context context, int messageId) {
        this(context, context.getString(messageId));
    }

    public ProgressDialogFactory(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public Dialog create() {
        // Inflated with no parent because the AlertDialog builder attaches the view itself.
        View content = LayoutInflater.from(context)
                .inflate(R.layout.archy_dialog_progress, null, false);

        TextView textView = content.findViewById(R.id.message);
        textView.setText(message);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(content).create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
