/*
 * Stores the current user's favorites in Realm and reconciles them with the server. Each local
 * change is written first with a status: ADD for a new subscription, DELETE for a pending removal,
 * SYNCED once the server agrees, and SYNCING only while a full download runs. The push, merge and
 * full-sync methods share one static lock, so calls from separate repository instances run one at
 * a time. Rows carry the user key, and most queries filter on it.
 */
package ru.mibevia.reviews.favorite.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgInteractor;
import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.HttpException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.interact.ErrCode;
import ru.mibevia.reviews.favorite.api.FavoritesAddMethod;
import ru.mibevia.reviews.favorite.api.FavoritesGetMethod;
import ru.mibevia.reviews.favorite.api.FavoritesMergeMethod;
import ru.mibevia.reviews.favorite.api.FavoritesRemoveMethod;
import ru.mibevia.reviews.favorite.exception.FavoritesException;
import ru.mibevia.reviews.favorite.interact.AddFavoritesTask;
import ru.mibevia.reviews.favorite.interact.RemoveFavoriteTask;
import ru.mibevia.reviews.favorite.model.Favorite;
import ru.mibevia.reviews.favorite.model.MergeResponse;
import ru.mibevia.reviews.favorite.model.SyncStatusType;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.model.ReviewsData;
import ru.mibevia.reviews.reviews.model.ReviewsResponse;

import static ru.mibevia.reviews.favorite.model.SyncStatusType.ADD;
import static ru.mibevia.reviews.favorite.model.SyncStatusType.DELETE;
import static ru.mibevia.reviews.favorite.model.SyncStatusType.SYNCED;
import static ru.mibevia.reviews.favorite.model.SyncStatusType.SYNCING;

public class FavoritesRepository extends RealmRepository<Favorite> {

    /**
     * Static, so every instance shares it; each background task builds its own repository, and
     * only a shared monitor keeps their work apart. Java monitors are reentrant, so syncFromServer
     * can call pushDeletions while holding it.
     */
    private static final Object lock = new Object();
    private final BgInteractor bgInteractor = new BgInteractor(App.getDependency(Bg.class));
    private final ReviewsRepository reviewsRepository = App.getDependency(ReviewsRepository.class);
    private final Application application = App.getDependency(Application.class);
    private final Analytics analytics = App.getDependency(Analytics.class);
    private final Gson gson = App.getDependency(Gson.class);

    public FavoritesRepository(Realm realm) {
        super(realm, Favorite.class);
    }

    /**
     * Flips the review's local state: if it has a row not marked DELETE, the row is removed,
     * otherwise it is added. Returns the new state (true means subscribed) and records a different
     * analytics event for each branch.
     */
    public boolean toggleFavorite(Review review) {

        if (hasPendingDeletion(review.id)) {
            removeFavorite(review);
            analytics.trackEvent(2131820786, 2131820890);
            return false;
        } else {
            addFavorite(review);
            analytics.trackEvent(2131820786, 2131820889);
            return true;
        }
    }

    /**
     * If a row exists, the count is taken from its stored copy, so repeated toggles build on the
     * count already adjusted here and not on the caller's review. The reviews cache is updated
     * first, then the row is saved as ADD with the current time, and the push is scheduled.
     */
    public void addFavorite(Review review) {
        Review copyReview;
        Favorite favorite = findByReviewId(review.id);
        if (favorite == null) {
            copyReview = review.clone();
        } else {
            copyReview = gson.fromJson(favorite.getReviewJson(), Review.class);
        }
        copyReview.subscriptionsCount++;
        reviewsRepository.updateCachedReview(copyReview);

        beginTransaction();
        // An existing row is updated in place and given a sort order one above the highest, so a
        // re-added review also moves to the top: with orders 0 to 4 present it gets 5.
        saveFavorite(copyReview, System.currentTimeMillis(), ADD, maxSortOrder() + 1);
        commitTransaction();
        // Scheduled after the commit, so the task's own Realm can find the committed ADD row.
        bgInteractor.execute(new AddFavoritesTask(), 2);
    }

