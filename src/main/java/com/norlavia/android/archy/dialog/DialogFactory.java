/*
 * Supplies the Dialog that a dialog widget builds and then shows.
 */
package com.norlavia.android.archy.dialog;

import android.app.Dialog;

public interface DialogFactory {
    Dialog create();
}
