/*
 * Static helpers that turn reviews, filters, search parameters, elapsed time and counts into
 * display strings and colours. The describe and lookup helpers read ReviewDictionary and
 * DictionaryBulls through DictionaryManager, so those dictionaries must be loaded before
 * describeFilter, describeSearch, formatCarSpecs or formatBrandModel are called. Both summary
 * builders work the same way: each present part is appended with a trailing ', ', then the last
 * two characters are cut, or a default string is returned when nothing was appended. Some helpers
 * take a caller Context, while others get the Application or the quantity parser from
 * App.getDependency.
 */
package ru.mibevia.reviews.core.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.Parent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.model.SearchParams;

public class FormatUtils {

    /**
     * Joins firm and model names with a single space and skips either name when it is null; with
     * both null the result is an empty string. The firm and model objects themselves are
     * dereferenced, so they must be non-null.
     */
    public static String formatFirmAndModel(Review mReview) {
        StringBuilder sb = new StringBuilder();
        if (mReview.firm.name != null) {
            sb.append(mReview.firm.name);
        }
        if (mReview.model.name != null) {
            if (sb.length() != 0) {
                sb.append(" ");
            }
            sb.append(mReview.model.name);
        }
        return sb.toString();
    }

    /**
     * Uses the author name if it is set, otherwise a non-zero numeric id, otherwise the
     * unknown-author string. It then appends ', city' when a city is present. For example, no
     * name, id 42 and no city gives '42'.
     */
    public static CharSequence formatAuthor(Context context, Review mReview) {
        String authorName = !TextUtils.isEmpty(mReview.author.name) ? mReview.author.name
                : mReview.author.id != null && mReview.author.id != 0 ? String.valueOf(mReview.author.id)
                : context.getString(R.string.text_unknown);
        StringBuilder sb = new StringBuilder();
        sb.append(authorName);
        if (!TextUtils.isEmpty(mReview.author.city)) {
            sb.append(", ");
            sb.append(mReview.author.city);
        }
        return sb.toString();
    }

    /**
     * -1 on either side means that side is unbounded. (3, 3) gives the bare '3', (2, 7) uses the
     * from-to format, (2, -1) the 'from' format, (-1, 5) the 'to' format, and (-1, -1) the all
     * string.
     */
    public static String formatRange(Context context, int min, int max) {
        String result = null;
        if (min != -1) {
            if (max != -1) {
                if(min == max) {
                    result = String.valueOf(min);
                } else {
                    result = context.getString(R.string.format_from_to, min, max);
                }
            } else {
                result = context.getString(R.string.format_from, min);
            }
        } else {
            if (max != -1) {
                result = context.getString(R.string.format_to, max);
            } else {
                result = context.getString(R.string._all);
            }
        }
        return result;
    }

    /**
     * Unset numeric fields in FilterSettings are -1. When no part applies, the result falls back
     * to the all-cars string.
     */
    public static String describeFilter(Context context, FilterSettings filter) {
        ReviewDictionary dictionary = DictionaryManager.getData(ReviewDictionary.class);
        DictionaryBulls bulls = DictionaryManager.getData(DictionaryBulls.class);
        StringBuilder sb = new StringBuilder();

        if (!ArrayUtils.isEmpty(filter.gearTypes)) {
            sb.append(joinTypes(dictionary.transmissionTypes, filter.gearTypes, false)).append(", ");
        }
        if (filter.minVolume != -1 || filter.maxVolume != -1) {
            // formatOnly is false here, so bounds of 1600 and 2000 are shown divided by 1000, as
            // 1.6 and 2.0.
            sb.append(formatVolumeRange(filter.minVolume, filter.maxVolume, false)).append(", ");
        }
        if (!ArrayUtils.isEmpty(filter.fuelTypes)) {
            sb.append(joinTypes(dictionary.fuelTypes, filter.fuelTypes, false)).append(", ");
        }
        if (!ArrayUtils.isEmpty(filter.driveTypes)) {
            sb.append(joinTypes(dictionary.driveTypes, filter.driveTypes, false)).append(", ");
        }
        if (!ArrayUtils.isEmpty(filter.bodyTypes)) {
            // Only body type names get a lowercased first letter, so they read naturally inside
            // the sentence. The flag labels below are lowercased the same way through lowerFirst.
            sb.append(joinTypes(dictionary.frameTypes, filter.bodyTypes, true)).append(", ");
        }
        if (filter.onlyLeftSteer) {
            sb.append(lowerFirst(context.getString(R.string.label_only_left_steer))).append(", ");
        }
        if (filter.onlyWithPhoto) {
            sb.append(lowerFirst(context.getString(R.string.label_only_with_photo))).append(", ");
        }
        if (filter.onlyForeign) {
            sb.append(lowerFirst(context.getString(R.string.label_only_foreign))).append(", ");
        }
        // The region is looked up before the sentinel check, but it is appended only when regionId
        // is not -1 and the lookup found it.
        Parent region = bulls.regions.get(filter.regionId);
        if(filter.regionId != -1 && region != null) {
            sb.append(region.title).append(", ");
        }
        // The city comes from the global lookup by default. When a region resolved and a city id
        // is set, it is taken from that region's children instead.
        Child city = bulls.getCity(filter.cityId);
        if(region != null && filter.cityId != -1) {
            city = region.children.get(filter.cityId);
        }
        if (city != null) {
            sb.append(city.title).append(", ");
        }
        if(!TextUtils.isEmpty(filter.keywords)) {
            sb.append(filter.keywords).append(", ");
        }
        String result = sb.toString();
        // Cutting two characters removes the ', ' left by the last appended part.
        return (result.length() == 0) ? context.getString(R.string.text_all_cars) : result.substring(0, result.length() - 2);
    }

