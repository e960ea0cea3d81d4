package com.norlavia.android.dictionary.bulls.ui.multiple;

/**
 * Receives analytics events for expanding the firm and child lists and for the empty-search
 * placeholder.
 */
public interface AnalyticsCallback {

	void trackFirmListExpanded(boolean expand);

	void trackChildListExpanded(boolean expand);

	/*
		Отображена ли заглушка для пустых результатов поиска или нет
	 */
	void trackBlankStateShown(boolean isShown);
}
