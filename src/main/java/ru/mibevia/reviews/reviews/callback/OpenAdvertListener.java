/*
 * Single callback that hands over the Advert to be opened.
 */
package ru.mibevia.reviews.reviews.callback;

import ru.mibevia.reviews.reviews.model.Advert;

public interface OpenAdvertListener {

    void onOpenAdvert(Advert advert);

}
