/*
 * Creates its dialog on the first show and reuses it after that, registering it once so the
 * registry dismisses it when the lifecycle ends.
 */
package com.norlavia.android.archy.dialog;

import android.app.Dialog;

public class LazyDialogWidget implements DialogWidget {

    private final DialogRegistry registry;
    private final DialogFactory factory;

    private Dialog dialog;

    public LazyDialogWidget(DialogRegistry registry, DialogFactory factory) {
        this.registry = registry;
        this.factory = factory;
    }

    public void show() {
        if (dialog == null) {
            dialog = factory.create();
            registry.register(dialog);
        }

        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            // Hide keeps the dialog instance, so the next show reuses it without calling the
            // factory again.
            dialog.hide();
        }
    }
}
