/*
 * Renders a static divider row built in code rather than inflated. The row is a full-width frame
 * painted with the reviews background colour, holding a view that shows a bottom-shadow drawable.
 * The gap under the shadow is a dp offset fixed per renderer, and bind is empty since the model is
 * Void.
 */
package ru.mibevia.reviews.core.utils.renderer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.norlavia.android.commons.util.LayoutHelper;
import com.norlavia.android.commons.util.Px;
import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class ShadowDividerRenderer extends EntryRenderer<ShadowDividerRenderer.Holder, Void> {

    private final float dividerOffset;

    public ShadowDividerRenderer(float dividerOffset) {
        this.dividerOffset = dividerOffset;
    }

    public ShadowDividerRenderer() {
        // The default leaves 6 dp of frame background under the shadow.
        this(6f);
    }

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(parent, dividerOffset);
    }

    @Override
    public void bind(Holder holder, int pos, Void model) {

    }

    public static class Holder extends BaseViewHolder {
        public Holder(ViewGroup parent, float dividerOffset) {
            // The view is passed into the super call, so it is built by a static helper that
            // cannot touch holder instance state.
            super(createShadowView(parent.getContext(), dividerOffset));
        }
    }

    private static View createShadowView(Context context, float dividerOffset) {
        FrameLayout dividerLayout = new FrameLayout(context);
        dividerLayout.setLayoutParams(LayoutHelper.frameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The colour comes from the app's R class, while the shadow drawable comes from the
        // imported library R.
        dividerLayout.setBackgroundColor(ContextCompat.getColor(context, ru.mibevia.reviews.R.color.reviews_background));

        View shadowView = new View(context);

        FrameLayout.LayoutParams shadowParams = LayoutHelper.frameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin exposes a strip of the frame's background below the shadow, converted
        // from dp to pixels.
        shadowParams.bottomMargin = Px.dpToPx(dividerOffset);
        shadowView.setLayoutParams(shadowParams);

        shadowView.setBackgroundResource(R.drawable.shadow_bottom);

        dividerLayout.addView(shadowView);
        return dividerLayout;
    }
}
