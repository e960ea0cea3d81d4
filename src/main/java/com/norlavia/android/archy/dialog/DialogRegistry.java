/*
 * Tracks the dialogs tied to one Lifecycle and dismisses all of them when it is destroyed. The
 * constructor subscribes itself, so widgets only call register after creating a dialog and
 * unregister when they dismiss it themselves.
 */
package com.norlavia.android.archy.dialog;

import android.content.DialogInterface;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashSet;
import java.util.Set;

public class DialogRegistry implements DefaultLifecycleObserver {

    private final Set<DialogInterface> dialogs = new HashSet<>();

    public DialogRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void register(DialogInterface dialog) {
        dialogs.add(dialog);
    }

    public void unregister(DialogInterface dialog) {
        dialogs.remove(dialog);
    }

    // Dismisses every registered dialog when the lifecycle is destroyed.
    @Override
    public void onDestroy(LifecycleOwner owner) {
        for (DialogInterface dialog : dialogs) {
            dialog.dismiss();
        }
    }
}
