/*
 * Wraps a login button and its surrounding layout so callers can attach a click handler and show
 * or hide the whole block.
 */
package ru.mibevia.reviews.my_reviews.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class MyReviewsNonAuthorizedWidget {

    private final Button loginButton;
    private final LinearLayout container;

    public MyReviewsNonAuthorizedWidget(Button loginBtn, LinearLayout loginContainer) {
        loginButton = loginBtn;
        container = loginContainer;
    }

    public void setButtonClickListener(View.OnClickListener clickListener) {
        loginButton.setOnClickListener(clickListener);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden block takes no layout space.
     */
    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }
}
