/*
 * Background task that logs in with the credentials given at construction, then queues a favorites
 * merge and returns the user's profile. call() only forwards to performLogin, so both paths behave
 * the same.
 */
package ru.mibevia.reviews.auth.interact;

import com.norlavia.android.bg.BgInteractor;
import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.auth.model.UserInfo;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.favorite.interact.MergeFavoritesTask;

public class LoginTask implements BgTask {


    private final UserManager userManager = App.getDependency(UserManager.class);
    private final String login, password;


    @Override
    public Object call() throws Exception {
        return performLogin();
    }


    public LoginTask(String login, String password) {
        this.login = login;
        this.password = password;
    }


    /**
     * If logIn throws, no merge is queued and the exception reaches the caller.
     */
    public UserInfo performLogin() throws Exception {
        userManager.logIn(login, password);

        BgInteractor interactor = new BgInteractor();
        interactor.execute(new MergeFavoritesTask(), 5);

        return userManager.getUserInfo();
    }

}
