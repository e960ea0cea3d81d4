// Stand-in for Realm (io.realm; its native library runs only on Android CPUs): an in-memory store.
// A query is a list of field conditions and an optional sort, answered from the stored rows when
// findAll, findFirst or count runs. Whole numbers compare by value whatever their Java type.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final RealmStore store;
    private final Class<E> modelClass;
    private final List<Predicate<RealmModel>> conditions = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(RealmStore store, Class<E> modelClass) {
        this.store = store;
        this.modelClass = modelClass;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return where(fieldName, value, false);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortField = RealmStore.field(modelClass, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * Queries here still run after their Realm is closed, unlike Realm, which throws
     * IllegalStateException for a closed instance.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(store, modelClass, run());
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return run().size();
    }

    private RealmQuery<E> where(String fieldName, Object value, boolean equal) {
        final Field field = RealmStore.field(modelClass, fieldName);
        // A value of the wrong type simply never matches here, unlike Realm, which throws
        // IllegalArgumentException on a field type mismatch.
        conditions.add(row -> same(RealmStore.get(field, row), value) == equal);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<E> run() {
        List<E> rows = new ArrayList<>();
        for (RealmModel row : store.rows(modelClass)) {
            boolean match = true;
            for (Predicate<RealmModel> condition : conditions) {
                match &= condition.test(row);
            }
            if (match) rows.add((E) row);
        }
        if (sortField != null) {
            final Field field = sortField;
            rows.sort((a, b) -> {
                Comparable x = (Comparable) RealmStore.get(field, a);
                Comparable y = (Comparable) RealmStore.get(field, b);
                int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                return sortOrder == Sort.DESCENDING ? -order : order;
            });
        }
        return rows;
    }

    static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number && !isDecimal(stored) && !isDecimal(value)) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        }
        return Objects.equals(stored, value);
    }

    private static boolean isDecimal(Object number) {
        return number instanceof Float || number instanceof Double;
    }
}
