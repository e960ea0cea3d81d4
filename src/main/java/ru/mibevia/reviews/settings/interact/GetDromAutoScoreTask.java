/*
 * Runs the rating lookup as a background task: call() returns loadScore's result untyped, while
 * loadScore gives the typed GooglePlayScore from the repository and lets its exceptions propagate.
 */
package ru.mibevia.reviews.settings.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.settings.manager.GooglePlayScoreRepository;
import ru.mibevia.reviews.settings.model.GooglePlayScore;

public class GetDromAutoScoreTask implements BgTask {

    @Override
    public Object call() throws Exception {
        return loadScore();
    }

    public GooglePlayScore loadScore() throws Exception {
        GooglePlayScoreRepository repository = App.getDependency(GooglePlayScoreRepository.class);
        return repository.getScore();
    }

}
