package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for LitePal's model base class (not served): models extend it and are stored in
 * the table that {@link LitePal} keeps for their class. Rows map to fields by column name; the
 * {@code id} column fills a model's own {@code id} field, if it has one. Conditions are an SQL
 * fragment with {@code ?} placeholders followed by their values.
 */
public class DataSupport {
    /**
     * Set by save and by queries; LitePal also exposes it through getBaseObjId and isSaved, which
     * this stub lacks.
     */
    private long baseObjId;

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * LitePal's findAll can also take ids to pick rows by; this one always returns every row, in
     * id order.
     */
    public static <T extends DataSupport> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0]);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePal.getDatabase().delete(table(modelClass), clause(conditions), args(conditions));
    }

    /** Inserts this model as a new row, or updates its row if it was saved or read before. */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = table(getClass());
            ContentValues values = new ContentValues();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) {
                    String column = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    Field field = field(getClass(), column);
                    if (field != null && !column.equals("id")) {
                        put(values, column, field.get(this));
                    }
                }
            }
            if (baseObjId > 0) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) == 1;
            }
            long id = db.insert(table, "id", values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            Field idField = field(getClass(), "id");
            if (idField != null && (idField.getType() == long.class || idField.getType() == Long.class)) {
                idField.set(this, id);
            } else if (idField != null && (idField.getType() == int.class || idField.getType() == Integer.class)) {
                idField.set(this, (int) id);
            }
            return true;
        } catch (SQLException | IllegalAccessException e) {
            return false;
        }
    }

    private static <T extends DataSupport> List<T> query(Class<T> type, String[] conditions) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(table(type), null, clause(conditions),
                args(conditions), null, null, "id")) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field field = field(type, cursor.getColumnName(i));
                    if (field != null) {
                        read(row, field, cursor, i);
                    }
                }
                ((DataSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName(), e);
        }
        return rows;
    }

    private static String table(Class<?> type) {
        return "\"" + type.getSimpleName() + "\"";
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, value.toString());
        }
    }

    private static void read(Object row, Field field, Cursor cursor, int i) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (cursor.isNull(i)) {
            if (!t.isPrimitive()) {
                field.set(row, null);
            }
        } else if (t == int.class || t == Integer.class) {
            field.set(row, cursor.getInt(i));
        } else if (t == long.class || t == Long.class) {
            field.set(row, cursor.getLong(i));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(row, cursor.getInt(i) != 0);
        } else if (t == float.class || t == Float.class) {
            field.set(row, cursor.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            field.set(row, cursor.getDouble(i));
        } else if (t == byte[].class) {
            field.set(row, cursor.getBlob(i));
        } else if (t == String.class) {
            field.set(row, cursor.getString(i));
        }
    }

    /** The rows matching the conditions given to {@link #where}. */
    public static class ClusterQuery {
        private final String[] conditions;

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        /**
         * Only find is offered here, while LitePal's ClusterQuery also has select, order, limit
         * and offset.
         */
        public <T extends DataSupport> List<T> find(Class<T> modelClass) {
            return query(modelClass, conditions);
        }
    }
}
