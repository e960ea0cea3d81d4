/*
 * Static conversions between raw data and app models: joining strings, reading a stream into text,
 * pulling photo URLs and low/normal format pairs out of photo arrays, boxing int arrays, and
 * turning search parameters into filter settings. The filter conversion reads the firms dictionary
 * to map model ids back to their firm.
 */
package ru.mibevia.reviews.core.utils;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.core.mvp.model.catalog.Photo;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.SearchParams;

public class ConvertUtils {

    /**
     * Null and empty entries are skipped, and the delimiter goes only between kept entries; for
     * example ["a", "", "b"] with "," gives "a,b". The list itself must not be null.
     */
    public static String join(List<String> strings, String delimiter) {
        StringBuilder builder = new StringBuilder();
        String current = "";
        for (String str : strings) {
            if (!TextUtils.isEmpty(str)) {
                builder.append(current);
                builder.append(str);
                // Set only after the first kept entry, so the result never starts with a
                // delimiter.
                current = delimiter;
            }
        }
        return builder.toString();
    }

    /**
     * Copies the stream in 1024-byte chunks and decodes the bytes with the platform default
     * charset. On an IOException the error is reported and whatever was read so far is returned;
     * the streams are closed only when reading finishes normally.
     */
    public static String readToString(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException exc) {
            ExceptionHook.report(exc);
        }
        return outputStream.toString();
    }

    public static String[] getPhotoUrls(Photo[] photos) {
        List<String> urls = new ArrayList<>();
        // A null array yields one empty string rather than an empty array, while a non-null array
        // with no usable URLs yields an empty array.
        if (photos == null) {
            return new String[]{""};
        }
        for (Photo photo : photos) {
            if (photo != null) {
                final String url = photo.url;
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }
        return urls.toArray(new String[urls.size()]);
    }

    public static Pair<String, String>[] getPhotoFormatPairs(Photo[] photos) {
        if (photos == null) {
            return new Pair[]{new Pair<String, String>("", "")};
        }
        // The first pass records which photos have both a low and a normal format, so the result
        // array can be sized exactly; for example, three photos where only the second lacks a low
        // format give indexes [0, 2] and two pairs.
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < photos.length; i++) {
            if (photos[i] != null && !TextUtils.isEmpty(photos[i].formats.low)
                    && !TextUtils.isEmpty(photos[i].formats.normal)) {
                indexes.add(i);
            }
        }

        Pair<String, String>[] pairs = new Pair[indexes.size()];
        for (int i = 0; i < indexes.size(); ++i) {
            pairs[i] = new Pair<>(photos[indexes.get(i)].formats.low,
                    photos[indexes.get(i)].formats.normal);
        }
        return pairs;
    }

    /**
     * Boxes each int in order; null gives an empty array.
     */
    public static Integer[] toIntegerArray(int[] array) {
        if (array == null) {
            return new Integer[]{};
        }
        Integer[] intArray = new Integer[array.length];
        for (int i = 0; i < array.length; ++i) {
            intArray[i] = array[i];
        }
        return intArray;
    }

    /**
     * Missing numeric fields become -1 and missing flags become false; searchParams itself must
     * not be null.
     */
    public static FilterSettings toFilterSettings(SearchParams searchParams) {
        FilterSettings settings = new FilterSettings();
        settings.fuelTypes = searchParams.fuelType;
        settings.gearTypes = searchParams.transmissionType;
        settings.driveTypes = searchParams.driveType;
        settings.bodyTypes = searchParams.frameType;
        settings.minVolume = searchParams.minEngineVolume == null ? -1
                : searchParams.minEngineVolume;
        settings.maxVolume = searchParams.maxEngineVolume == null ? -1
                : searchParams.maxEngineVolume;
        settings.minYear = searchParams.minYear == null ? -1 : searchParams.minYear;
        settings.maxYear = searchParams.maxYear == null ? -1 : searchParams.maxYear;
        settings.regionId = searchParams.regionId == null ? -1 : searchParams.regionId;
        settings.cityId = searchParams.cityId == null ? -1 : searchParams.cityId;
        settings.onlyWithPhoto = searchParams.withPhoto == null ? false : searchParams.withPhoto;
        // Only a wheel value of exactly 1 sets the left-steer flag; any other value, or null,
        // leaves it false.
        settings.onlyLeftSteer = searchParams.wheel == null ? false : searchParams.wheel == 1;
        settings.onlyForeign = searchParams.isForeignCar == null ? false
                : searchParams.isForeignCar;
        settings.keywords = searchParams.keywords;

        IndexedMap<Integer, Parent> firms = DictionaryManager.getData(DictionaryBulls.class).firms;
        MultipleResult multipleResult = new MultipleResult();
        if (searchParams.firmId != null) {
            // Each firm id selects every model under that firm.
            for (Integer firmId : searchParams.firmId) {
                multipleResult.selectAllInParent(firmId);
            }
        }
        if (searchParams.modelId != null) {
            for (Integer modelId : searchParams.modelId) {
                // Each model id is matched to the first firm whose children contain it; ids found
                // under no firm are dropped.
                for (Parent parent : firms.values()) {
                    if (parent.children.keySet().contains(modelId)) {
                        multipleResult.selectChild(parent, modelId);
                        break;
                    }
                }
            }
        }
        settings.filter = multipleResult;
        return settings;
    }

    private ConvertUtils() throws InstantiationException {
        throw new InstantiationException("ConvertUtils instance? No way!");
    }
}