    /**
     * One transaction per review. Local intent wins: a row marked DELETE is not re-saved as
     * subscribed, and a row marked ADD is not deleted when the server reports it unsubscribed. A
     * review without the flag leaves its row as it is.
     */
    public void syncSubscriptions(List<Review> reviews) {
        for (Review review : reviews) {

            beginTransaction();
            if (review.isSubscribed == null) {
                // unknown: nothing to reconcile
            } else if (review.isSubscribed) {
                final Favorite favorite = findByReviewId(review.id);
                // findSortOrder keeps an existing row's position and places a new row above all
                // others.
                if (favorite == null || favorite.getStatus() != DELETE) {
                    // Scaled by 1000 to the millisecond timestamps addFavorite stores; 1500
                    // becomes 1500000 (as a long, so that seconds of today do not overflow int).
                    saveFavorite(review, review.subscribedAt * 1000L, SYNCED, findSortOrder(review.id));
                }
            } else {
                final Favorite favorite = findByReviewId(review.id);
                if (favorite != null && favorite.getStatus() != ADD) {
                    // deleteByReviewId matches on the review id alone, so this review's rows under
                    // any user key go; it reuses the open transaction.
                    deleteByReviewId(review.id);
                }
            }
            commitTransaction();
        }
    }

    /**
     * Marks the row DELETE instead of removing it, so it stays out of the favorites list until
     * pushDeletions has the server's confirmation. The count is decremented on the stored copy and
     * passed to the reviews cache first. With no row, nothing changes locally, but the task still
     * runs and sends any rows already marked DELETE.
     */
    public void removeFavorite(Review review) {
        Favorite fav = findByReviewId(review.id);
        if (fav != null) {
            Review copyReview = gson.fromJson(fav.getReviewJson(), Review.class);
            copyReview.subscriptionsCount--;
            reviewsRepository.updateCachedReview(copyReview);

            beginTransaction();
            fav.setReviewJson(gson.toJson(copyReview));
            fav.setStatus(DELETE);
            save(fav);
            commitTransaction();
        }

        bgInteractor.execute(new RemoveFavoriteTask(), 3);
    }

    /**
     * Must run inside a transaction held by the caller. Timestamp, status and sort order all come
     * from the caller. Favorite has no primary key, so this user's row for the review is updated
     * in place when there is one.
     */
    private void saveFavorite(Review review, long addTimestamp, SyncStatusType status, long sortOrder) {
        Favorite fav = findByReviewId(review.id);
        if (fav == null) fav = new Favorite();
        fav.setUserToken(getUserToken());
        fav.setReviewId(review.id);
        // The whole review is kept as JSON, which getSubscriptionsCount and the favorites list
        // read back later.
        fav.setReviewJson(gson.toJson(review));
        fav.setAddTimestamp(addTimestamp);
        fav.setSortOrder(sortOrder);
        fav.setStatus(status);
        save(fav);
    }

    /**
     * Joins the caller's open transaction, as in syncSubscriptions and the push error path, or
     * else opens and commits its own.
     */
    private void deleteByReviewId(int reviewId) {
        if (isInTransaction()) {
            query().equalTo("reviewId", reviewId)
                    .findAll()
                    .deleteAllFromRealm();
        } else {
            beginTransaction();
            query().equalTo("reviewId", reviewId)
                    .findAll()
                    .deleteAllFromRealm();
            commitTransaction();
        }
    }

    private long findSortOrder(int reviewId) {
        Favorite favObj = query().equalTo("reviewId", reviewId)
                .equalTo("userToken", getUserToken()).findFirst();
        if (favObj == null)
            return maxSortOrder() + 1;
        else
            return favObj.getSortOrder();
    }

