/*
 * Supplies the app's store rating, keeping one cached value under key 0. getScore serves the
 * cached entry first. On a miss it caches the score bundled as a raw JSON resource, then fetches
 * and parses the live store page and replaces the cached value on success. Parsing failures fall
 * back to the bundled score, while network failures propagate but leave the bundled score cached.
 */
package ru.mibevia.reviews.settings.manager;

import android.app.Application;

import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.commons.util.TimeUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.cache.CacheSingleData;
import ru.mibevia.reviews.core.utils.ConvertUtils;
import ru.mibevia.reviews.settings.model.GooglePlayScore;

@Singleton
public class GooglePlayScoreRepository {

    private final OkHttpClient httpClient;
    /**
     * Built with capacity 1 and a lifetime of hoursToMillis(1L); only key 0 is used.
     */
    private final CacheSingleData<Integer, GooglePlayScore> cache;

    public GooglePlayScoreRepository(OkHttpClient httpClient) {
        this.httpClient = httpClient;
        this.cache = new CacheSingleData<>(1, TimeUtils.hoursToMillis(1L));
    }

    /**
     * Synchronized, so only one caller at a time can miss the cache and start a load and fetch.
     */
    public synchronized GooglePlayScore getScore() throws Exception {
        CacheSingleData.CacheData<GooglePlayScore> cacheData = cache.get(0);
        if (cacheData != null) {
            return cacheData.value;
        }
        // The bundled score stays cached if the store page cannot be parsed
        GooglePlayScore score = loadSavedScore();
        cache.put(0, score);
        // An IOException from fetchScore, including the ConnectException for a failed response,
        // leaves this method with the bundled score still cached.
        try {
            score = fetchScore();
            cache.put(0, score);
            return cache.get(0).value;
        } catch (NumberFormatException e) {
            ExceptionHook.report(e);
        }
        return score;
    }

    private GooglePlayScore loadSavedScore() {
        Application application = App.getDependency(Application.class);
        InputStream stream = application.getResources().openRawResource(2131755011);
        Gson gson = App.getDependency(Gson.class);
        return gson.fromJson(ConvertUtils.readToString(stream), GooglePlayScore.class);
    }

    private GooglePlayScore fetchScore() throws IOException, NumberFormatException {
        Request request = new Request.Builder()
                .url("https://play.google.com/store/apps/details?id=ru.norlavia.dromfilter")
                .build();
        Response response = httpClient.newCall(request).execute();
        if (response.isSuccessful() && response.body() != null) {
            Document doc = Jsoup.parse(response.body().string());
            String ratingValue = doc.select("meta[itemprop=ratingValue]").attr("content");
            String ratingCount = doc.select("meta[itemprop=ratingCount]").attr("content");
            return new GooglePlayScore(Double.parseDouble(ratingValue), Integer.parseInt(ratingCount));
        }
        throw new ConnectException("Response is not successful!");
    }

}
