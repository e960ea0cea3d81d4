/*
 * Holds the gallery card's views from card_gallery and creates the pager adapter and thumbnail
 * controller once per holder, so PhotoBinder only feeds them data on each bind.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.gallery;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norlavia.android.rvutils.holder.BaseViewHolder;

import ru.mibevia.reviews.R;

public class PhotoHolder extends BaseViewHolder {

    public final FrameLayout pagerContainer;
    public final ViewPager pager;
    public final PhotoPreviewEntryController previewController;
    public final RecyclerView previewList;
    public final TextView counter;
    public final PhotoPagerAdapter pagerAdapter;

    public PhotoHolder(ViewGroup parent) {
        super(R.layout.card_gallery, parent);
        pagerContainer = (FrameLayout) findView(R.id.container);
        pager = (ViewPager) findView(R.id.photo);
        previewList = (RecyclerView) findView(R.id.preview_list);
        counter = (TextView) findView(R.id.counter);
        // The adapter is attached here once; later binds replace its data through setData rather
        // than the adapter itself.
        pagerAdapter = new PhotoPagerAdapter(itemView.getContext());
        pager.setAdapter(pagerAdapter);
        previewController = new PhotoPreviewEntryController(previewList);
    }

}
