/*
 * Background task that asks the server to merge subscriptions for this device and, once the merge
 * is confirmed, reloads the favorites from the server; it returns whether both steps succeeded.
 */
package ru.mibevia.reviews.favorite.interact;

import com.norlavia.android.bg.BgTask;

import io.realm.Realm;

import ru.mibevia.reviews.favorite.manager.FavoritesRepository;

public class MergeFavoritesTask implements BgTask {
    @Override
    public Object call() throws Exception {
        return mergeFavorites();
    }

    public Boolean mergeFavorites() throws Exception {
        try (Realm realm = Realm.getDefaultInstance()) {
            FavoritesRepository repository = new FavoritesRepository(realm);
            return repository.mergeSubscriptions();
        }
    }
}
