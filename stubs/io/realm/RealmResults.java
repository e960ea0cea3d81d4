// Stand-in for Realm (io.realm; its native library runs only on Android CPUs): an in-memory store.
// The rows a query found, in its order, as they were when it ran.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmStore store;
    private final Class<E> modelClass;
    private final List<E> rows;

    RealmResults(RealmStore store, Class<E> modelClass, List<E> rows) {
        this.store = store;
        this.modelClass = modelClass;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes every row of these results from the store; false when there were none. */
    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        boolean deleted = false;
        for (E row : rows) {
            deleted |= store.remove(row);
        }
        rows.clear();
        return deleted;
    }

    /** The largest value of a number field: a Long for whole numbers, else a Double; null when empty. */
    public Number max(String fieldName) {
        Field field = RealmStore.field(modelClass, fieldName);
        Class<?> type = field.getType();
        boolean decimal = type == float.class || type == double.class || type == Float.class || type == Double.class;
        if (!decimal && !(type.isPrimitive() && type != boolean.class && type != char.class) && !Number.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
        }
        Number max = null;
        for (E row : rows) {
            Number value = (Number) RealmStore.get(field, row);
            if (value == null) continue;
            if (max == null || (decimal ? value.doubleValue() > max.doubleValue() : value.longValue() > max.longValue())) {
                max = decimal ? (Number) value.doubleValue() : (Number) value.longValue();
            }
        }
        return max;
    }
}
