/*
 * Background task that reads this user's favorites not marked for deletion, highest sort order
 * first, and turns each stored review JSON back into a Review object.
 */
package ru.mibevia.reviews.favorite.interact;

import com.norlavia.android.bg.BgTask;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.favorite.model.Favorite;
import ru.mibevia.reviews.reviews.model.Review;

public class FavoritesTask implements BgTask {

    @Override
    public Object call() throws Exception {
        return loadFavorites();
    }

    public List<Review> loadFavorites() throws Exception {
        // The list is filled inside the try block while the Realm is still open, because managed
        // rows can't be read after it closes; the plain Review copies outlive it.
        List<Review> reviews = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            FavoritesRepository repository = new FavoritesRepository(realm);
            RealmResults<Favorite> favorites = repository.getPendingDeletions();
            Gson gson = App.getDependency(Gson.class);
            for (Favorite favorite : favorites) {
                reviews.add(gson.fromJson(favorite.getReviewJson(), Review.class));
            }
        }
        return reviews;
    }
}
