/*
 * Builds the feedback form as one RecyclerView list, one row per form part, each row paired with a
 * factory that makes its view holder and a binder that fills it. The constructor creates the list
 * with a themed divider and one long-lived binder per row kind, passing the configured hint to the
 * text field binder and the image limit to the images binder. Listener setters forward to those
 * binders, so they take effect when rows are next bound. showFeedback rebuilds all rows from a
 * Feedback each time it is called.
 */
package com.norlavia.android.feedback.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.keyboard.AndroidKeyboardWidget;
import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.archy.util.AfterTextChangedListener;
import com.norlavia.android.feedback.R;
import com.norlavia.android.feedback.TextProperty;
import com.norlavia.android.feedback.model.Feedback;
import com.norlavia.android.feedback.model.FeedbackConfiguration;
import com.norlavia.android.feedback.rvutils.ItemCustomField;
import com.norlavia.android.feedback.rvutils.ItemEmailField;
import com.norlavia.android.feedback.rvutils.ItemFeedbackField;
import com.norlavia.android.feedback.rvutils.ItemFeedbackImages;
import com.norlavia.android.feedback.rvutils.ItemFocusStealer;
import com.norlavia.android.feedback.rvutils.ItemQuestionContainer;
import com.norlavia.android.feedback.ui.binder.CustomFieldBinder;
import com.norlavia.android.feedback.ui.binder.EmailBinder;
import com.norlavia.android.feedback.ui.binder.FeedbackFieldBinder;
import com.norlavia.android.feedback.ui.binder.FeedbackImagesBinder;
import com.norlavia.android.feedback.ui.binder.FeedbackQuestionBinder;
import com.norlavia.android.feedback.ui.binder.FocusStealerBinder;
import com.norlavia.android.rvutils.widget.RecycleListWidget;

import java.util.Arrays;
import java.util.Collection;

/**
 * UI widget show feedback form.
 */
public class FeedbackWidget {

    private final FeedbackConfiguration configuration;
    private final RecycleListWidget list;

    private final FocusStealerBinder focusStealerBinder;
    private final ItemFocusStealer.Factory focusStealerFactory;

    private final EmailBinder emailBinder;
    private final ItemEmailField.Factory emailFactory;

    private final FeedbackQuestionBinder questionBinder;
    private final ItemQuestionContainer.Factory questionFactory;

    private final ItemCustomField.Factory customFieldFactory;

    private final FeedbackFieldBinder feedbackFieldBinder;
    private final ItemFeedbackField.Factory feedbackFieldFactory;

    private final FeedbackImagesBinder imagesBinder;
    private final ItemFeedbackImages.Factory imagesFactory;

    private OnCustomFieldChangedListener customFieldListener;

    public FeedbackWidget(RecyclerView list,
                          AndroidKeyboardWidget keyboardWidget,
                          FeedbackConfiguration configuration,
                          StateRegistry stateRegistry) {

        this.configuration = configuration;

        Resources resources = list.getResources();
        Context context = list.getContext();
        // The divider is resolved against the list's own theme, so themed colors in the drawable
        // follow the screen hosting the list.
        Drawable dividerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.fdbk_divider_gray_line, context.getTheme());

        this.list = new RecycleListWidget.Builder(list)
                .withDivider(dividerDrawable)
                .setTypes(Arrays.asList(
                        ItemEmailField.Factory.class,
                        ItemQuestionContainer.Factory.class,
                        ItemCustomField.Factory.class
                )).build();

        // Each binder below is created once and reused on every showFeedback call, so state set
        // through the setters, such as listeners and focus flags, carries over between calls.
        focusStealerBinder = new FocusStealerBinder();
        focusStealerFactory = new ItemFocusStealer.Factory();

        emailBinder = new EmailBinder(keyboardWidget);
        emailFactory = new ItemEmailField.Factory();

        questionBinder = new FeedbackQuestionBinder(stateRegistry);
        questionFactory = new ItemQuestionContainer.Factory();

        customFieldFactory = new ItemCustomField.Factory();

        feedbackFieldBinder = new FeedbackFieldBinder(configuration.hint, keyboardWidget);
        feedbackFieldFactory = new ItemFeedbackField.Factory();

        imagesBinder = new FeedbackImagesBinder(configuration.imageMax);
        imagesFactory = new ItemFeedbackImages.Factory();
    }

    /**
     * Show feedback form.
     */
    public void showFeedback(Feedback feedback) {
        // Clearing first makes each call a full rebuild rather than an append to the earlier rows.
        list.clear();

        // The focus-stealer row goes first and carries no value, which is why its binder is typed
        // on Void and receives null.
        list.add(null, focusStealerFactory, focusStealerBinder);
        list.add(feedback.email, emailFactory, emailBinder);
        // The question row is added only when a question hint is configured; its binder also hides
        // the row when the hint is empty.
        if (configuration.questionHint != null) {
            list.add(configuration.questionHint, questionFactory, questionBinder);
        }

        Collection<TextProperty> properties = feedback.additionalData.values();
        for (TextProperty property : properties) {

            // A fresh binder per custom field, and the listener is taken as it is now, so
            // setCustomFieldListener must be called before showFeedback to reach these rows.
            // Fields appear in the iteration order of the additionalData map.
            CustomFieldBinder customFieldBinder = new CustomFieldBinder();
            if (customFieldListener != null) {
                customFieldBinder.setListener(customFieldListener);
            }

            list.add(property, customFieldFactory, customFieldBinder);
        }

        list.add(feedback.feedback, feedbackFieldFactory, feedbackFieldBinder);
        list.add(feedback.imageAddresses, imagesFactory, imagesBinder);

        // One refresh after all adds; rows end up as focus stealer, email, optional question,
        // custom fields, feedback text, images.
        list.refresh();
    }

    public FeedbackWidget setImageMaxCountListener(FeedbackImagesBinder.OnImageMaxCountListener listener) {
        imagesBinder.setMaxCountListener(listener);
        return this;
    }

    public FeedbackWidget setImageRemoveListener(FeedbackImagesBinder.OnItemRemoveListener removeListener) {
        imagesBinder.setItemRemoveListener(removeListener);
        return this;
    }

    public FeedbackWidget setFeedbackTextListener(AfterTextChangedListener textListener) {
        feedbackFieldBinder.setTextListener(textListener);
        return this;
    }

    public FeedbackWidget setEmailTextListener(AfterTextChangedListener textListener) {
        emailBinder.setTextListener(textListener);
        return this;
    }

    public FeedbackWidget setCustomFieldListener(OnCustomFieldChangedListener listener) {
        this.customFieldListener = listener;
        return this;
    }

    /**
     * Exactly one of the two text fields asks for focus on its next bind: with email null or ""
     * the email input gets it, otherwise the feedback text does.
     */
    public void setEmailEmptyState(String email) {
        emailBinder.setFocusOnBind(TextUtils.isEmpty(email));
        feedbackFieldBinder.setFocusOnBind(!TextUtils.isEmpty(email));
    }
}
