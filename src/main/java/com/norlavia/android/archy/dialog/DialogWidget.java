/*
 * Marker type shared by the widgets that show and hide a dialog.
 */
package com.norlavia.android.archy.dialog;

public interface DialogWidget {
}
