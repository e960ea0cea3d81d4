/*
 * Minimal contract: a chainable navigation icon setter taking a drawable resource.
 */
package com.norlavia.android.archy.widget.toolbar;

import androidx.annotation.DrawableRes;

public interface ToolbarWidget {

    ToolbarWidget setNavigationIcon(@DrawableRes int icRes);

}
