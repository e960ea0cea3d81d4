/*
 * Background task that opens the default Realm, has the repository push this user's pending
 * additions to the server, and returns the push result; the Realm closes when the block exits.
 */
package ru.mibevia.reviews.favorite.interact;

import com.norlavia.android.bg.BgTask;

import io.realm.Realm;

import ru.mibevia.reviews.favorite.manager.FavoritesRepository;

public class AddFavoritesTask implements BgTask {

    @Override
    public Object call() throws Exception {
        return addFavorites();
    }

    public Boolean addFavorites() throws Exception {
        try (Realm realm = Realm.getDefaultInstance()) {
            FavoritesRepository repository = new FavoritesRepository(realm);
            return repository.pushAdds();
        }
    }
}
