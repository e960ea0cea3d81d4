/*
 * Thin wrapper that lets callers tint the status bar area of a drawer layout.
 */
package ru.mibevia.reviews.core.ui.widget;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerWidget {

    private final DrawerLayout drawerLayout;

    public DrawerWidget(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Takes a color resource id, not a color value; the id is resolved against the drawer's
     * context.
     */
    public void setStatusBarColor(int color) {
        drawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(drawerLayout.getContext(),
                color));
    }
}
