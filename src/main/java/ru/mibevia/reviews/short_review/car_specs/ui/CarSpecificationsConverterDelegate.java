/*
 * Converts SingleSelectContent maps into string arrays for selection lists, and builds readable
 * generation descriptions. Each public convert method picks one helper. The helpers walk the map's
 * key set in the order it yields. Some helpers first add a localized entry taken from string
 * resources, and some lowercase each value. toGenerationDescriptions turns each Generation into
 * one line, using the two lookup maps to turn frame and wheel codes into names.
 */
package ru.mibevia.reviews.short_review.car_specs.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.short_review.car_specs.model.Generation;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;

public class CarSpecificationsConverterDelegate {

    /**
     * Used only to read string resources through getString.
     */
    private final Context context;

    public CarSpecificationsConverterDelegate(Context context) {
        this.context = context;
    }

    public String[] convertFrame(SingleSelectContent<String> content) {
        return toLowerCaseArrayWithAnyOption(content);
    }

    public String[] convertTransmission(SingleSelectContent<String> content) {
        return toArrayWithFirstOption(content);
    }

    public String[] convertDrive(SingleSelectContent<String> content) {
        return toArrayWithSecondOption(content);
    }

    public String[] convertFuel(SingleSelectContent<String> content) {
        return toArrayWithAnyOption(content);
    }

    public String[] convertWheel(SingleSelectContent<String> content) {
        return toLowerCaseArray(content);
    }

    /**
     * Index 0 is the single_option_default_name entry, so the value at iteration position i lands
     * at i + 1. For example, two map values "A" and "B" give [default, "a", "b"].
     */
    public String[] toLowerCaseArrayWithAnyOption(SingleSelectContent<String> singleSelectContent) {
        List<String> array = new ArrayList<>();
        array.add(context.getString(R.string.single_option_default_name));
        for (Integer key : singleSelectContent.getItems().keySet()) {
            array.add(singleSelectContent.getItems().get(key).toLowerCase());
        }
        return array.toArray(new String[array.size()]);
    }

    /**
     * No leading entry, so array positions match the map's iteration order exactly, and an empty
     * map gives an empty array.
     */
    public String[] toLowerCaseArray(SingleSelectContent<String> singleSelectContent) {
        List<String> array = new ArrayList<>();
        for (Integer key : singleSelectContent.getItems().keySet()) {
            array.add(singleSelectContent.getItems().get(key).toLowerCase());
        }
        return array.toArray(new String[array.size()]);
    }

    /**
     * The leading entry comes from single_option_null. Values are kept in their original case.
     */
    public String[] toArrayWithFirstOption(SingleSelectContent<String> singleSelectContent) {
        List<String> array = new ArrayList<>();
        array.add(context.getString(R.string.single_option_null));
        for (Integer key : singleSelectContent.getItems().keySet()) {
            array.add(singleSelectContent.getItems().get(key));
        }
        return array.toArray(new String[array.size()]);
    }

    /**
     * The leading entry comes from single_option_any. Values are kept in their original case.
     */
    public String[] toArrayWithSecondOption(SingleSelectContent<String> singleSelectContent) {
        List<String> array = new ArrayList<>();
        array.add(context.getString(R.string.single_option_any));
        for (Integer key : singleSelectContent.getItems().keySet()) {
            array.add(singleSelectContent.getItems().get(key));
        }
        return array.toArray(new String[array.size()]);
    }

    /**
     * Same leading entry as toLowerCaseArrayWithAnyOption, but values keep their original case.
     */
    public String[] toArrayWithAnyOption(SingleSelectContent<String> singleSelectContent) {
        List<String> array = new ArrayList<>();
        array.add(context.getString(R.string.single_option_default_name));
        for (Integer key : singleSelectContent.getItems().keySet()) {
            array.add(singleSelectContent.getItems().get(key));
        }
        return array.toArray(new String[array.size()]);
    }

    /**
     * Builds exactly the same array as toLowerCaseArrayWithAnyOption.
     */
    public String[] toLowerCaseArrayWithAnyOptionAlt(SingleSelectContent<String> singleSelectContent) {
        List<String> array = new ArrayList<>();
        array.add(context.getString(R.string.single_option_default_name));
        for (Integer key : singleSelectContent.getItems().keySet()) {
            array.add(singleSelectContent.getItems().get(key).toLowerCase());
        }
        return array.toArray(new String[array.size()]);
    }

    /**
     * The first entry is single_option_any, then one line per generation, with -1 marking an
     * absent field. Example: number 2, frameType -1, restylingNumber 1, yearStart 2010, yearEnd
     * 2015 (not the current year), wheel -1 gives "2, 1й рестайлинг, 2010 - 2015".
     */
    public String[] toGenerationDescriptions(SingleSelectContent<Generation> singleSelectContent, Map<Integer, String> bodyTypesMap, Map<Integer, String> driverTypesMap) {

        List<String> result = new ArrayList<>();
        result.add(context.getString(R.string.single_option_any));

        // Values are copied out first, so the descriptions follow the map's iteration order.
        List<Generation> generationRows = new ArrayList<>();
        for (Integer key : singleSelectContent.getItems().keySet()) {
            generationRows.add(singleSelectContent.getItems().get(key));
        }

        for (Generation generation : generationRows) {
            String resultString;
            StringBuilder stringBuilder = new StringBuilder();
            // Set only when yearStart is written, and it decides whether " - " goes before the end
            // year.
            boolean addedSomething = false;

            if (generation.number != -1) {
                stringBuilder.append(generation.number);
            }
            if (generation.frameType != -1) {
                stringBuilder.append(", ");
                // bodyTypesMap must hold every frameType that appears, because the looked-up name
                // is lowercased directly.
                stringBuilder.append(bodyTypesMap.get(generation.frameType).toLowerCase());
            }
            // A restylingNumber of 0 is skipped as well as -1, so only restylings numbered 1 or
            // more get the suffix.
            if (generation.restylingNumber != -1 && generation.restylingNumber != 0) {
                stringBuilder.append(", ");
                stringBuilder.append(generation.restylingNumber);
                stringBuilder.append("й рестайлинг");
            }
            if (generation.yearStart != -1) {
                stringBuilder.append(", ");
                stringBuilder.append(generation.yearStart);
                addedSomething = true;
            }
            stringBuilder.append(addedSomething ? " - " : "");
            // A null end year, or one equal to the device's current calendar year, is shown as
            // "н.в.". Any other end year is printed as its number.
            stringBuilder.append(generation.yearEnd == null || generation.yearEnd == Calendar.getInstance().get(Calendar.YEAR) ? "н.в." : generation.yearEnd);
            if (generation.wheel != -1) {
                stringBuilder.append(", ");
                // driverTypesMap must contain every wheel code used. The name is followed by the
                // car_rds_drive resource text.
                stringBuilder.append(driverTypesMap.get(generation.wheel).toLowerCase());
                stringBuilder.append(" ");
                stringBuilder.append(context.getString(R.string.car_rds_drive));
            }


            resultString = stringBuilder.toString();
            result.add(resultString);
        }

        return result.toArray(new String[result.size()]);
    }
}
