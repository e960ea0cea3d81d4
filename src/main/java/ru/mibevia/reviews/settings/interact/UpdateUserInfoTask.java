/*
 * Refreshes user info as a background task: call() returns loadUserInfo's result untyped, and
 * loadUserInfo looks up the UserManager on each call and returns what refreshUserInfo yields,
 * exceptions included.
 */
package ru.mibevia.reviews.settings.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.auth.model.UserInfo;
import ru.mibevia.reviews.core.App;

public class UpdateUserInfoTask implements BgTask {

    @Override
    public Object call() throws Exception {
        return loadUserInfo();
    }

    public UserInfo loadUserInfo() throws Exception {
        UserManager userManager = App.getDependency(UserManager.class);
        return userManager.refreshUserInfo();
    }

}
