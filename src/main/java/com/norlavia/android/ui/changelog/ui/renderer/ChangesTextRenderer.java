/*
 * Renders each change text line of the changelog list, with an optional dash before it. The dash
 * setting is a renderer field read when a holder is created, so it must be set before the list
 * builds its rows.
 */
package com.norlavia.android.ui.changelog.ui.renderer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;
import com.norlavia.android.ui.changelog.R;
import com.norlavia.android.ui.changelog.model.VersionChanges;

public class ChangesTextRenderer extends EntryRenderer<ChangesTextRenderer.ChangesHolder, VersionChanges> {

    private boolean dashPrefixVisible;

    @Override
    public void bind(ChangesHolder holder, int index, VersionChanges data) {
        holder.text.setText(data.getText());
    }

    @Override
    public ChangesHolder createViewHolder(ViewGroup parent) {
        return new ChangesHolder(parent);
    }

    public void setDashPrefixVisible(boolean dashPrefixVisible) {
        this.dashPrefixVisible = dashPrefixVisible;
    }

    class ChangesHolder extends BaseViewHolder {

        final TextView dashPrefix = findView(R.id.cms_clog_text_dash_prefix);
        final TextView text = findView(R.id.cms_clog_text);

        ChangesHolder(ViewGroup parent) {
            super(R.layout.cms_clog_item_changelog_content, parent);
            // Visibility is fixed per holder at creation; a later setDashPrefixVisible call only
            // affects holders created afterwards.
            dashPrefix.setVisibility(dashPrefixVisible ? View.VISIBLE : View.GONE);
        }
    }
}
