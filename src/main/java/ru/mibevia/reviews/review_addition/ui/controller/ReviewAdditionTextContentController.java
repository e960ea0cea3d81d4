/*
 * Copies title and body edits from the widget straight into the draft's fields, and records an
 * analytics event on the title focus change or body focus loss while that field holds text. The
 * controller keeps no fields: the lambdas capture the draft and analytics read at construction and
 * use them for as long as the widget keeps the listeners.
 */
package ru.mibevia.reviews.review_addition.ui.controller;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.review_addition.interact.LoadAdditionDraftInteractor;
import ru.mibevia.reviews.review_addition.model.AdditionDraft;
import ru.mibevia.reviews.review_addition.ui.widget.ComposeReviewAdditionWidget;

public class ReviewAdditionTextContentController {

    public ReviewAdditionTextContentController(
        ComposeReviewAdditionWidget widget,
        LoadAdditionDraftInteractor draftInteractor,
        Analytics analytics
    ) {
        AdditionDraft draft = draftInteractor.getDraft();

        // Each keystroke overwrites the whole field with the widget's current string, so the draft
        // always holds the latest text.
        widget.setTitleChangeListener((String s) -> updateTitle(draft, s));
        widget.setTextChangeListener(s -> updateText(draft, s));
        widget.setTitleFocusChangeListener(() -> trackTitleEdit(draft, analytics));
        widget.setTextFocusLostListener(() -> trackTextEdit(draft, analytics));
    }

    private static void updateTitle(AdditionDraft draft, String s) {
        draft.title = s;
    }

    private static void updateText(AdditionDraft draft, String s) {
        draft.text = s;
    }

    /**
     * A null or empty title records nothing, so leaving an untouched field adds no event.
     */
    private static void trackTitleEdit(AdditionDraft draft, Analytics analytics) {
        if (draft.title != null && !draft.title.isEmpty()) {
            analytics.trackEvent(R.string.local_analytics_category, R.string.local_analytics_action_title_content_click);
        }
    }

    private static void trackTextEdit(AdditionDraft draft, Analytics analytics) {
        if (draft.text != null && !draft.text.isEmpty()) {
            analytics.trackEvent(R.string.local_analytics_category, R.string.local_analytics_action_text_content_click);
        }
    }
}
