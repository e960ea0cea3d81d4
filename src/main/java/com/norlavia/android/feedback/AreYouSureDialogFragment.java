package com.norlavia.android.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

@Deprecated
public class AreYouSureDialogFragment extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // getInstance() returns null until FeedbackContext.setInstance has been called, and then
    // getTheme() throws. So the context must be set before this dialog is created.
    return new AlertDialog.Builder(requireContext(), FeedbackContext.getInstance().getTheme())
        .setPositiveButton("Ок", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            // The confirm button finishes via requireActivity(), so any unsaved input on the screen is
            // discarded, as the message warns.
            requireActivity().finish();
          }
        })
        .setNegativeButton("Отмена", null)
        .setMessage("Вы уверены, что хотите покинуть страницу? Данные будут потеряны!")
        .create();
  }
}
