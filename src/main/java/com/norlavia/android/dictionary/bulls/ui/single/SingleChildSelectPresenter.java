/*
 * Looks up the parent by id in the firm or region dictionary. When found, it sets the widget's
 * title and fills the widget with the parent's children; when the id is unknown, it closes the
 * widget instead.
 */
package com.norlavia.android.dictionary.bulls.ui.single;

import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.Parent;

public class SingleChildSelectPresenter {

    public SingleChildSelectPresenter(SingleChildSelectWidget view, int parentId, boolean isFirm) {
        DictionaryBulls dictionary = DictionaryManager.getContainer(DictionaryBulls.class).get();

        Parent parent = dictionary.getParents(isFirm ? "firmId" : "regionId").get(parentId);
        boolean notFound = parent == null;

        // Closing returns early, so the title and list are left untouched.
        if (notFound) {
            view.close();
            return;
        }

        view.setTitle(parent.title);
        view.showChildren(parent, isFirm);
    }

}
