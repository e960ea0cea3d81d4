/*
 * Callback that passes one boolean saying whether the banner shows.
 */
package ru.mibevia.reviews.reviews.callback;

public interface ShowAdvertBannerListener {

    void onShow(boolean show);

}
