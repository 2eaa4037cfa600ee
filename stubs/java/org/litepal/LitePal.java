// Stand-in for LitePal (org.litepal), which no registry here serves: a small ORM over
// android.database.sqlite with only the members this app calls. One table per model class.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

public class LitePal {

    /**
     * This stub fixes the name here and the version 1 at the helper below, whereas LitePal reads
     * the database name, version and mapped classes from litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static Context context;
    private static SQLiteOpenHelper helper;
    /** Tables already created through the current helper. */
    private static final Set<String> createdTables = new HashSet<>();

    /** Keeps the application context and drops any database opened for an earlier one. */
    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (helper != null) {
            helper.close();
        }
        helper = null;
        createdTables.clear();
    }

    public static int count(Class<?> modelClass) {
        Cursor c = open(modelClass).rawQuery("SELECT COUNT(*) FROM " + tableName(modelClass), null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** 0 on an empty table (TOTAL gives 0.0 there). */
    public static <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        return convert(aggregate(modelClass, "TOTAL(" + columnName + ")"), columnType);
    }

    public static double average(Class<?> modelClass, String columnName) {
        return aggregate(modelClass, "AVG(" + columnName + ")");
    }

    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return convert(aggregate(modelClass, "MAX(" + columnName + ")"), columnType);
    }

    /** Null when no row has that id. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * This stub loads only the whole table ordered by id, whereas LitePal's findAll also takes ids
     * and loads just those rows.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, "id", null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery(value);
    }

    // ---- used by FluentQuery and LitePalSupport ----

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The model's column fields: declared, non-static, non-transient, of a stored type; never id. */
    public static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || "id".equals(f.getName()) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The model's id field, or null when it declares none. */
    public static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("id");
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /** The database with the model's table created. */
    public static synchronized SQLiteDatabase open(Class<?> modelClass) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableName(modelClass);
        // Each table is created once per helper with CREATE TABLE IF NOT EXISTS, and onUpgrade is
        // empty. So a column field added to a model after its table exists gets no column: saving
        // that model fails, and loading leaves the field at its constructor value. LitePal instead
        // alters its tables when the litepal.xml version goes up.
        if (createdTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id integer primary key autoincrement");
            for (Field f : columnFields(modelClass)) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    public static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columnFields(model.getClass())) {
                Object v = f.get(model);
                String name = f.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof String) {
                    values.put(name, (String) v);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(name, ((Number) v).doubleValue());
                } else {
                    values.put(name, ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public static <T> List<T> query(Class<T> modelClass, String selection, String[] args, String orderBy, String limit) {
        Cursor c = open(modelClass).query(tableName(modelClass), null, selection, args, null, null, orderBy, limit);
        List<T> result = new ArrayList<>();
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columnFields(modelClass);
            Field id = idField(modelClass);
            while (c.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields) {
                    int index = c.getColumnIndex(f.getName());
                    if (index >= 0) {
                        setField(f, model, c, index);
                    }
                }
                if (id != null) {
                    setField(id, model, c, c.getColumnIndexOrThrow("id"));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            c.close();
        }
        return result;
    }

    /** Writes the id into a long/int/Long/Integer id field. */
    public static void setId(Field id, Object model, long value) throws IllegalAccessException {
        Class<?> t = id.getType();
        if (t == int.class || t == Integer.class) {
            id.set(model, (int) value);
        } else {
            id.set(model, value);
        }
    }

    private static void setField(Field f, Object model, Cursor c, int index) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(index)) {
            if (!t.isPrimitive()) {
                f.set(model, null);
            }
        } else if (t == String.class) {
            f.set(model, c.getString(index));
        } else if (t == int.class || t == Integer.class) {
            f.set(model, c.getInt(index));
        } else if (t == long.class || t == Long.class) {
            f.set(model, c.getLong(index));
        } else if (t == double.class || t == Double.class) {
            f.set(model, c.getDouble(index));
        } else if (t == float.class || t == Float.class) {
            f.set(model, c.getFloat(index));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(model, c.getInt(index) != 0);
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "text";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "integer";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "real";
        }
        // Fields of any other type, such as Date, short, char or byte[], get no column and are
        // skipped on save and load, whereas LitePal stores those types too.
        return null;
    }

    private static double aggregate(Class<?> modelClass, String expression) {
        Cursor c = open(modelClass).rawQuery("SELECT " + expression + " FROM " + tableName(modelClass), null);
        try {
            return c.moveToFirst() ? c.getDouble(0) : 0;
        } finally {
            c.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(double value, Class<T> type) {
        Object result;
        if (type == int.class || type == Integer.class) {
            result = (int) value;
        } else if (type == long.class || type == Long.class) {
            result = (long) value;
        } else if (type == float.class || type == Float.class) {
            result = (float) value;
        } else {
            result = value;
        }
        return (T) result;
    }
}
