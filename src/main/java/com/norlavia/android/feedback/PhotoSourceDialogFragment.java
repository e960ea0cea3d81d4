/*
 * Shows a bottom sheet that offers camera or gallery as the photo source and reports the choice to
 * the parent fragment through Callback. The dialog is forced fully expanded once shown, and each
 * button dismisses the sheet after the optional callback call.
 */
package com.norlavia.android.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlavia.android.commons.exception.ExceptionHook;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

@Deprecated
public class PhotoSourceDialogFragment extends BottomSheetDialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container, because the dialog places the returned view
		// itself.
		return inflater.inflate(R.layout.fdbk_dialog_photo_source, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The callback runs only when getParentFragment() returns a Callback; dismiss() is called either way.
		view.findViewById(R.id.fdbk_dialog_photo_source_take).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getParentFragment() instanceof Callback) {
					((Callback) getParentFragment()).onCameraSelected();
				}
				PhotoSourceDialogFragment.this.dismiss();
			}
		});

		view.findViewById(R.id.fdbk_dialog_photo_source_gallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getParentFragment() instanceof Callback) {
					((Callback) getParentFragment()).onGallerySelected();
				}
				PhotoSourceDialogFragment.this.dismiss();
			}
		});
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Expansion is applied in the show listener, so it takes effect each time this dialog is
		// shown.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setOnShowListener(di -> showExpandedSheet(di));
		return dialog;
	}

	private static void showExpandedSheet(DialogInterface dialogInterface) {
		BottomSheetDialog bsd = (BottomSheetDialog) dialogInterface;
		FrameLayout bottomSheet = (FrameLayout) bsd.findViewById(com.google.android.material.R.id.design_bottom_sheet);
		// If the design_bottom_sheet view is not found, an exception is reported through
		// ExceptionHook and the sheet keeps its default state rather than failing on a null
		// behavior lookup.
		if (bottomSheet == null) {
			ExceptionHook.report(new Exception("Jobanie googli vsjo slomali, pidori. Kostil v feedback libe nakrilsya."));
			return;
		}
		BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
		// Skipping the collapsed state means a downward drag takes the expanded sheet straight to
		// hidden instead of stopping at the peek height.
		behavior.setSkipCollapsed(true);
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	/**
	 * Implemented by whatever getParentFragment() returns; neither method is called otherwise.
	 */
	public interface Callback {
		void onGallerySelected();
		void onCameraSelected();
	}
}
