/*
 * Declares the hook that receives the SendFeedbackArgs of a feedback message once it has been
 * sent.
 */
package com.norlavia.android.feedback;

@Deprecated
public interface FeedbackCallback {

  void onFeedbackReceived(SendFeedbackArgs args);
}
