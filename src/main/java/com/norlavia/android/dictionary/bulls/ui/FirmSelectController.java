/*
 * Drives the firm selection screen. It restores the query and the selected result from the state
 * registry, wires the list widget and the toolbar search menu, and keeps the menu counter in step
 * with the selection. Typing shows search results, and collapsing or clearing returns to popular
 * firms. Item clicks toggle firms or models in the shared MultipleResult. A result returned from a
 * launched screen replaces that MultipleResult and is reported through ResultCallback.
 */
package com.norlavia.android.dictionary.bulls.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norlavia.android.archy.state.ParcelableStateProperty;
import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.archy.state.StringStateProperty;
import com.norlavia.android.archy.widget.search.SearchMenuWidget;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.dictionary.bulls.ui.multiple.AnalyticsCallback;
import com.norlavia.android.dictionary.bulls.ui.multiple.FirmSelectWidget;
import com.norlavia.android.dictionary.bulls.ui.multiple.LaunchModelSelectCallback;

public class FirmSelectController {

    private final FirmSelectWidget widget;
    private final FirmSelectMenuWidget menuWidget;
    private final StringStateProperty queryState;
    private final ParcelableStateProperty<MultipleResult> resultState;
    private final AnalyticsCallback analytics;
    private final ResultCallback resultCallback;

    public FirmSelectController(FirmSelectWidget widget, FirmSelectMenuWidget menuWidget, StateRegistry stateRegistry, MultipleResult initResult,
                                LaunchModelSelectCallback launchModelSelectCallback, OnSelectedCarsClickListener selectedCarsClickListener,
                                AnalyticsCallback analytics, ResultCallback resultCallback) {
        this.widget = widget;
        this.menuWidget = menuWidget;
        this.analytics = analytics;
        this.resultCallback = resultCallback;

        queryState = new StringStateProperty("extra_query");
        stateRegistry.register(queryState);

        resultState = new ParcelableStateProperty<>("selected_result");
        stateRegistry.register(resultState);

        // initResult is used only when the registry holds no stored result.
        if (resultState.getValue() == null) {
            resultState.setValue(initResult);
        }

        widget.setLaunchModelSelectCallback(launchModelSelectCallback);
        widget.setOutOfTheListClickListener(menuWidget::collapse);

        setupSearch();

        // A stored query means a search was open, so the search is reopened with that text and its
        // results are shown.
        if (queryState.getValue() != null) {
            menuWidget.expandWithQuery(queryState.getValue());
            widget.showSearchResults(queryState.getValue(), resultState.getValue());
            menuWidget.updateView();
        }
        widget.showPopularFirms(resultState.getValue());

        // The counter view uses one listener while collapsed and another while expanded;
        // updateView chooses between them.
        menuWidget.setCollapsedClickListener(v -> onSelectedCarsClicked(selectedCarsClickListener, v));
        menuWidget.setExpandedClickListener(this::onClearClicked);
        menuWidget.setCount(countFirms());
    }

    private void onSelectedCarsClicked(OnSelectedCarsClickListener selectedCarsClickListener, View v) {
        selectedCarsClickListener.launchSelectedCarsActivity(resultState.getValue());
    }

    private void onClearClicked(View v) {
        queryState.setValue((String) null);
        reset();
    }

    /**
     * Only RESULT_OK with request code 0 or 1 is accepted. The returned result replaces the
     * selection, the query is cleared, the callback is told, and the screen goes back to popular
     * firms.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (isResultOk(requestCode, resultCode)) {
            MultipleResult result = MultipleResult.fromIntent(data);
            resultState.setValue(result);
            queryState.setValue((String) null);
            resultCallback.onResult(resultState.getValue());
            reset();
        }
    }

    public MultipleResult getResult() {
        return resultState.getValue();
    }

    private void applyResult() {
        widget.showPopularFirms(resultState.getValue());
    }

    private void onQueryChanged(String query) {
        queryState.setValue(query);
        widget.showSearchResults(query, resultState.getValue());
        updateMenu();
    }

    private void updateMenu() {
        menuWidget.setCount(countFirms());
        menuWidget.updateView();
    }

    private int countFirms() {
        // Counts the selected firms from the loaded dictionary, so it needs a non-null stored
        // result.
        return resultState.getValue().countSelected(DictionaryManager.getData(DictionaryBulls.class).firms, true);
    }

    private void setupSearch() {
        menuWidget.setQueryHint("Марка или модель...");
        menuWidget.setSearchExpandListener(new SearchMenuWidget.SearchExpandListener() {
            @Override
            public void onExpand() {
                widget.showOutOfTheList();
                updateMenu();
            }

            @Override
            public void onCollapse() {
                reset();
            }
        });
        menuWidget.setQueryChangeListener(this::onQueryChanged);
        widget.setChildClickListener(this::onItemSelected);
    }

    /**
     * A null child means a parent row was clicked, so the whole firm is toggled; otherwise one
     * model is toggled. The mutated result is then stored back into state.
     */
    private void onItemSelected(Parent parent, Child child) {
        MultipleResult result = resultState.getValue();
        if (result == null) {
            return;
        }
        if (child == null) {
            result.toggleParent(parent.id);
            if (analytics != null) {
                analytics.trackFirmListExpanded(result.hasParent(parent.id));
            }
        } else {
            result.toggleChild(parent, child.id);
            if (analytics != null) {
                analytics.trackChildListExpanded(result.isChildSelected(parent.id, child.id));
            }
        }
        resultState.setValue(result);
    }

    /**
     * Order matters: the query is cleared before the menu collapses and updateView runs, so the
     * counter icon replaces the cancel icon. Popular firms are then redrawn with the current
     * selection.
     */
    private void reset() {
        queryState.setValue((String) null);
        menuWidget.collapse();
        widget.hideResults();
        updateMenu();
        applyResult();
    }

    private boolean isResultOk(int requestCode, int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        return requestCode == 0 || requestCode == 1;
    }
}