    /**
     * Maps each code through the dictionary and joins the names with ', '. The array must be
     * non-empty, because the final substring assumes at least one separator; callers check this
     * first. With applyFirstLower set, every name except exactly 'SUV' gets a lowercase first
     * letter, e.g. 'Sedan' becomes 'sedan'.
     */
    private static String joinTypes(Map<Integer, String> dictionary, int[] fuelTypes, boolean applyFirstLower) {
        StringBuilder sb = new StringBuilder();
        for (int filterValue : fuelTypes) {
            String value = dictionary.get(filterValue);
            if (applyFirstLower && !value.equals("SUV")) {
                value = lowerFirst(value);
            }
            sb.append(value).append(", ");
        }
        String result = sb.toString();
        return result.substring(0, result.length() - 2);
    }

    /**
     * Formats two optional bounds, leaving out any bound that is null or not positive. With
     * formatOnly true the numbers are printed as they are; describeSearch uses this for years.
     * With formatOnly false each bound is divided by 1000 as a float, e.g. 1600 prints as 1.6.
     */
    public static String formatVolumeRange(Integer engineVolume1, Integer engineVolume2, boolean formatOnly) {
        StringBuilder volume = new StringBuilder();

        if (engineVolume1 != null && engineVolume1 > 0) {
            // Equal bounds collapse to one value with no prefix, so (1600, 1600, false) gives
            // '1.6'. This check is reached only when the lower bound is positive.
            if (engineVolume1.equals(engineVolume2)) {
                if (formatOnly) {
                    volume.append(engineVolume1);
                } else {
                    volume.append(engineVolume1 / 1000f);
                }
                return volume.toString();
            }
            // Each bound gets a prefix and a trailing space, so (1600, 2000, false) builds 'от 1.6
            // до 2.0 ' before the final trim.
            volume.append("от ");
            if (formatOnly) {
                volume.append(engineVolume1);
            } else {
                volume.append(engineVolume1 / 1000f);
            }
            volume.append(" ");
        }

        if (engineVolume2 != null && engineVolume2 > 0) {
            volume.append("до ");
            if (formatOnly) {
                volume.append(engineVolume2);
            } else {
                volume.append(engineVolume2 / 1000f);
            }
            volume.append(" ");
        }
        String result = volume.toString();
        // Drops the trailing space. When neither bound is positive, the result stays empty.
        return (!TextUtils.isEmpty(result)) ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * Lowercases only the first character, using the default locale. Null or empty input gives an
     * empty string.
     */
    private static String lowerFirst(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return String.valueOf(value.charAt(0)).toLowerCase() + value.substring(1, value.length());
    }

    /**
     * Works like describeFilter, but for SearchParams, where unset fields are null instead of -1.
     * It also includes the year range, and its empty fallback is the my-garage string.
     */
    public static String describeSearch(Context context, SearchParams params) {
        ReviewDictionary dictionary = DictionaryManager.getData(ReviewDictionary.class);
        DictionaryBulls bulls = DictionaryManager.getData(DictionaryBulls.class);
        StringBuilder sb = new StringBuilder();

        if (params.minYear != null || params.maxYear != null) {
            // Years reuse the volume range helper with formatOnly true, so (2005, 2010) prints 'от
            // 2005 до 2010' without dividing by 1000.
            sb.append(formatVolumeRange(params.minYear, params.maxYear, true)).append(", ");
        }
        if (params.transmissionType != null && params.transmissionType.length != 0) {
            sb.append(joinTypes(dictionary.transmissionTypes, params.transmissionType, false)).append(", ");
        }
        if (params.minEngineVolume != null || params.maxEngineVolume != null) {
            sb.append(formatVolumeRange(params.minEngineVolume, params.maxEngineVolume, false)).append(", ");
        }
        if (!ArrayUtils.isEmpty(params.fuelType)) {
            sb.append(joinTypes(dictionary.fuelTypes, params.fuelType, false)).append(", ");
        }
        if (!ArrayUtils.isEmpty(params.driveType)) {
            sb.append(joinTypes(dictionary.driveTypes, params.driveType, false)).append(", ");
        }
        if (!ArrayUtils.isEmpty(params.frameType)) {
            sb.append(joinTypes(dictionary.frameTypes, params.frameType, true)).append(", ");
        }
        // Only a wheel value of exactly 1 adds the left-steer label.
        if (params.wheel != null && params.wheel == 1) {
            sb.append(lowerFirst(context.getString(R.string.label_only_left_steer))).append(", ");
        }
        if (params.withPhoto != null && params.withPhoto) {
            sb.append(lowerFirst(context.getString(R.string.label_only_with_photo))).append(", ");
        }
        if (params.isForeignCar != null && params.isForeignCar) {
            sb.append(lowerFirst(context.getString(R.string.label_only_foreign))).append(", ");
        }
        // The city is added only inside a region that resolved, and it is looked up among that
        // region's children. A city id without a valid region is ignored.
        if (params.regionId != null && bulls.regions.get(params.regionId) != null) {
            sb.append(bulls.regions.get(params.regionId).title).append(", ");
            if (params.cityId != null && bulls.regions.get(params.regionId).children.get(params.cityId) != null) {
                sb.append(bulls.regions.get(params.regionId).children.get(params.cityId).title).append(", ");
            }
        }
        if(!TextUtils.isEmpty(params.keywords)) {
            sb.append(params.keywords).append(", ");
        }
        String result = sb.toString();
        return (result.length() == 0) ? context.getString(R.string.my_garage) : result.substring(0, result.length() - 2);
    }

    /**
     * Rounds down at every step: minutes below 60, then hours below 24, then a fixed one-day
     * string, then days below 7, then weeks, then months of 30 days below 12, then years of 12
     * such months.
     */
    public static String formatElapsedTime(Context context, long seconds) {
        FixedLocaleQuantityStringParser parser = App.getDependency(FixedLocaleQuantityStringParser.class);
        int totalMinutes = (int) (seconds / 60);
        // Any value under 60 seconds, including any negative value, ends here as just now.
        if (totalMinutes <= 0) {
            return context.getString(R.string.just_now);
        }
        if (totalMinutes < 60) { // минуты
            return parser.formatQuantityString(R.plurals.minutes_ago, totalMinutes, totalMinutes);
        }
        int totalHours = totalMinutes / 60;
        if (totalHours < 24) { //часы
            return parser.formatQuantityString(R.plurals.hours_ago, totalHours, totalHours);
        }
        int totalDays = totalHours / 24;
        if (totalDays == 1) {
            return context.getString(R.string.a_day_ago);
        }
        if (totalDays < 7) { //дни
            return parser.formatQuantityString(R.plurals.days_ago, totalDays, totalDays);
        }
        int totalWeeks = totalDays / 7;
        // Weeks extend to 4 weeks plus 1 day. 29 days gives 4 weeks because 29 % 7 is 1. 30 days
        // falls through to 30 / 30 = 1 month. 360 days is 12 months and so becomes 1 year.
        if (totalWeeks < 4 || (totalWeeks == 4 && (totalDays % 7) < 2)) { //недели
            return parser.formatQuantityString(R.plurals.weeks_ago, totalWeeks, totalWeeks);
        }
        int totalMonths = totalDays / 30;
        if (totalMonths < 12) { //месяцы
            return parser.formatQuantityString(R.plurals.months_ago, totalMonths, totalMonths);
        }
        int totalYears = totalMonths / 12;
        return parser.formatQuantityString(R.plurals.years_ago, totalYears, totalYears);
    }

    /**
     * Joins year, volume and drive name with ', '. Year 2010 with volume 1598 gives '2010, 1.6 л'
     * followed by the drive name. Locale.US keeps a decimal point whatever the device locale.
     */
    public static String formatCarSpecs(Review mReview) {
        StringBuilder sb = new StringBuilder();

        if (mReview.year != null) {
            sb.append(mReview.year);
        }
        if (mReview.volume != null) {
            if (sb.length() != 0) sb.append(", ");
            sb.append(String.format(Locale.US, "%.1f", mReview.volume / 1000f)).append(" л");
        }
        if (mReview.driveType != null) {
            if (sb.length() != 0) sb.append(", ");
            sb.append(DictionaryManager.getData(ReviewDictionary.class)
                    .findDriveName(mReview.driveType));
        }
        return sb.toString();
    }

    /**
     * Prefers the review's own url. Otherwise it fills the review_url template with the firm slug,
     * model slug and id, using the Application from App.getDependency as the Context.
     */
    public static String getReviewUrl(Review review) {
        Context context = App.getDependency(Application.class);
        String url = review.url;
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.review_url, review.firm.slug, review.model.slug, review.id);
        }
        return url;
    }

    /**
     * The raw quantity selects the plural form. The number is grouped in US style with commas
     * swapped for spaces, so 1234567 becomes '1 234 567', and is passed as the format argument.
     */
    public static String formatQuantity(int pluralResId, int quantity) {
        return App.getDependency(FixedLocaleQuantityStringParser.class).formatQuantityString(pluralResId, quantity,
                String.format(Locale.US, "%,d", quantity).replace(",", " "));
    }

    /**
     * Reads the title of the firm and the model without a null check, so both ids must exist in
     * DictionaryBulls.
     */
    public static String formatBrandModel(int firmId, int modelId) {
        Context context = App.getDependency(Application.class);
        DictionaryBulls data = DictionaryManager.getData(DictionaryBulls.class);
        Child model = data.getModel(firmId, modelId);
        String brandName = data.firms.get(firmId).title;
        String modelName = model.title;
        return String.format(context.getString(R.string.format_brand_model), brandName, modelName);
    }

    /**
     * A non-null proportion decides on its own: 'normal' gives yellow, 'good' gives red, and
     * anything else gives green. Without a proportion, a score of 4.8 or more gives red, 4.0 up to
     * 4.8 gives yellow, and a lower or null score gives green.
     */
    public static int colorForVerdict(Context context, String proportion, Float score) {
        int green = ContextCompat.getColor(context, R.color.onlyGood);
        int yellow = ContextCompat.getColor(context, R.color.halfBad);
        int red = ContextCompat.getColor(context, R.color.red);

        if (proportion == null) {
            if (score == null) {
                return green;
            }
            if (score >= 4.8f) {
                return red;
            } else if (score >= 4f) {
                return yellow;
            }
            return green;
        }

        switch (proportion) {
            case "normal":
                return yellow;
            case "good":
                return red;
            default:
                return green;
        }
    }

    /**
     * The score is unboxed, so it must be non-null. 8.7 and above gives red, 7.5 up to 8.7 gives
     * yellow, and anything lower gives green; e.g. 8.0 gives yellow.
     */
    public static int colorForScore(Context context, Float score) {
        int green = ContextCompat.getColor(context, R.color.onlyGood);
        int yellow = ContextCompat.getColor(context, R.color.halfBad);
        int red = ContextCompat.getColor(context, R.color.red);

        if (score >= 8.7f) {
            return red;
        } else if (score >= 7.5) {
            return yellow;
        }
        return green;
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return !(array == null || array.length == 0);
    }

    /**
     * Takes the default locale's symbols but replaces the grouping separator with a space, in
     * groups of three, so 1234567 gives '1 234 567'. The fraction-digit limit has no effect on a
     * long.
     */
    public static String formatNumber(long number) {
        DecimalFormatSymbols symbols  = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');

        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setDecimalFormatSymbols(symbols);
        decimalFormat.setGroupingSize(3);
        decimalFormat.setMaximumFractionDigits(2);

        return decimalFormat.format(number);
    }

    /**
     * Values above 999 are truncated to hundreds and printed with one decimal and a K suffix. 1250
     * becomes 12, giving '1.2K', and 12345 gives '12.3K'. Because the value is truncated, not
     * rounded, 1999 shows '1.9K'.
     */
    public static String formatCompactCount(int count) {
        String result = String.valueOf(count);
        if (count > 999) {
            int hundredsAfterComma = count / 100;
            result = String.format(Locale.US, "%.1fK", hundredsAfterComma / 10d);
        }
        return result;
    }

    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private FormatUtils() throws InstantiationException {
        throw new InstantiationException("FormatUtils instance? No way!");
    }

}
