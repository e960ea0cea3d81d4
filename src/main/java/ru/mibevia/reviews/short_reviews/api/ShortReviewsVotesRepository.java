/*
 * Sends a vote for one short review and parses the answer into a ShortReviewsVoteResult. Besides
 * the HttpBox instance and a parser built once for each instance it keeps no state, so calls do
 * not depend on each other.
 */
package ru.mibevia.reviews.short_reviews.api;

import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.Gson;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ArchyDromParser;
import ru.mibevia.reviews.core.network.DromResponseValidator;
import ru.mibevia.reviews.core.network.GsonDromParser;
import ru.mibevia.reviews.core.network.Parser;
import ru.mibevia.reviews.short_reviews.model.ShortReviewsVoteResult;

@Singleton
public class ShortReviewsVotesRepository {

    private final HttpBox                                            httpBox = HttpBox.getInstance();
    /**
     * Gson is looked up through App.getDependency when this instance is constructed, not when vote
     * is called.
     */
    private final Parser<HttpResponse, ShortReviewsVoteResult> parser  = new ArchyDromParser<>(new GsonDromParser<>(App
                                                                                                                                   .getDependency(
                                                                                                                                       Gson.class),
                                                                                                                                         ShortReviewsVoteResult.class),
                                                                                                                       new DromResponseValidator<>());

    /**
     * Runs the request on the calling thread and declares throws Exception, so any failure from
     * execute or parse reaches the caller.
     */
    public ShortReviewsVoteResult vote(final int id, final boolean isUseful) throws Exception {
        return parser.parse(httpBox.execute(new ShortReviewsVoteMethod(id, isUseful)));
    }

}
