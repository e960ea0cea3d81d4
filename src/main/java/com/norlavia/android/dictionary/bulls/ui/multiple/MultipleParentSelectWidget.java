/*
 * View contract the parent-select presenter drives: reset, show the full result, set the query,
 * show the filtered result.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple;

import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

public interface MultipleParentSelectWidget {

	void showResult(MultipleResult result);

	void showFilteredResult(MultipleResult result, String query);

	void setQuery(String query);

	void resetResult(MultipleResult result);
}
