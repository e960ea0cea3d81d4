/*
 * Background task that sends this user's rows marked for deletion to the server through the
 * repository, dropping each confirmed row, then closes the Realm.
 */
package ru.mibevia.reviews.favorite.interact;

import com.norlavia.android.bg.BgTask;

import io.realm.Realm;

import ru.mibevia.reviews.favorite.manager.FavoritesRepository;

public class RemoveFavoriteTask implements BgTask {

    @Override
    public Object call() throws Exception {
        return removeFavorite();
    }

    public Boolean removeFavorite() throws Exception {
        try (Realm realm = Realm.getDefaultInstance()) {
            FavoritesRepository repository = new FavoritesRepository(realm);
            return repository.pushDeletions();
        }
    }
}
