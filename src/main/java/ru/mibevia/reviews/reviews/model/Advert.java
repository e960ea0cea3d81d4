/*
 * Serializable pair of a count and the AdvertSearchParams it came with; only isDromAutoInstalled
 * can change after construction.
 */
package ru.mibevia.reviews.reviews.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Advert implements Serializable {

    public final AdvertSearchParams searchParams;
    public final int count;

    public boolean isDromAutoInstalled;

    public Advert(int count, AdvertSearchParams searchParams) {
        this.count = count;
        this.searchParams = searchParams;
    }

}
