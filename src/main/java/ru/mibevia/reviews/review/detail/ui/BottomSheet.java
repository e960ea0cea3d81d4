/*
 * Shows one detail section of a review in a bottom-sheet dialog. newInstance stores the review and
 * a section code in the fragment's arguments. onCreateDialog reads them back, builds a
 * RecyclerView over an EntryListProvider, and lets one section renderer fill that provider before
 * the adapter is notified. The section codes are the SECTION_ constants of ReviewDetailActivity,
 * so the two classes must keep them in step.
 */
package ru.mibevia.reviews.review.detail.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.review.detail.ui.renderer.sections.ComplectationRenderer;
import ru.mibevia.reviews.review.detail.ui.renderer.sections.MarkRenderer;
import ru.mibevia.reviews.review.detail.ui.renderer.sections.SpecificationsRenderer;
import ru.mibevia.reviews.reviews.model.Review;

public class BottomSheet extends BottomSheetDialogFragment {

    /**
     * The review and section travel in arguments rather than fields, since Android restores a
     * fragment's arguments when it recreates the fragment. The review must be Serializable for
     * putSerializable to accept it.
     */
    public static BottomSheet newInstance(Review review, int section) {
        BottomSheet f = new BottomSheet();

        Bundle bundle = new Bundle();
        bundle.putSerializable(
                ReviewDetailActivity.EXTRA_REVIEW,
                review
        );
        bundle.putInt(
                ReviewDetailActivity.EXTRA_SECTION,
                section
        );

        f.setArguments(bundle);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), 2131493057, null);

        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(contentView);

        RecyclerView recyclerView = contentView.findViewById(R.id.content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The provider starts empty, and the adapter shows whatever entries the chosen renderer
        // adds below. Each branch calls notifyDataChanged after rendering so those entries appear.
        EntryListProvider entryListProvider = new EntryListProvider();
        recyclerView.setAdapter(new EntryAdapter(entryListProvider));

        Review review = (Review) getArguments().getSerializable(ReviewDetailActivity.EXTRA_REVIEW);
        // A missing section reads as -1, which matches no case and falls to the default branch.
        int section = getArguments().getInt(ReviewDetailActivity.EXTRA_SECTION, -1);

        switch (section) {
            case ReviewDetailActivity.SECTION_SPECIFICATIONS: {
                SpecificationsRenderer renderer = new SpecificationsRenderer(entryListProvider);
                renderer.bind(review);
                entryListProvider.notifyDataChanged();
                break;
            }
            case ReviewDetailActivity.SECTION_MARK: {
                MarkRenderer renderer = new MarkRenderer(entryListProvider);
                renderer.render(review);
                entryListProvider.notifyDataChanged();
                break;
            }
            case ReviewDetailActivity.SECTION_COMPLECTATION: {
                ComplectationRenderer renderer = new ComplectationRenderer(entryListProvider);
                renderer.render(review);
                entryListProvider.notifyDataChanged();
                break;
            }
            // For an unknown or missing section the fragment is dismissed, but the empty dialog is
            // still returned.
            default: {
                dismiss();
            }
        }
        return dialog;
    }
}
