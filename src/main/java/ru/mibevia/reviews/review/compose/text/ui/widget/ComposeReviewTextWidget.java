/*
 * Runs the review-text compose screen: an edit text for the review body, a grid of attached photos
 * inside a scroll view, and a help link. The constructor captures the views, sizes the photo grid
 * from the screen width, builds the list provider and adapter, and attaches text watchers. Callers
 * then register listeners and change the photo list through the replace, update and remove
 * methods. Each edit sends the whole text to the registered TextChangeListener, and photo clicks
 * go through the shared PhotoBinder.
 */
package ru.mibevia.reviews.review.compose.text.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.keyboard.AndroidKeyboardWidget;
import com.norlavia.android.archy.window.WindowConfig;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.edittext.CopyPasteLineHeightEditText;
import ru.mibevia.reviews.core.utils.edittext.PasteEventListener;
import ru.mibevia.reviews.review_addition.callback.ImageItemClickListener;
import ru.mibevia.reviews.review_addition.callback.TextChangeListener;
import ru.mibevia.reviews.review_addition.model.Media;
import ru.mibevia.reviews.review_addition.ui.PhotoBinder;
import ru.mibevia.reviews.review_addition.ui.widget.SpacingItemDecorator;
import ru.mibevia.reviews.rvutils.ItemAdditionPhoto;

public class ComposeReviewTextWidget {

    private final CopyPasteLineHeightEditText editText;
    private final RecyclerView recyclerView;
    private final NestedScrollView scrollView;
    private final ItemAdditionPhoto.Factory photoFactory = new ItemAdditionPhoto.Factory();
    private final PhotoBinder photoBinder;
    private final WindowConfig windowConfig;
    /**
     * Not final because setupRecyclerView creates it, so every photo method needs the constructor
     * to have finished first.
     */
    private EntryListProvider listProvider;
    private TextChangeListener textChangeListener;
    private HelpItemClickListener helpClickListener;
    private final Context context;
    private final AndroidKeyboardWidget keyboardWidget;

    public ComposeReviewTextWidget(
            CopyPasteLineHeightEditText editText,
            RecyclerView recyclerView,
            NestedScrollView scrollView,
            TextView copyText,
            WindowConfig windowConfig,
            AndroidKeyboardWidget keyboardWidget) {
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.windowConfig = windowConfig;
        this.keyboardWidget = keyboardWidget;
        // Must be set before the next line, because calculateColumnCount reads its dimensions
        // through this context.
        context = editText.getContext();
        photoBinder = new PhotoBinder(calculateColumnCount(), windowConfig);

        editText.requestFocus();
        setupHelpListener(copyText);
        setupRecyclerView();
        observeTextChanges();
        observeTextChangesAgain();
    }

    /**
     * Заменяет все фото на выбраннные. Если фоток раньше не было, они просто добавляются.
     */
    public void replacePhotos(List<Media> medias) {
        // A null list leaves the grid unchanged, while an empty list clears every photo.
        if (medias == null) return;
        listProvider.clear();
        listProvider.addEntries(medias, photoFactory, photoBinder);
        listProvider.notifyDataChanged();
    }

    public void updatePhoto(Media media) {
        // A media item that is not in the list gives -1, and the update is dropped.
        int position = listProvider.indexOfEntry(media);
        if (position == -1) return;
        // Removing and then inserting at the same index swaps in a fresh entry for this media
        // without moving its neighbours, so one item-changed notice is enough.
        listProvider.removeEntry(position);
        listProvider.insertEntry(position, media, photoFactory, photoBinder);
        listProvider.notifyItemChanged(position);
    }


    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setHelpClickListener(HelpItemClickListener helpClickListener) {
        this.helpClickListener = helpClickListener;
    }

    public void replacePhotosAndScroll(List<Media> medias) {
        replacePhotos(medias);
        // Posted rather than run now, so the scroll to the bottom happens on a later turn of the
        // main loop, after the list change above has reached the view.
        scrollView.post(this::scrollAndClearFocus);
    }

    private void scrollAndClearFocus() {
        scrollView.fullScroll(View.FOCUS_DOWN);
        editText.clearFocus();
    }

    public void removePhoto(Media media) {
        int position = listProvider.indexOfEntry(media);
        // Missing media is ignored. Otherwise only that one position is removed and announced.
        if (position == -1) return;
        listProvider.removeEntry(position);
        listProvider.notifyItemRemoved(position);
    }

    public void setText(String text) {
        // Null is shown as empty text.
        if (text == null) {
            text = "";
        }
        editText.setText(text);
        // Puts the cursor after the last character. The text watchers also fire for this call, so
        // listeners see text set here as well as typed text.
        editText.setSelection(editText.length());
    }

    public void setImageClickListener(ImageItemClickListener listener) {
        photoBinder.setClickListener(listener);
    }

    public void setPasteEventListener(PasteEventListener listener) {
        editText.setPasteEventListener(listener);
    }

    public void requestFocusDelayed() {
        // Waits 30 ms, then shows the keyboard if the edit text has focus and hides it otherwise.
        // It does not request focus itself. The no-argument Handler binds to the calling thread's
        // looper, so this must be called from a thread that has one.
        new Handler().postDelayed(this::updateKeyboard, 30);
    }

    private void updateKeyboard() {
        if (editText.isFocused()) {
            keyboardWidget.showKeyboard();
        } else {
            keyboardWidget.hideKeyboard();
        }
    }

    private void setupRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(context, calculateColumnCount());
        this.listProvider = new EntryListProvider();
        final EntryAdapter adapter = new EntryAdapter(listProvider);

        final int spacing = (int) context.getResources().getDimension(R.dimen.image_spacing);
        final int sidePadding = (int) context.getResources().getDimension(R.dimen.image_spacing_side);

        // The outer NestedScrollView does all the scrolling, so the grid does not scroll on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecorator(0, 0, sidePadding, spacing));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fits as many photo widths as the screen width minus the side padding allows, with at least
     * two columns. Integer division drops the remainder. Example: a 1080 px screen, 32 px padding
     * and 300 px photos give 1048 / 300 = 3 columns. A 600 px screen gives 568 / 300 = 1, which is
     * raised to 2.
     */
    private int calculateColumnCount() {
        final int sidePadding = (int) context.getResources().getDimension(R.dimen.image_padding_side);
        final int photoWidth = (int) context.getResources().getDimension(R.dimen.image_photo_width);

        return Math.max(2, (windowConfig.getScreenSize().x - sidePadding) / photoWidth);
    }

    private void setupHelpListener(TextView copyText) {
        copyText.setOnClickListener(this::onHelpClicked);
    }

    private void onHelpClicked(View v) {
        // The listener is read when the click happens, so it may be set after construction. With
        // no listener set, the click does nothing.
        if (helpClickListener != null) {
            helpClickListener.onClick();
        }
    }

    public interface HelpItemClickListener {
        void onClick();
    }

    private void observeTextChanges() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sends the whole current text, not just the changed range, after every edit.
                if (textChangeListener != null) {
                    textChangeListener.onReviewTextChanged(editable.toString());
                }
            }
        });
    }

    private void observeTextChangesAgain() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (textChangeListener != null) {
                    textChangeListener.onReviewTextChanged(editable.toString());
                }
            }
        });
    }

}