    /**
     * Highest sort order among this user's rows, or 0 when there are none, so the first favorite
     * gets 1 from the callers' plus one.
     */
    private long maxSortOrder() {
        Number res = query().equalTo("userToken", getUserToken())
                .findAll()
                .max("sortOrder");
        if (res == null)
            return 0;
        return ((Long) res).longValue();
    }

    /**
     * Returns every row of this user not marked DELETE, highest sort order first; FavoritesTask
     * builds the favorites list from it.
     */
    public RealmResults<Favorite> getPendingDeletions() {
        return query().equalTo("userToken", getUserToken())
                .notEqualTo("status", DELETE.name())
                .sort("sortOrder", Sort.DESCENDING).findAll();
    }

    /**
     * True when this user has a row for the review that isn't marked DELETE; toggleFavorite uses
     * this to choose a direction.
     */
    public boolean hasPendingDeletion(long reviewId) {
        long res = query().equalTo("reviewId", reviewId)
                .equalTo("userToken", getUserToken())
                .notEqualTo("status", DELETE.name())
                .count();
        return res > 0;
    }

    /**
     * Prefers the count in the stored review JSON, which add and remove adjust locally, and falls
     * back to the caller's review when this user has no row.
     */
    public int getSubscriptionsCount(Review review) {
        Favorite fav = query().equalTo("reviewId", review.id)
                .equalTo("userToken", getUserToken()).findFirst();
        if (fav == null)
            return review.subscriptionsCount;

        Review reviewCopy = gson.fromJson(fav.getReviewJson(), Review.class);
        return reviewCopy.subscriptionsCount;
    }

    private Favorite findByReviewId(int reviewId) {
        return query().equalTo("reviewId", reviewId)
                .equalTo("userToken", getUserToken()).findFirst();
    }

    /**
     * Sends each of this user's ADD rows to the server, one request at a time, inside a
     * transaction, so only confirmed rows become SYNCED. On a server error, handleError may log
     * out or delete the row; the commit and fresh begin then keep the statuses set so far. Returns
     * true whenever no exception escapes.
     */
    public boolean pushAdds() throws HttpException {
        synchronized (lock) {
            beginTransaction();
            RealmResults<Favorite> adds = query().equalTo("userToken", getUserToken())
                    .equalTo("status", ADD.name())
                    .findAll();

            // Nothing to send, so the transaction is committed before returning rather than left
            // open.
            if (adds.size() == 0) {
                commitTransaction();
                return true;
            }

            for (Favorite favorite : adds) {
                ReviewsResponse apiResponse = gson.fromJson(HttpBox.getInstance().execute(
                        new FavoritesAddMethod(favorite.getReviewId())).getBody(), new TypeToken<ReviewsResponse>() {
                }.getType());
                if (apiResponse.success) {
                    favorite.setStatus(SYNCED);
                } else {
                    handleError(apiResponse.code, apiResponse.message, favorite.getReviewId());
                    commitTransaction();
                    beginTransaction();
                }
            }

            if (isInTransaction()) {
                commitTransaction();
            }
        }

        return true;
    }

    /**
     * Same flow as pushAdds but for rows marked DELETE: a confirmed row is deleted from Realm
     * instead of changing status.
     */
    public boolean pushDeletions() throws HttpException {
        synchronized (lock) {
            beginTransaction();
            RealmResults<Favorite> deletes = query().equalTo("userToken", getUserToken())
                    .equalTo("status", DELETE.name())
                    .findAll();

            if (deletes.size() == 0) {
                commitTransaction();
                return true;
            }

            for (Favorite favorite : deletes) {
                ReviewsResponse apiResponse = gson.fromJson(HttpBox.getInstance().execute(
                        new FavoritesRemoveMethod(favorite.getReviewId())).getBody(), new TypeToken<ReviewsResponse>() {
                }.getType());
                if (apiResponse.success) {
                    // count updated optimistically
                    favorite.deleteFromRealm();
                } else {
                    handleError(apiResponse.code, apiResponse.message, favorite.getReviewId());
                    commitTransaction();
                    beginTransaction();
                }
            }

            if (isInTransaction()) {
                commitTransaction();
            }
        }
        return true;
    }

