/*
 * Shows a list of image URLs as full-screen pages you can swipe through, starting at a chosen
 * page. createIntent packs the URL array and the start index into the intent. onCreate builds a
 * pager adapter over that array, where each page is a new SimpleDraweeView loaded from its URL. It
 * jumps to the start index only on first creation, so a restored pager keeps its own page. finish
 * writes the pager's current item into the result just before the activity closes.
 */
package ru.mibevia.reviews.core.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;

/**
 * Full-screen photos, one per page, opened at the given one. On leaving, the page shown last is
 * handed back as the result extra "selected_index".
 */
public class GalleryActivity extends DromBaseActivity {

    /**
     * These keys are private, so callers must build the intent through createIntent.
     */
    private static final String EXTRA_URLS = "extra_urls";
    private static final String EXTRA_POSITION = "extra_position";
    public static final String RESULT_SELECTED_INDEX = "selected_index";

    private ViewPager pager;

    public static Intent createIntent(Context context, String[] urls, int position) {
        return new Intent(context, GalleryActivity.class)
                .putExtra(EXTRA_URLS, urls)
                .putExtra(EXTRA_POSITION, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);

        final String[] urls = getIntent().getStringArrayExtra(EXTRA_URLS);
        pager = findViewById(R.id.gallery_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing URL array gives an empty pager instead of a crash.
                return urls == null ? 0 : urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so a reference
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SimpleDraweeView photo = new SimpleDraweeView(container.getContext());
                // urls is not null here: getCount returns 0 for a null array, so the pager never
                // asks for a position.
                photo.setImageURI(Uri.parse(urls[position]));
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key object is the view added in instantiateItem, so exactly that page is
                // removed.
                container.removeView((View) object);
            }
        });
        // On recreation the pager restores its own page, so the start index is applied only on
        // first creation. Passing false skips the scroll animation.
        if (savedInstanceState == null) {
            // A missing position extra opens the first photo. For example, 3 with five URLs opens
            // the fourth.
            pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
        }
    }

    @Override
    public void finish() {
        // The result must be set before super.finish() to reach the caller. RESULT_OK is returned
        // even if the user never swiped, and then it carries the start page.
        setResult(RESULT_OK, new Intent().putExtra(RESULT_SELECTED_INDEX, pager.getCurrentItem()));
        super.finish();
    }
}
