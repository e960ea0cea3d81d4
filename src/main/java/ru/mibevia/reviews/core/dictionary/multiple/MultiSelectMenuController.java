/*
 * Shows or hides a tutorial coachmark on MultiChildSelectMenuWidget as the MultipleResult
 * selection changes. The constructor installs the widget as the options menu and registers as an
 * observer, so each selection change reruns updateCoachmark. A boolean preference, read with a
 * default of true, gates the coachmark. The widget's shown callback sets it to false, after which
 * shouldShowCoachmark stays false.
 */
package ru.mibevia.reviews.core.dictionary.multiple;

import android.content.SharedPreferences;

import com.norlavia.android.archy.menu.OptionsMenuHost;
import com.norlavia.android.archy.preferences.BooleanPrefsParameter;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleParentResult;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.util.Map;

public class MultiSelectMenuController implements MultipleResult.MultipleResultObserver {

    private final MultiChildSelectMenuWidget widget;
    private final MultipleResult result;
    private final BooleanPrefsParameter tutorialShownPref;

    public MultiSelectMenuController(MultiChildSelectMenuWidget widget, MultipleResult result,
                                     SharedPreferences preferences, OptionsMenuHost optionsMenuHost) {
        this.widget = widget;
        this.result = result;
        this.tutorialShownPref = new BooleanPrefsParameter(preferences, "should_show_model_select_tutorial_coachmark");

        widget.setCoachMarkListener(this::markTutorialShown);

        optionsMenuHost.setWidget(widget);

        result.addObserver(this);
    }

    private void markTutorialShown() {
        tutorialShownPref.setValue(false);
    }

    @Override
    public void onSelectionChanged(Map<Integer, MultipleParentResult> multipleParentResultMap) {
        updateCoachmark();
    }

    /**
     * Shows when the preference is still true and exactly one firm is selected. Otherwise it hides
     * only when the selection is non-empty or the preference is already false. An empty selection
     * with the preference still true leaves the widget as it is.
     */
    public void updateCoachmark() {
        if (shouldShowCoachmark()) {
            widget.showCoachmark();
        } else if (!result.isEmpty() || !tutorialShownPref.getValueOr(true)) {
            widget.hideCoachmark();
        }
    }

    private boolean shouldShowCoachmark() {
        return tutorialShownPref.getValueOr(true) && countFirms() == 1;
    }

    /**
     * Counts selected entries against the firms collection of the dictionary data held by
     * DictionaryManager.
     */
    private int countFirms() {
        DictionaryBulls firms = DictionaryManager.getData(DictionaryBulls.class);
        return result.countSelected(firms.firms, true);
    }
}