    /**
     * Runs a full sync only when the reply's data message equals the exact confirmation text. If
     * data is missing or the text differs, an analytics event is recorded and false is returned
     * without syncing, since && short-circuits.
     */
    public boolean mergeSubscriptions() throws HttpException {
        synchronized (lock) {
            ReviewsResponse<MergeResponse> apiResponse = gson.fromJson(HttpBox.getInstance().execute(new FavoritesMergeMethod()).getBody(),
                    new TypeToken<ReviewsResponse<MergeResponse>>() {
                    }.getType());
            boolean merged = apiResponse.data != null
                    && "Subscriptions successfully merged".equals(apiResponse.data.message);
            if (!merged) {
                analytics.trackEvent(2131820791, 2131820970);
            }
            return merged && syncFromServer();
        }
    }

    /**
     * Order: send every ADD row, send every DELETE row, mark all SYNCED rows SYNCING, then
     * download every page and save each review as SYNCED. Rows still SYNCING at the end weren't
     * returned and are deleted; ADD rows the server didn't return survive. A server or save error
     * restores SYNCING rows to SYNCED; an exception cancels the whole transaction instead.
     */
    public boolean syncFromServer() throws HttpException {
        synchronized (lock) {
            beginTransaction();
            RealmResults<Favorite> adds = query().equalTo("userToken", getUserToken())
                    .equalTo("status", ADD.name())
                    .sort("sortOrder", Sort.DESCENDING).findAll();
            List<Integer> ids = new ArrayList<>(adds.size());
            for (Favorite favorite : adds) {
                if (favorite.getStatus() == ADD)
                    ids.add(favorite.getReviewId());
            }
            // Committed before the network calls, so no transaction is open during the add
            // requests and the ids list holds plain integers, not Realm objects.
            commitTransaction();

            // do it ourselves, w/o pushAdds
            for (Integer reviewId : ids) {
                // Statuses stay ADD here; a row becomes SYNCED only if the download below returns
                // it. Failures pass no review id, so handleError logs out or reports, and the row
                // is kept.
                ReviewsResponse apiResponse = gson.fromJson(HttpBox.getInstance().execute(
                        new FavoritesAddMethod(reviewId)).getBody(), new TypeToken<ReviewsResponse<List<Integer>>>() {
                }.getType());
                if (apiResponse.success) {
                    Log.d("FavoritesAddMethod", "success");
                } else {
                    handleError(apiResponse.code, apiResponse.message, null);
                }
            }

            // Takes the same reentrant lock and opens and commits its own transactions, which is
            // why none may be open at this point.
            pushDeletions();

            // This transaction stays open across all page requests, so other Realm instances see
            // none of the SYNCING marks or saves until the final commit.
            beginTransaction();
            RealmResults<Favorite> existing = query().equalTo("userToken", getUserToken())
                    .equalTo("status", SYNCED.name())
                    .findAll();
            for (Favorite favorite : existing) {
                favorite.setStatus(SYNCING);
            }

            Exception exception = null;
            boolean reviewsDownloaded = true;
            try {
                // sortOrder runs from 0 in server order across pages; at 30 per page, the first
                // review on page 2 gets 30.
                int page = 1;
                boolean hasMore = true;
                long sortOrder = 0;
                while (hasMore) {
                    ReviewsResponse<ReviewsData> apiResponse = gson.fromJson(HttpBox.getInstance().execute(new FavoritesGetMethod(30, page)).getBody(),
                            new TypeToken<ReviewsResponse<ReviewsData>>() {
                            }.getType());

                    // A server error stops the loop; the cleanup below restores the rows and
                    // returns false.
                    if (!apiResponse.success) {
                        handleError(apiResponse.code, apiResponse.message, null);
                        reviewsDownloaded = false;
                        break;
                    }

                    try {
                        for (Review review : apiResponse.data.reviews) {
                            // Copies the id into the nested lastUpdate before the review is
                            // serialized, so the stored JSON carries it.
                            if (review.lastUpdate != null)
                                review.lastUpdate.reviewId = review.id;
                            saveFavorite(review, review.subscribedAt * 1000L, SYNCED, sortOrder++);
                        }
                    } catch (Exception e) {
                        // A failure while saving a page is handled like a server error: restore,
                        // not cancel.
                        ExceptionHook.report(e);
                        reviewsDownloaded = false;
                        break;
                    }
                    // Stops once the current page reaches the page count; with pagesCount 3 the
                    // loop ends after page 3, and with no favorites (pagesCount 0) after page 1.
                    if (reviewsDownloaded && apiResponse.data.currentPage >= apiResponse.data.pagesCount) {
                        hasMore = false;
                    } else {
                        ++page;
                    }
                }
            } catch (Exception e) {
                exception = e;
            }
            // Cancelling discards every write of this transaction, SYNCING marks included, so the
            // rows are back to SYNCED without the restore loop.
            if (exception != null) {
                ExceptionHook.report(exception);
                cancelTransaction();
                return false;
            }

            // cleanup
            existing = query().equalTo("userToken", getUserToken())
                    .equalTo("status", SYNCING.name())
                    .findAll();
            // Rows still SYNCING were SYNCED before the download and no page returned them.
            if (reviewsDownloaded) {
                // delete all that is not updated
                for (Favorite favorite : existing) {
                    favorite.deleteFromRealm();
                }
                commitTransaction();
                return true;
            } else {
                // sync failed, restore the previous state
                for (Favorite favorite : existing) {
                    favorite.setStatus(SYNCED);
                }
                commitTransaction();
                return false;
            }
        }
    }

