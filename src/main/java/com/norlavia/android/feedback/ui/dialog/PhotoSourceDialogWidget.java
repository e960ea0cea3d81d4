/*
 * Shows a bottom sheet offering two photo sources, take or gallery, through a RetainedDialogWidget
 * that initRetainedWidget() creates; show and dismiss do nothing before that call. createDialog
 * inflates the sheet layout and routes both buttons through onTakeClicked and onGalleryClicked.
 * Those handlers read the listener fields at click time, so listeners set after the sheet is built
 * still take effect. Each click runs its listener and then closes the sheet through dismiss().
 * When the sheet appears, its peek height is set to the content's measured height, so it opens to
 * the full content.
 */
package com.norlavia.android.feedback.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.dialog.DialogWidget;
import com.norlavia.android.archy.dialog.RetainedDialogWidget;
import com.norlavia.android.archy.state.EnclosedStateRegistry;
import com.norlavia.android.feedback.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PhotoSourceDialogWidget implements DialogWidget {

    private final Context context;
    private final EnclosedStateRegistry stateRegistry;
    private final DialogRegistry dialogRegistry;

    private View.OnClickListener takeListener;
    private View.OnClickListener galleryListener;
    private RetainedDialogWidget retainedWidget;

    public PhotoSourceDialogWidget(Context context,
                                   EnclosedStateRegistry stateRegistry,
                                   DialogRegistry dialogRegistry) {
        this.context = context;
        this.stateRegistry = stateRegistry;
        this.dialogRegistry = dialogRegistry;
    }

    public void dismiss() {
        if (retainedWidget != null) {
            retainedWidget.hide();
        }
    }

    public void show() {
        if (retainedWidget != null) {
            retainedWidget.show();
        }
    }

    public PhotoSourceDialogWidget setTakeListener(View.OnClickListener listener) {
        this.takeListener = listener;
        return this;
    }

    public PhotoSourceDialogWidget setGalleryListener(View.OnClickListener listener) {
        this.galleryListener = listener;
        return this;
    }

    public void initRetainedWidget() {
        retainedWidget = new RetainedDialogWidget(stateRegistry, dialogRegistry, this::createDialog);
    }

    @SuppressLint("InflateParams")
    private Dialog createDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);

        // The SuppressLint covers inflating with a null root; setContentView places the view into
        // the sheet's container on the next step.
        View view = LayoutInflater.from(context).inflate(R.layout.fdbk_dialog_photo_source, null);
        view.findViewById(R.id.fdbk_dialog_photo_source_take).setOnClickListener(this::onTakeClicked);
        view.findViewById(R.id.fdbk_dialog_photo_source_gallery).setOnClickListener(this::onGalleryClicked);
        dialog.setContentView(view);

        // This must come after setContentView, because view.getParent() is the sheet container
        // only once the view has been added, and BottomSheetBehavior.from needs that container.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // The height is read on show rather than here because the view has not been laid out at
        // creation time and would report 0.
        dialog.setOnShowListener(di -> applyPeekHeight(behavior, view, di));

        return dialog;
    }

    /**
     * A null take listener is skipped, and dismiss() is still called afterwards.
     */
    private void onTakeClicked(View view) {
        if (takeListener != null) {
            takeListener.onClick(view);
        }

        dismiss();
    }

    /**
     * Same order as the take action: the optional listener runs first, then dismiss().
     */
    private void onGalleryClicked(View view) {
        if (galleryListener != null) {
            galleryListener.onClick(view);
        }

        dismiss();
    }

    /**
     * Applies the content's measured height to the bottom sheet once the dialog is shown.
     */
    private static void applyPeekHeight(BottomSheetBehavior behavior, View view, DialogInterface di) {
        behavior.setPeekHeight(view.getHeight());
    }
}
