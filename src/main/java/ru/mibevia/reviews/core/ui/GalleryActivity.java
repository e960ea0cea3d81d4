package ru.mibevia.reviews.core.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;

/**
 * Full-screen photos, one page each, opened on the given position. The page shown last goes back
 * to the caller as the "selected_index" extra of an OK result.
 */
public class GalleryActivity extends DromBaseActivity {

    public static final String EXTRA_SELECTED_INDEX = "selected_index";
    private static final String EXTRA_URLS = "extra_urls";
    private static final String EXTRA_POSITION = "extra_position";

    private String[] urls;

    public static Intent createIntent(Context context, String[] urls, int position) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        urls = getIntent().getStringArrayExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new String[0];
        }

        ViewPager pager = findViewById(R.id.gallery_pager);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        int position = savedInstanceState == null
                ? getIntent().getIntExtra(EXTRA_POSITION, 0)
                : pager.getCurrentItem();
        pager.setCurrentItem(position, false);
        selectPage(pager.getCurrentItem());
    }

    private void selectPage(int position) {
        setTitle(getString(R.string.gallery_title, position + 1, urls.length));
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_INDEX, position));
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SimpleDraweeView view = new SimpleDraweeView(container.getContext());
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            view.setImageURI(urls[position]);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
