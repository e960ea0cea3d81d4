/*
 * Review sort choices, each with a numeric code, a display label and a sort key; ALL and
 * HAS_UPDATES share the "date" key.
 */
package ru.mibevia.reviews.reviews.model;

public enum SortOrder {

    ALL(0, "Все отзывы", "date"),
    HAS_UPDATES(1, "Обновленные", "date"),
    ONLY_NEW(2, "Только новые", "new"),
    BY_RATING(3, "По рейтингу", "rating");

    public int code;
    public String label;
    public String sortKey;

    /**
     * Matches by exact constant name, so null or an unknown name such as "by_rating" falls back to
     * ALL.
     */
    public static SortOrder parse(String order) {
        try {
            return valueOf(order);
        }
        catch (Exception e) {
            return ALL;
        }
    }

    SortOrder(int code, String label, String sortKey) {
        this.code = code;
        this.label = label;
        this.sortKey = sortKey;
    }
}
