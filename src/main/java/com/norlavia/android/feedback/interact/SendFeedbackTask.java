/*
 * Background task that posts one feedback request and returns the same model on success. call
 * builds the multipart body and sends it synchronously with OkHttp. Transport failures and non-2xx
 * responses are turned into exceptions for the background runner.
 */
package com.norlavia.android.feedback.interact;

import com.norlavia.android.bg.BgTask;
import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.feedback.model.FeedbackRequestModel;
import com.norlavia.android.httpbox.HttpException;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SendFeedbackTask implements BgTask<FeedbackRequestModel> {

    private final FeedbackRequestBuilder requestBuilder;
    private final FeedbackRequestModel model;
    private final OkHttpClient httpClient;

    public SendFeedbackTask(
            FeedbackRequestBuilder requestBuilder,
            FeedbackRequestModel requestModel,
            OkHttpClient client
    ) {
        this.requestBuilder = requestBuilder;
        this.model = requestModel;
        this.httpClient = client;
    }

    @Override
    public FeedbackRequestModel call() throws Exception {
        Response response;
        try {
            final Request.Builder builder = new Request.Builder()
                    .url("https://feedback.example/user");
            builder.post(requestBuilder.buildRequestBody(model));
            // Only the IOException from the blocking execute is caught, and it is rethrown as an
            // HttpException.
            response = httpClient
                    .newCall(builder.build())
                    .execute();

        } catch (IOException e) {
            // in case of no internet connection
            throw new HttpException(e);
        }
        // The body is closed without being read. Only the status code, still available after
        // closing, decides the result.
        response.close();

        if (!response.isSuccessful()) {
            // Example: a 500 response passes the transport step and fails here with code 0.
            throw new BgTaskException(0, "Send error!");
        }

        // Returning the input model lets the success handler receive exactly what was sent.
        return model;
    }
}
