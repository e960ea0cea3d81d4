/*
 * Renders the top entry of the changelog list, an image whose drawable resource id is the bound
 * value.
 */
package com.norlavia.android.ui.changelog.ui.renderer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;
import com.norlavia.android.ui.changelog.R;

public class ChangesHeaderRenderer extends EntryRenderer<ChangesHeaderRenderer.ChangesHolder, Integer> {

    @Override
    public void bind(ChangesHolder holder, int index, Integer data) {
        // A value of -1 hides the icon; any other value is loaded as a drawable resource.
        if (data == -1) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.getContext(), data));
        }
    }

    @Override
    public ChangesHolder createViewHolder(ViewGroup parent) {
        return new ChangesHolder(parent);
    }

    class ChangesHolder extends BaseViewHolder {
        final ImageView icon = findView(R.id.cms_clog_img);

        ChangesHolder(ViewGroup parent) {
            // Field initializers run after this super call, so findView sees the inflated header
            // layout.
            super(R.layout.cms_clog_item_changelog_header, parent);
        }
    }
}
