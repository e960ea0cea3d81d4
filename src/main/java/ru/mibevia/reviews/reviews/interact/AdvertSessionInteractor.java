/*
 * Decides whether to show a banner from a session counter and two stored flags, viewed and
 * triggered. Once disableBannerIfNeeded turns viewed into triggered, shouldShowBanner stays false.
 */
package ru.mibevia.reviews.reviews.interact;

import ru.mibevia.reviews.core.session.DromAutoAdvertSessionManager;

public class AdvertSessionInteractor {

    private final DromAutoAdvertSessionManager sessionManager;

    public AdvertSessionInteractor(DromAutoAdvertSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public boolean shouldShowBanner() {
        // на 10 сессии показываем баннер
        // далее баннер отключается если он просмотрен
        return sessionManager.getSessionCount() >= 10
                && !sessionManager.isBannerTriggered();

    }

    /**
     * At 10 or more sessions the viewed flag is stored as given; below that the inverse is stored,
     * so at session 3 passing true stores false.
     */
    public void setBannerEnabled(boolean viewed) {
        if (sessionManager.getSessionCount() >= 10) {
            sessionManager.setBannerViewed(viewed);
        } else {
            sessionManager.setBannerViewed(!viewed);
        }
    }

    public void disableBannerIfNeeded() {
        if (sessionManager.isBannerViewed() && !sessionManager.isBannerTriggered()) {
            sessionManager.setBannerTriggered(true);
        }
    }

}
