/*
 * Realm-persisted record of one favorited review for a user token, holding the review as a JSON
 * string plus ordering and timestamp values. The sync status is stored as the enum constant's name
 * string and converted back into SyncStatusType on every read.
 */
package ru.mibevia.reviews.favorite.model;

import androidx.annotation.Keep;

import io.realm.RealmObject;

@Keep
public class Favorite extends RealmObject {

    private int reviewId;
    private String userToken;
    private String reviewJson;
    private long addTimestamp;
    private long sortOrder;
    private String status;

    public void setStatus(final SyncStatusType syncStatusType) {
        this.status = syncStatusType.name();
    }

    /**
     * Enum.valueOf throws if status is null or holds a string that is not a SyncStatusType name,
     * so rows must be written through setStatus.
     */
    public SyncStatusType getStatus() {
        return SyncStatusType.valueOf(status);
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(final int reviewId) {
        this.reviewId = reviewId;
    }

    public String getReviewJson() {
        return reviewJson;
    }

    public void setReviewJson(final String reviewJson) {
        this.reviewJson = reviewJson;
    }

    public void setAddTimestamp(final long timestamp) {
        this.addTimestamp = timestamp;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(final long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUserToken(final String usertoken) {
        this.userToken = usertoken;
    }
}
