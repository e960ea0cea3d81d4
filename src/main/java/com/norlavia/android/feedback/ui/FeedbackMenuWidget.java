/*
 * Wraps the feedback options menu and its toolbar: the constructor passes the menu resource to the
 * parent class and turns on the toolbar's home button, and onCreateMenu caches the attach and send
 * items and then runs the create listener. Click listeners are registered by item id through the
 * parent, so they can be set before the menu exists. The enable and disable methods act on the
 * cached items and do nothing until onCreateMenu has run. Each setter returns this so calls can be
 * chained.
 */
package com.norlavia.android.feedback.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.archy.menu.OptionsMenuWidget;
import com.norlavia.android.archy.widget.toolbar.AndroidToolbarWidget;
import com.norlavia.android.feedback.R;

/**
 * Class which represents Feedback options menu widget.
 */
public class FeedbackMenuWidget extends OptionsMenuWidget {

    private final Toolbar toolbar;
    private final AndroidToolbarWidget toolbarWidget;

    private MenuItem attachItem;
    private MenuItem sendItem;
    private OnMenuCreateListener menuCreateListener;

    public FeedbackMenuWidget(Toolbar toolbar, AppCompatActivity activity) {
        super(R.menu.fdbk_feedback);
        this.toolbar = toolbar;

        // The toolbar widget is used here only to enable the home (navigation) button; navigation
        // clicks are wired on the raw toolbar in setNavigationClickListener.
        toolbarWidget = new AndroidToolbarWidget(toolbar, activity);
        toolbarWidget.setHomeEnabled(true);
    }

    @Override
    protected void onCreateMenu(Menu menu) {
        super.onCreateMenu(menu);
        attachItem = menu.findItem(R.id.fdbk_action_attach);
        sendItem = menu.findItem(R.id.fdbk_action_send);
        // The listener runs last, after both item fields are set, which is why the item-state
        // methods work when called from inside it.
        menuCreateListener.onMenuCreate();
    }

    // region listeners

    public FeedbackMenuWidget setAttachClickListener(MenuItem.OnMenuItemClickListener listener) {
        addListener(R.id.fdbk_action_attach, listener);
        return this;
    }

    public FeedbackMenuWidget setSendClickListener(MenuItem.OnMenuItemClickListener listener) {
        addListener(R.id.fdbk_action_send, listener);
        return this;
    }

    // endregion

    // region item state

    public void disableAttach() {
        // Null until onCreateMenu has looked the item up; calls made earlier are dropped, not
        // queued.
        if (attachItem == null) {
            return;
        }
        attachItem.setEnabled(false);
        attachItem.setIcon(R.drawable.fdbk_ic_attach_disabled);
    }

    public void enableAttach() {
        if (attachItem == null) {
            return;
        }
        attachItem.setEnabled(true);
        attachItem.setIcon(R.drawable.fdbk_ic_attach);
    }

    public void disableSend() {
        if (sendItem == null) {
            return;
        }
        sendItem.setIcon(R.drawable.fdbk_ic_send_disabled);
    }

    public void enableSend() {
        if (sendItem == null) {
            return;
        }
        sendItem.setIcon(R.drawable.fdbk_ic_send);
    }

    // endregion

    /**
     * @see Toolbar#setNavigationOnClickListener(View.OnClickListener)
     */
    public FeedbackMenuWidget setNavigationClickListener(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
        return this;
    }

    /**
     * Set listener on menu created. All widget menu operations can be used
     * inside {@link OnMenuCreateListener#onMenuCreate()} only.
     */
    public FeedbackMenuWidget setMenuCreateListener(OnMenuCreateListener menuCreateListener) {
        this.menuCreateListener = menuCreateListener;
        return this;
    }

    public interface OnMenuCreateListener {

        void onMenuCreate();
    }
}
