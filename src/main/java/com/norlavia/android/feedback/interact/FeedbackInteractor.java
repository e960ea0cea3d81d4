/*
 * Connects the feedback screen to the background task runner. createSendBuilder lets a caller
 * observe SendFeedbackTask results. send maps a draft and its configuration into a
 * FeedbackRequestModel and starts a task that posts it with the shared HTTP client and request
 * builder.
 */
package com.norlavia.android.feedback.interact;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.feedback.model.Feedback;
import com.norlavia.android.feedback.model.FeedbackConfiguration;
import com.norlavia.android.feedback.model.FeedbackMapper;
import com.norlavia.android.feedback.model.FeedbackRequestModel;

import okhttp3.OkHttpClient;

public class FeedbackInteractor {

    private final BgInteractor bgInteractor;

    private final FeedbackMapper mapper;
    private final OkHttpClient httpClient;
    private final FeedbackRequestBuilder requestBuilder;

    public FeedbackInteractor(BgInteractor bgInteractor, OkHttpClient httpClient, FeedbackMapper mapper, FeedbackRequestBuilder requestBuilder) {
        this.bgInteractor = bgInteractor;
        this.mapper = mapper;
        this.httpClient = httpClient;
        this.requestBuilder = requestBuilder;
    }

    public BgInteractor.BgObserverBuilder<SendFeedbackTask, FeedbackRequestModel> createSendBuilder() {
        return bgInteractor.observeTask(SendFeedbackTask.class);
    }

    public void send(Feedback feedback, FeedbackConfiguration conf) {
        // Mapping happens here, on the thread that calls send, and the task receives only the
        // resulting model.
        final FeedbackRequestModel requestModel = mapper.map(feedback, conf);
        final SendFeedbackTask task = new SendFeedbackTask(requestBuilder, requestModel, httpClient);
        bgInteractor.executeTask(task);
    }
}
