/*
 * Static helpers over a MultipleResult, whose selections map each firm id to either a whole-firm
 * selection or a set of selected child ids. They split a selection into whole firms and single
 * children, pick the last firm and child, count single choices, and build a sorted title for
 * display from the DictionaryBulls data. One static field holds a filter set by setFilter;
 * getFirmAndModel falls back to it when given null, so setFilter must run first in that case.
 */
package ru.mibevia.reviews.core.dictionary;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleParentResult;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class MultipleResultUtils {

    /**
     * Throwing here keeps the class from being created even through reflection.
     */
    private MultipleResultUtils() throws InstantiationException {
        throw new InstantiationException("MultipleResultUtils instance? No way!");
    }

    /**
     * Example: selections {5: all, 7: [70, 71]} give firms [5] and children [70, 71]; child ids of
     * whole-firm selections are not copied.
     */
    public static Pair<List<Integer>, List<Integer>> splitByFullParent(MultipleResult multipletResult) {
        List<Integer> firmIdList = new ArrayList<>();
        List<Integer> childIdList = new ArrayList<>();

        for (Map.Entry<Integer, MultipleParentResult> entry : multipletResult.getSelections().entrySet()) {
            if (entry.getValue().isAllSelected()) {
                firmIdList.add(entry.getKey());
            } else {
                childIdList.addAll(entry.getValue().getSelectedIds());
            }
        }

        return new Pair<>(firmIdList, childIdList);
    }

    /** The filter the short review form was opened with; getFirmAndModel falls back to it. */
    private static MultipleResult filter;

    public static void setFilter(MultipleResult currentFilter) {
        filter = currentFilter;
    }

    /** Firm and model of the short review form: the last firm and child of the given (or stored) filter. */
    public static Pair<Integer, Integer> getFirmAndModel(MultipleResult multipleResult) {
        return lastFirmAndChild(multipleResult != null ? multipleResult : filter);
    }

    /**
     * Both values follow the iteration order of getSelections and getSelectedIds; an empty
     * selection map returns (null, null).
     */
    public static Pair<Integer, Integer> lastFirmAndChild(MultipleResult multipletResult) {
        Integer firmId = null;
        Integer childId = null;

        Map<Integer, MultipleParentResult> selections = multipletResult.getSelections();

        for (Map.Entry<Integer, MultipleParentResult> entry : selections.entrySet()) {
            MultipleParentResult parentResult = entry.getValue();
            firmId = entry.getKey();

            for (Integer selectedid : parentResult.getSelectedIds()) {
                childId = selectedid;
            }
        }

        return new Pair<>(firmId, childId);
    }

    /**
     * @param selectionLimit максимальное количество марок в названии
     */
    @NonNull
    public static String buildTitleSummary(@NonNull MultipleResult result, int selectionLimit) {
        // The TreeSet sorts names and drops duplicates, so the limit counts distinct names. It is
        // checked before each firm and after each child. For example, limit 2 with firm A fully
        // selected and B with children x and y gives "A, B x". A limit of 0 or less returns an
        // empty string. Every selected firm and child id must exist in the dictionary.
        DictionaryBulls dict = DictionaryManager.getData(DictionaryBulls.class);

        TreeSet<String> nameSummary = new TreeSet<>();

        for (Map.Entry<Integer, MultipleParentResult> firmEntry : result.getSelections().entrySet()) {
            if (nameSummary.size() >= selectionLimit) {
                break;
            }

            MultipleParentResult parentResult = firmEntry.getValue();
            Parent firm = dict.firms.get(firmEntry.getKey());
            if (parentResult.isAllSelected()) {
                nameSummary.add(firm.title);
            } else {
                for (Integer selectedId : parentResult.getSelectedIds()) {
                    nameSummary.add(firm.title + " " + firm.children.get(selectedId).title);
                    if (nameSummary.size() >= selectionLimit) {
                        break;
                    }
                }
            }
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (String title : nameSummary) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(title);
        }

        return stringBuilder.toString();
    }


    /**
     * True only when exactly one firm is selected and it lists exactly one child id, so the loop
     * runs at most once.
     */
    public static boolean hasSingleChild(MultipleResult result) {
        Map<Integer, MultipleParentResult> selections = result.getSelections();
        if (selections.size() == 1) {
            for (Map.Entry<Integer, MultipleParentResult> entry : selections.entrySet()) {
                Integer firmId = entry.getKey();
                if (selections.get(firmId).getSelectedIds().size() == 1) {
                    return true;
                }
            }
        }
        return false;
    }
}
