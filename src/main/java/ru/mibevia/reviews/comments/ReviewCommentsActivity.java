/*
 * Hosts a web view widget driven by a HookWebViewPresenter, which onCreate builds from the launch
 * intent's thread id, title and optional comment id. The presenter supplies the page URL and the
 * app's user agent suffix. Its web view client answers false for every URL check and shows the
 * widget's error state on load errors. Back walks the page history before leaving the activity.
 */
package ru.mibevia.reviews.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlavia.android.archy.widget.webview.BaseWebViewClient;
import com.norlavia.android.archy.widget.webview.HookWebViewPresenter;
import com.norlavia.android.archy.widget.webview.HookWebViewWidget;

import ru.mibevia.reviews.core.Const;
import ru.mibevia.reviews.core.api.BaseMethod;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.core.webview.DromWebViewLogger;
import ru.mibevia.reviews.databinding.ActivityCommentsBinding;

/**
 * The comments of a review or an update: the API host's comments page of the thread, in a web
 * view, scrolled to one comment when one is given.
 */
public class ReviewCommentsActivity extends DromBaseActivity {

    /**
     * Extra keys shared by the intent builders and onCreate; they must stay in step.
     */
    private static final String EXTRA_THREAD_ID = "extra_thread_id";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_COMMENT_ID = "extra_comment_id";

    private HookWebViewPresenter presenter;

    public static Intent newIntent(Context context, long threadId, String title) {
        return new Intent(context, ReviewCommentsActivity.class)
                .putExtra(EXTRA_THREAD_ID, threadId)
                .putExtra(EXTRA_TITLE, title);
    }

    public static Intent createIntent(Context context, long threadId, String title) {
        return newIntent(context, threadId, title);
    }

    /**
     * Opens the thread at the given comment (of the given review).
     */
    public static Intent newCommentIntent(Context context, long threadId, int commentId, int reviewId) {
        // Leaves the title empty and adds the comment id that is used as the URL fragment.
        return newIntent(context, threadId, "").putExtra(EXTRA_COMMENT_ID, commentId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCommentsBinding binding = ActivityCommentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        final DromWebViewLogger logger = new DromWebViewLogger(false, "ReviewCommentsActivity");
        final HookWebViewWidget widget = new HookWebViewWidget.DefaultWidget(this);
        // The widget's container goes straight into the layout's fragmentContainer view.
        binding.fragmentContainer.addView(widget.getContainer());

        presenter = new HookWebViewPresenter(widget, logger) {
            @Override
            protected String getUrl() {
                // Thread 0 is used when the extra is missing; the address is API_HOST plus
                // "comments/" plus the id, passed through ApiHostInterceptor.rewrite.
                String url = ApiHostInterceptor.rewrite(BaseMethod.API_HOST + "comments/" + getIntent().getLongExtra(EXTRA_THREAD_ID, 0));
                int commentId = getIntent().getIntExtra(EXTRA_COMMENT_ID, -1);
                // -1 means no comment; with comment 57, .../comments/12 becomes
                // .../comments/12#comment57, a fragment anchor on the page.
                return commentId == -1 ? url : url + "#comment" + commentId;
            }

            @Override
            protected String getUserAgentSuffix() {
                // Const.userAgent is set in App.onCreate, which runs before any activity.
                return Const.userAgent;
            }

            @Override
            protected BaseWebViewClient createWebViewClient() {
                return new BaseWebViewClient(logger) {
                    @Override
                    protected boolean shouldOverrideUrl(String url) {
                        return false;
                    }

                    @Override
                    protected void reportError(int errorCode, String description, String failingUrl) {
                        // Sets progressSuppressed before showing the error; showError gets null
                        // rather than the description.
                        progressSuppressed = true;
                        widget.showError(null);
                    }
                };
            }
        };
        attachPresenter(presenter);
        presenter.load();
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while canGoBack2 allows it, and closes the activity
        // only when it does not.
        if (presenter.canGoBack2()) {
            presenter.goBack2();
        } else {
            super.onBackPressed();
        }
    }
}
