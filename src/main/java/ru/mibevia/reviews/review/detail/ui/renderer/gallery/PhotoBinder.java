/*
 * Binds the review's photo gallery card: it gathers the main photo and any extra photos from the
 * state, then hands their URL pairs to the pager adapter and the thumbnail strip. It keeps the
 * pager, the thumbnails and the "n/m" counter in step. The selected page lives in state.pageIndex,
 * which the page listener writes and each bind reads, so the position survives rebinding. A
 * thumbnail tap goes through the preview controller to scrollToPage, and the pager's listener then
 * updates the counter, the state and the highlight.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.gallery;

import android.content.Context;
import android.view.View;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.rvutils.holder.VHBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.mvp.model.catalog.Photo;
import ru.mibevia.reviews.core.utils.ConvertUtils;
import ru.mibevia.reviews.review.detail.model.ReviewDetailState;

public class PhotoBinder implements VHBinder<PhotoHolder, ReviewDetailState> {

    @Override
    public void bind(PhotoHolder holder, int pos, ReviewDetailState state) {
        Pair<String, String>[] pairs = ConvertUtils.getPhotoFormatPairs(collectPhotos(state));
        // The counter is shown only when there are more photos than fit as thumbnails in one row;
        // with 4 columns, 5 photos show it and 4 hide it.
        holder.counter.setVisibility(pairs.length > calculateThumbColumns(holder.getContext()) ? View.VISIBLE : View.GONE);
        String[] urls = ConvertUtils.getPhotoUrls(collectPhotos(state));

        holder.pagerContainer.setVisibility(View.VISIBLE);
        holder.pagerAdapter.setData(urls, pairs);
        // Listeners are cleared before the page is restored, so a listener left from an earlier
        // bind, holding an older state, does not react to this setCurrentItem; the new one is
        // added only afterwards.
        holder.pager.clearOnPageChangeListeners();
        holder.pager.setCurrentItem(state.pageIndex);
        holder.pager.addOnPageChangeListener(new PageChangeListener(holder, state));
        holder.previewController.setClickListener((index, preview) -> scrollToPage(holder, index, preview));
        holder.previewController.setPhotos(pairs, state.pageIndex);
        if (pairs.length < 2) {
            holder.previewList.setVisibility(View.GONE);
        } else {
            holder.previewList.setVisibility(View.VISIBLE);
        }
        updatePageCounter(holder);
    }

    /**
     * The main photo always comes first. Extra photos are appended only for a detailed review that
     * has them, so the result has at least one slot.
     */
    public static Photo[] collectPhotos(ReviewDetailState state) {
        Photo mainPhoto = state.review.mainPhoto;
        if (state.review.isDetailed() && state.review.photos != null) {
            Photo[] all = new Photo[state.review.photos.length + 1];
            all[0] = mainPhoto;
            System.arraycopy(state.review.photos, 0, all, 1, state.review.photos.length);
            return all;
        }
        return new Photo[]{mainPhoto};
    }

    private static void scrollToPage(PhotoHolder holder, int index, PhotoPreview preview) {
        holder.pager.setCurrentItem(index);
    }

    private int calculateThumbColumns(Context context) {
        int screenWidth = AndroidUtils.getScreenSize(context).x;
        int sideMargin = context.getResources().getDimensionPixelSize(R.dimen.gallery_padding_side);
        int width = context.getResources().getDimensionPixelSize(R.dimen.gallery_thumb_width);
        // Counts how many thumbnails fit across the screen with margins on both sides, using
        // integer division: a width of 1080, a margin of 16 and a thumb of 200 give 1112 / 232 =
        // 4.
        return (screenWidth + sideMargin * 2) / (width + sideMargin * 2);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        private final PhotoHolder holder;
        private final ReviewDetailState state;

        public PageChangeListener(PhotoHolder holder, ReviewDetailState state) {
            this.holder = holder;
            this.state = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // no-op
        }

        @Override
        public void onPageSelected(int position) {
            updatePageCounter(holder);
            state.pageIndex = position;
            holder.previewController.selectPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // no-op
        }
    }

    private void updatePageCounter(PhotoHolder holder) {
        // One-based page over the adapter count, so item 0 of 3 reads "1/3"; an empty gallery
        // still counts one stub page.
        String page = holder.pager.getCurrentItem() + 1 + "/" + holder.pager.getAdapter().getCount();
        holder.counter.setText(page);
    }
}
