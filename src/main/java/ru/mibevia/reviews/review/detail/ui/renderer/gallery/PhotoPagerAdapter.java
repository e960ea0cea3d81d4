/*
 * Supplies the gallery pager's pages as drawee views. Each page loads a low-resolution image from
 * the first URL of its pair and then the full image from the second, or shows a review stub when
 * the pair is incomplete. setData stores the pairs and the URL list, then rebinds the pages
 * already on screen. A tap on a loaded page records an analytics event and opens the full-screen
 * gallery at that position with the whole URL list.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.dictionary.FrameTypesIdDictionary;
import ru.mibevia.reviews.core.ui.GalleryActivity;
import ru.mibevia.reviews.core.widget.PhotoLoadingStubDrawable;
import ru.mibevia.reviews.core.widget.PhotoReviewStubDrawable;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Pages currently attached, keyed by position; filled in instantiateItem and emptied in
     * destroyItem, so notifyDataSetChanged can rebind live pages in place.
     */
    private final SparseArray<SimpleDraweeView> views = new SparseArray<>();

    private final Context context;
    private final Drawable loadingStub;
    private final PhotoReviewStubDrawable reviewStub;

    private String[] sources;
    private Pair<String, String>[] pairs;

    public PhotoPagerAdapter(Context context) {
        this.context = context;
        this.loadingStub = new PhotoLoadingStubDrawable(context);
        this.reviewStub = new PhotoReviewStubDrawable(context, FrameTypesIdDictionary.frameTypeIconRes(null));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView view = new SimpleDraweeView(container.getContext());
        view.getHierarchy().setPlaceholderImage(loadingStub, ScalingUtils.ScaleType.CENTER_CROP);

        bindImage(view, position);

        container.addView(view);
        views.put(position, view);

        return view;
    }

    private void bindImage(SimpleDraweeView view, int position) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        // An absent or empty array, a null pair or an empty URL falls back to the stub and drops
        // the click listener, so a page rebound with incomplete data stops opening the gallery.
        if (pairs == null || pairs.length == 0 || pairs[position] == null || TextUtils.isEmpty(pairs[position].first) || TextUtils.isEmpty(pairs[position].second)) {
            hierarchy.setPlaceholderImage(reviewStub);
            view.setOnClickListener(null);
            return;
        }

        hierarchy.setPlaceholderImage(loadingStub);
        // The low-res image shows first and is replaced by the full one; passing the old
        // controller lets the view reuse it instead of building a fresh one on every rebind.
        DraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setLowResImageRequest(ImageRequest.fromUri(pairs[position].first)))
                .setImageRequest(ImageRequest.fromUri(pairs[position].second))
                .setOldController(view.getController())
                .build();
        view.setController(controller);
        view.setOnClickListener(v -> onPhotoClick(position, v));
    }

    private void onPhotoClick(int position, View v) {
        if (!TextUtils.isEmpty(pairs[position].first)) {
            App.getDependency(Analytics.class).trackEvent(R.string.expand_photo_category, R.string.expand_photo_action);
            Intent intent = GalleryActivity.createIntent(context, sources, position);
            ((ReviewDetailActivity) context).startActivityForResult(intent, 101);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        views.remove(position);
    }

    @Override
    public int getCount() {
        // With no pairs the pager still shows one page, the stub, so the counter reads "1/1".
        if (pairs == null || pairs.length == 0) {
            return 1;
        }
        return pairs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base call comes first so the pager sees the new count. Pages it keeps alive are then
        // rebound in place, because the default item position tells the pager that existing pages
        // are unchanged.
        super.notifyDataSetChanged();

        // An empty array still has the single stub page at position 0 to refresh.
        if (pairs.length == 0) {
            SimpleDraweeView view = views.get(0);
            if (view != null) {
                bindImage(view, 0);
            }
        } else {
            for (int i = 0; i < pairs.length; i++) {
                SimpleDraweeView view = views.get(i);
                if (view != null) {
                    bindImage(view, i);
                }
            }
        }
    }

    public void setData(String[] urls, Pair<String, String>[] pairs) {
        this.sources = urls;
        this.pairs = pairs;
        notifyDataSetChanged();
    }

}
