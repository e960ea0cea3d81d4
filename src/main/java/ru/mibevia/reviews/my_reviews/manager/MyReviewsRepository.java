/*
 * Fetches the current user's reviews over HTTP, parses the JSON with Gson and normalises the
 * result. An absent or empty list becomes an empty MyReviewsData, and each review's id is stamped
 * onto its recent updates.
 */
package ru.mibevia.reviews.my_reviews.manager;

import com.norlavia.android.httpbox.HttpBox;
import com.google.gson.Gson;

import java.util.Collections;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.network.GsonDromParser;
import ru.mibevia.reviews.my_reviews.method.GetMyReviewsMethod;
import ru.mibevia.reviews.my_reviews.model.MyReview;
import ru.mibevia.reviews.my_reviews.model.MyReviewsData;
import ru.mibevia.reviews.updates.model.Update;

@Singleton
public class MyReviewsRepository {

    private final HttpBox httpBox;
    private final GsonDromParser<MyReviewsData> parser;

    public MyReviewsRepository(HttpBox httpBox, Gson gson) {
        this.httpBox = httpBox;
        parser = new GsonDromParser<>(gson, MyReviewsData.class);
    }

    /**
     * Synchronized, so concurrent fetches on this single instance run one at a time.
     */
    public synchronized MyReviewsData fetchMyReviews() throws Exception {
        MyReviewsData myReviewsData = parser.parse(httpBox.execute(new GetMyReviewsMethod())).data;

        // Callers such as MyReviewsController read data without a null check, so every empty case
        // returns a non-null, immutable empty list.
        if (myReviewsData == null || myReviewsData.data == null || myReviewsData.data.size() == 0) {
            return new MyReviewsData(Collections.emptyList());
        }

        for (MyReview myReview : myReviewsData.data) {
            linkUpdatesToReview(myReview);
        }

        return myReviewsData;
    }

    /**
     * Copies the review's id into each of its updates so that MyReviewsAdditionItemBinder can pass
     * item.reviewId when an update row is clicked.
     */
    private void linkUpdatesToReview(MyReview myReview) {
        if (myReview.lastUpdates == null || myReview.lastUpdates.size() == 0) {
            return;
        }

        for (Update update : myReview.lastUpdates) {
            update.reviewId = myReview.id;
        }
    }
}
