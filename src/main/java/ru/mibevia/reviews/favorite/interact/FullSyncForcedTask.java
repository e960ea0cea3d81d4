/*
 * Background task that replaces the local favorites with the server's list through the repository.
 * Only when that succeeds does it record both a full and a quick sync on the user manager.
 */
package ru.mibevia.reviews.favorite.interact;

import com.norlavia.android.bg.BgTask;

import io.realm.Realm;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;

public class FullSyncForcedTask implements BgTask {

    @Override
    public Object call() throws Exception {
        return forceFullSync();
    }

    public Boolean forceFullSync() throws Exception {
        UserManager userManager = App.getDependency(UserManager.class);
        try (Realm realm = Realm.getDefaultInstance()) {
            FavoritesRepository repository = new FavoritesRepository(realm);
            // On a false result neither sync mark changes, so both keep their earlier values.
            boolean syncResult = repository.syncFromServer();
            if (syncResult) {
                userManager.markFullSync();
                userManager.markQuickSync();
            }
            return syncResult;
        }
    }
}