    /**
     * Read from UserManager on every call, so queries follow whatever user key is current at that
     * moment.
     */
    private String getUserToken() {
        UserManager userManager = App.getDependency(UserManager.class);
        return userManager.getUserKey();
    }

    /**
     * Auth errors log the user out, whatever the review. With a review id, codes 1280 to 1283
     * delete that review's rows and show a toast, and other codes are ignored; without one, the
     * error is reported.
     */
    private void handleError(int code, String message, Integer reviewId) {
        if (ErrCode.isAuthErrorCode(code)) {
            UserManager userManager = App.getDependency(UserManager.class);
            userManager.logOut();
        } else if (reviewId != null) {
            switch (code) {
                case 1280:
                case 1281:
                case 1282:
                case 1283:
                    deleteByReviewId(reviewId);
                    showErrorToast(code);
                    break;
            }
        } else {
            ExceptionHook.report(new FavoritesException(code, message));
        }
    }

    /**
     * Maps each handled code to its message, with -1 meaning no mapping. The toast is posted to
     * the main looper because callers may run on background threads.
     */
    private void showErrorToast(int errorCode) {
        int messageId = -1;
        switch (errorCode) {
            case 1280:
                messageId = R.string.Favorites_ErrCode_1280_Message;
                break;
            case 1281:
                messageId = R.string.Favorites_ErrCode_1281_Message;
                break;
            case 1282:
                messageId = R.string.Favorites_ErrCode_1282_Message;
                break;
            case 1283:
                messageId = R.string.Favorites_ErrCode_1283_Message;
                break;
        }
        if (messageId != -1) {
            // Effectively final copy so the lambda can capture it.
            int finalMessageId = messageId;
            new Handler(Looper.getMainLooper()).post(() -> showToast(finalMessageId));
        }
    }

    private void showToast(int messageId) {
        Toast.makeText(application, messageId, Toast.LENGTH_SHORT).show();
    }
}
