/*
 * Carries one choice, a parent id and an optional child id, through Intent extras. toIntent writes
 * them and fromIntent reads them back.
 */
package com.norlavia.android.dictionary.bulls.ui.model;

import android.content.Intent;

public class SingleResult {

    public int parentId;
    /**
     * Boxed so that null means no child was chosen. toIntent then omits the extra, and fromIntent
     * leaves the field null.
     */
    public Integer childId;

    public static SingleResult fromIntent(Intent intent) {
        SingleResult result = new SingleResult();

        // A missing parent extra leaves parentId at the field default 0, not -1.
        if (intent.hasExtra("extra_parent_id")) {
            result.parentId = intent.getIntExtra("extra_parent_id", -1);
        }

        if (intent.hasExtra("extra_child_id")) {
            result.childId = intent.getIntExtra("extra_child_id", -1);
        }

        return result;
    }

    public static Intent toIntent(Intent intent, SingleResult singleResult) {
        intent.putExtra("extra_parent_id", singleResult.parentId);
        if (singleResult.childId != null) {
            intent.putExtra("extra_child_id", (int) singleResult.childId);
        }
        return intent;
    }
}
