/*
 * Builds the full-screen changelog dialog: inflates the layout, wires the back key and close
 * button to the Callback, then fills a RecyclerView with a header image entry followed, for each
 * change log, by a version entry and its change texts. Logs, major-only mode and callback are
 * plain fields read when create() runs, so they must be set first; setChangeLogs is required
 * because bindEntries iterates the list. Each create() builds new renderers and a new list
 * provider, so every dialog starts from an empty list.
 */
package com.norlavia.android.ui.changelog.ui.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.dialog.DialogFactory;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;
import com.norlavia.android.ui.changelog.R;
import com.norlavia.android.ui.changelog.model.ChangeLog;
import com.norlavia.android.ui.changelog.model.VersionChanges;
import com.norlavia.android.ui.changelog.ui.renderer.ChangesHeaderRenderer;
import com.norlavia.android.ui.changelog.ui.renderer.ChangesTextRenderer;
import com.norlavia.android.ui.changelog.ui.renderer.ChangesVersionRenderer;

import java.util.List;

public class ChangeLogDialogFactory implements DialogFactory {

    private EntryListProvider listProvider;
    private ChangesHeaderRenderer headerRenderer;
    private ChangesVersionRenderer versionRenderer;
    private ChangesTextRenderer textRenderer;

    private final Context context;
    private @ColorInt int backgroundColor;
    private @DrawableRes int headerImageRes;

    private List<ChangeLog> changeLogs;
    private Callback callback;
    private boolean majorOnly;

    /**
     * Defaults are a white background and the bundled header image.
     */
    public ChangeLogDialogFactory(Context context) {
        this.context = context;
        backgroundColor = 0xffffffff;
        headerImageRes = R.drawable.cms_clog_img_whats_new;
    }

    /**
     * Set custom changelog header image
     * @param imageResId image res id
     */
    public ChangeLogDialogFactory setHeaderImageRes(@DrawableRes int imageResId) {
        // Passing -1 hides the header image, because ChangesHeaderRenderer treats -1 as no icon.
        headerImageRes = imageResId;
        return this;
    }

    /**
     * Set custom background color
     *
     * @param backgroundColor color code
     */
    public ChangeLogDialogFactory setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * Set logs for rendering
     *
     * @param changeLogs full collection of logs
     */
    public void setChangeLogs(List<ChangeLog> changeLogs) {
        this.changeLogs = changeLogs;
    }

    /**
     * Display only major version changes during creation; version headers are kept
     * only for logs whose isMajorHeader() returns true
     *
     * @param majorOnly whether only major changes are displayed
     */
    public void setMajorOnly(boolean majorOnly) {
        this.majorOnly = majorOnly;
    }

    /**
     * Set Callback to handle close events
     *
     * @param callback callback
     * @see Callback
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @TargetApi(value = 21)
    @Override
    public Dialog create() {
        final View contentView = LayoutInflater.from(context)
                .inflate(R.layout.cms_clog_dialog_changelog, null, false);

        setupView(contentView);
        // Must follow setupView, because setupList inside it creates the list provider and
        // renderers that bindEntries fills.
        bindEntries();

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(contentView);

        // Status bar colouring needs API 21; the TargetApi annotation covers these calls and the
        // version check guards them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(0xFFB6B6B6);
        }

        return dialog;
    }

    private void setupView(View contentView) {
        contentView.setBackgroundColor(backgroundColor);
        contentView.setFocusableInTouchMode(true);
        // Focus in touch mode lets the content view receive key events such as Back.
        contentView.requestFocus();
        contentView.setOnKeyListener((v, keyCode, event) -> handleKey(v, keyCode, event));

        setupList(contentView);
        setupCloseButton(contentView);
    }

    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        // Back is consumed only when a callback is set; otherwise returning false leaves the key
        // to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (callback != null) {
                callback.onClose();
                return true;
            }
        }
        return false;
    }

    private void setupList(View contentView) {
        listProvider = new EntryListProvider();
        headerRenderer = new ChangesHeaderRenderer();
        versionRenderer = new ChangesVersionRenderer();
        textRenderer = new ChangesTextRenderer();

        EntryAdapter adapter = new EntryAdapter(listProvider);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.cms_clog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void setupCloseButton(View contentView) {
        ImageView closeButton = (ImageView) contentView.findViewById(R.id.cms_clog_btn_close);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        if (callback != null) {
            callback.onClose();
        }
    }

    private void bindEntries() {
        // The dash prefix appears only when more than one log is listed: two logs give dashed
        // lines, a single log gives plain lines. This is set before any text holder is created.
        textRenderer.setDashPrefixVisible(changeLogs.size() > 1);

        listProvider.addEntry(headerImageRes, headerRenderer);
        for (ChangeLog log : changeLogs) {
            // In major-only mode each log contributes only its major changes.
            List<VersionChanges> changes = majorOnly ? log.getMajorVersionChanges() : log.getVersionChanges();

            // A log with no changes to show gets no version entry at all, so no empty version rows
            // appear.
            if (!changes.isEmpty()) {
                // With majorOnly true, a log whose isMajorHeader() is false is added through
                // returnNoHeaderLog(); with majorOnly false every log keeps its header.
                listProvider.addEntry(isHeaderVisible(log) ? log : log.returnNoHeaderLog(), versionRenderer);
                listProvider.addEntries(changes, textRenderer);
            }
        }

    }

    private boolean isHeaderVisible(ChangeLog log) {
        return !majorOnly || log.isMajorHeader();
    }

    public interface Callback {
        void onClose();
    }
}
