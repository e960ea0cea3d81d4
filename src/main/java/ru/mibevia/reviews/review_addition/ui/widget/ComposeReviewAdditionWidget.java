/*
 * Binds the compose-review screen: the title and text fields and a grid of photos. Edits and focus
 * loss in the fields go to listener fields that are set later. Each listener is checked for null
 * when the event arrives, so events before it is set are dropped. Photos flow from showPhotos or
 * updatePhotos into entryListProvider, which the adapter reads. photoFactory builds each entry and
 * photoBinder binds it. The provider is created only in setupRecycler, which the constructor runs,
 * so the public update methods rely on construction having finished.
 */
package ru.mibevia.reviews.review_addition.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.window.WindowConfig;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.List;

import ru.mibevia.reviews.databinding.ComposeReviewAdditionActivityBinding;
import ru.mibevia.reviews.review_addition.callback.ImageItemClickListener;
import ru.mibevia.reviews.review_addition.callback.ReviewAdditionTitleChangeListener;
import ru.mibevia.reviews.review_addition.callback.ReviewAdditionTitleFocusChangeListener;
import ru.mibevia.reviews.review_addition.callback.TextChangeListener;
import ru.mibevia.reviews.review_addition.callback.TextFocusLostListener;
import ru.mibevia.reviews.review_addition.model.Media;
import ru.mibevia.reviews.review_addition.ui.PhotoBinder;
import ru.mibevia.reviews.rvutils.ItemAdditionPhoto;

public class ComposeReviewAdditionWidget {

    private final ComposeReviewAdditionActivityBinding binding;

    /**
     * Assigned in setupRecycler rather than at declaration. It backs the adapter, so the grid
     * shows whatever it holds after notifyDataChanged.
     */
    private EntryListProvider entryListProvider;

    private final PhotoBinder photoBinder;
    private final ItemAdditionPhoto.Factory photoFactory = new ItemAdditionPhoto.Factory();

    private ReviewAdditionTitleChangeListener titleChangeListener;
    private ReviewAdditionTitleFocusChangeListener titleFocusChangeListener;
    private TextChangeListener textChangeListener;
    private TextFocusLostListener textFocusLostListener;

    private final RecyclerView photoRecycler;
    private final NestedScrollView scrollView;

    public ComposeReviewAdditionWidget(ComposeReviewAdditionActivityBinding binding, WindowConfig windowConfig) {
        this.binding = binding;
        this.photoRecycler = binding.rvPhotos;
        this.scrollView = binding.mainScroll;
        // Gets the same column count as the grid's layout manager, since both call spanCount on
        // the same screen.
        this.photoBinder = new PhotoBinder(spanCount(), windowConfig);

        setupRecycler();
        attachTextWatchers();
        attachListeners();
    }

    public void showPhotos(List<Media> photoList) {
        updatePhotos(photoList);
        // Posted rather than run at once, so the scroll to the bottom happens on a later turn of
        // the UI thread, after the new entries reach the adapter. Clearing focus there also fires
        // the focus-loss callback for whichever field held focus.
        scrollView.post(this::clearFocusAndScroll);
    }

    private void clearFocusAndScroll() {
        scrollView.fullScroll(View.FOCUS_DOWN);
        binding.etText.clearFocus();
        binding.etTitle.clearFocus();
    }

    public void setTitleChangeListener(ReviewAdditionTitleChangeListener titleChangeListener) {
        this.titleChangeListener = titleChangeListener;
    }

