/*
 * Renders the version row for a change log: the version text always, and the header text only when
 * the log has a non-empty header and isMajorHeader() is true.
 */
package com.norlavia.android.ui.changelog.ui.renderer;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;
import com.norlavia.android.ui.changelog.R;
import com.norlavia.android.ui.changelog.model.ChangeLog;

public class ChangesVersionRenderer extends EntryRenderer<ChangesVersionRenderer.ChangesHolder, ChangeLog> {

    @Override
    public void bind(ChangesHolder holder, int index, ChangeLog data) {
        holder.versionText.setText(data.getVersionText());
        // Both conditions must hold, so a non-empty header on a log that is not a major header
        // stays hidden; the GONE branch also resets recycled holders.
        if (!TextUtils.isEmpty(data.getVersionHeader()) && data.isMajorHeader()) {
            holder.headerText.setVisibility(View.VISIBLE);
            holder.headerText.setText(data.getVersionHeader());
        } else {
            holder.headerText.setVisibility(View.GONE);
        }
    }

    @Override
    public ChangesHolder createViewHolder(ViewGroup parent) {
        return new ChangesHolder(parent);
    }

    class ChangesHolder extends BaseViewHolder {
        final TextView versionText = findView(R.id.cms_clog_version);
        /**
         * The header text is the view with the cms_clog_text id inside the version item layout.
         */
        final TextView headerText = findView(R.id.cms_clog_text);

        ChangesHolder(ViewGroup parent) {
            super(R.layout.cms_clog_item_changelog_version, parent);
        }
    }
}
