/*
 * Supplies a fixed list of five push channel names in a set order. Each call builds a new list, so
 * a caller can change its copy without affecting later calls.
 */
package ru.mibevia.reviews.core.push;

import java.util.ArrayList;
import java.util.List;

public class PushChannelsManager {

    public List<String> getChannelNames() {
        List<String> myReviewNames = new ArrayList<>();
        myReviewNames.add("FAVORITE_REVIEWS_UPDATES");
        myReviewNames.add("dromreview_broadcast");
        myReviewNames.add("REVIEWS_SUBSCRIPTIONS");
        myReviewNames.add("AUTHOR_REVIEWS_MAXRATINGS");
        myReviewNames.add("AUTHOR_REVIEWS_COMMENTS");
        return myReviewNames;
    }
}