    public void setTitleFocusChangeListener(ReviewAdditionTitleFocusChangeListener titleFocusChangeListener) {
        this.titleFocusChangeListener = titleFocusChangeListener;
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setTextFocusLostListener(TextFocusLostListener textFocusLostListener) {
        this.textFocusLostListener = textFocusLostListener;
    }

    /**
     * Handed straight to photoBinder; this widget keeps no copy.
     */
    public void setImageClickListener(ImageItemClickListener imageItemClickListener) {
        photoBinder.setClickListener(imageItemClickListener);
    }

    /**
     * Removes the entry at position instead of rebinding it, so position must be a valid index
     * into the current entries.
     */
    public void updateItem(int position) {
        entryListProvider.removeEntry(position);
        entryListProvider.notifyDataChanged();
    }

    public void trimInputs() {
        String trimTitle = binding.etTitle.getText().toString().trim();
        String trimReviewText = binding.etText.getText().toString().trim();

        // setText runs the text watchers, so trimming reports the trimmed title and text to the
        // change listeners just as a user edit would.
        binding.etTitle.setText(trimTitle);
        binding.etText.setText(trimReviewText);
    }

    public void updatePhotos(List<Media> list) {
        // Replaces the whole list. Old entries are cleared, one entry per Media is added in list
        // order, and a single notify refreshes the grid. An empty list leaves the grid empty.
        entryListProvider.clear();

        entryListProvider.addEntries(list, photoFactory, photoBinder);
        entryListProvider.notifyDataChanged();
    }

    private void setupRecycler() {
        Context context = binding.getRoot().getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount());

        entryListProvider = new EntryListProvider();
        EntryAdapter adapter = new EntryAdapter(entryListProvider);

        // Nested scrolling is off, so the grid does not dispatch its own nested scroll events. The
        // fixed size flag means adapter changes do not make it re-measure itself.
        photoRecycler.setNestedScrollingEnabled(false);
        photoRecycler.setHasFixedSize(true);
        photoRecycler.setLayoutManager(layoutManager);

        // Dimensions come back in pixels as floats and are truncated to int. They go to the
        // decorator as its last two arguments, horizontal first.
        int verticalSpacing = (int) context.getResources().getDimension(2131165537);
        int horizontalSpacing = (int) context.getResources().getDimension(2131165540);
        photoRecycler.addItemDecoration(new SpacingItemDecorator(0, 0, horizontalSpacing, verticalSpacing));

        photoRecycler.setAdapter(adapter);
    }

    // Number of photo columns that fit the screen width, at least two
    private int spanCount() {
        Context context = binding.getRoot().getContext();

        int pad = (int) context.getResources().getDimension(2131165536);
        int columnWidth = (int) context.getResources().getDimension(2131165264);
        // Example: a 1080 px wide screen with pad 40 and columnWidth 300 gives (1080 - 40) / 300 =
        // 3 columns by integer division. A 500 px screen gives 1, which the max below raises to 2.
        int span = (AndroidUtils.getScreenSize(context).x - pad) / columnWidth;

        return Math.max(2, span);
    }

    private void attachTextWatchers() {
        // Only afterTextChanged does work, and it passes the whole current text, not the changed
        // range.
        binding.etTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (titleChangeListener != null) {
                    titleChangeListener.onReviewTitleChanged(s.toString());
                }
            }
        });

        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onReviewTextChanged(s.toString());
                }
            }
        });
    }

    private void attachListeners() {
        binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (titleChangeListener != null) {
                    titleChangeListener.onReviewTitleChanged(editable.toString());
                }
            }
        });

        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (textChangeListener != null) {
                    textChangeListener.onReviewTextChanged(editable.toString());
                }
            }
        });

        // Focus callbacks fire on both gain and loss; the handlers below act only on loss.
        binding.etTitle.setOnFocusChangeListener(this::onTitleFocusChanged);
        binding.etText.setOnFocusChangeListener(this::onTextFocusChanged);
    }

    /**
     * Reports only focus loss, and only when a title focus listener is set.
     */
    private void onTitleFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && titleFocusChangeListener != null) {
            titleFocusChangeListener.onReviewTitleFocusChanged();
        }
    }

    private void onTextFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && textFocusLostListener != null) {
            textFocusLostListener.onReviewTextFocusChanged();
        }
    }
}
