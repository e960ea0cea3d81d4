/*
 * Immutable pair of a rating score and its vote count, delivered by the score task to the
 * presenter's observer; toString prints both fields.
 */
package ru.mibevia.reviews.settings.model;

import androidx.annotation.Keep;

@Keep
public class GooglePlayScore {
    public final double score;
    public final int votes;

    public GooglePlayScore(double score, int votes) {
        this.score = score;
        this.votes = votes;
    }

    @Override
    public String toString() {
        return "GooglePlayScore{" +
               "score=" + score +
               ", votes=" + votes +
               '}';
    }
}
