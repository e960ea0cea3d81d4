/*
 * Builds a confirm-exit AlertDialog for the DialogFactory contract, with a message and two buttons
 * whose text is read from string resources by id. The positive button dismisses the dialog,
 * finishes through the ActivityRouter and then calls the optional listener; the negative button
 * only dismisses.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.norlavia.android.archy.dialog.DialogFactory;
import com.norlavia.android.archy.router.activity.ActivityRouter;

public class ConfirmExitDialogFactory implements DialogFactory {

  private final Context context;
  private final ActivityRouter router;
  private final ExitDialogButtonClickListener exitListener;

  public ConfirmExitDialogFactory(
    Context context,
    ActivityRouter router,
    ExitDialogButtonClickListener exitListener
  ) {
    this.context = context;
    this.router = router;
    this.exitListener = exitListener;
  }

  @Override
  public Dialog create() {
    return new AlertDialog.Builder(context)
      .setMessage(context.getResources().getString(2131821190))
      .setPositiveButton(context.getResources().getString(2131821196),
        (dialog, which) -> onExitConfirmed(dialog, which))
      .setNegativeButton(context.getResources().getString(2131821186), (dialog, which) -> onCancelClicked(dialog, which))
      .create();
  }

  /**
   * The listener may be null and is called only after router.finish() has been requested.
   */
  private void onExitConfirmed(DialogInterface dialog, int which) {
    dialog.dismiss();
    router.finish();
    if (exitListener != null) {
      exitListener.onPositiveButtonClicked();
    }
  }

  private static void onCancelClicked(final DialogInterface dialog, int which) {
    dialog.dismiss();
  }


  public interface ExitDialogButtonClickListener {
    void onPositiveButtonClicked();
  }

}
