package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;

/**
 * Row whose nested RecyclerView fdbk_photos lists the attached photos.
 */
public class ItemFeedbackImages$Holder extends BaseViewHolder {

    public final RecyclerView photoList;

    public ItemFeedbackImages$Holder(ViewGroup parent) {
        super(R.layout.fdbk_g_item_feedback_images, parent);
        photoList = findView(R.id.fdbk_photos);
    }
}
