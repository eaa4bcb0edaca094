// Stand-in for LitePal 2.x's static API: a small store over android.database.sqlite
// ("litepal.db", one table per model class, one column per field, values bound as parameters).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike LitePal, which takes the database name, version and mapped classes from litepal.xml, this
 * stub always opens "litepal.db" at version 1 and creates each model's table the first time that
 * model is used, with no upgrade step.
 */
public class LitePal {
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        if (sHelper != null) {
            sHelper.close();
        }
        sContext = context.getApplicationContext();
        sHelper = null;
        sTables.clear();
    }

    /** conditions: {"appId = ?", value, ...}: a WHERE clause, then its arguments. */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static int deleteAll(Class<?> model, String... conditions) {
        return getDatabase(model).delete(table(model), clause(conditions), args(conditions));
    }

    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> model) {
            List<T> list = new ArrayList<>();
            List<Field> fields = fields(model);
            Cursor c = getDatabase(model).query(table(model), null, clause(conditions),
                    args(conditions), null, null, "id");
            try {
                while (c.moveToNext()) {
                    T item = model.getDeclaredConstructor().newInstance();
                    for (Field f : fields) {
                        int i = c.getColumnIndexOrThrow(f.getName());
                        f.set(item, f.getType() == int.class ? (Object) c.getInt(i) : c.getString(i));
                    }
                    list.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot build " + model.getName(), e);
            } finally {
                c.close();
            }
            return list;
        }
    }

    /** Opens the database and makes sure the model's table exists (used by LitePalSupport). */
    public static synchronized SQLiteDatabase getDatabase(Class<?> model) {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(sContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        String table = table(model);
        if (sTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table
                    + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(model)) {
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** The model's field values as columns (used by LitePalSupport). */
    public static ContentValues values(Object item) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(item.getClass())) {
                if (f.getType() == int.class) {
                    values.put(f.getName(), f.getInt(item));
                } else {
                    values.put(f.getName(), (String) f.get(item));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public static String table(Class<?> model) {
        return model.getSimpleName();
    }

    // stored fields: declared by the model (and its superclasses below LitePalSupport)
    private static List<Field> fields(Class<?> model) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = model; k != null && k != LitePalSupport.class && k != Object.class;
                k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    // the models hold only int and String fields
    private static String sqlType(Class<?> t) {
        // Only int and String fields are stored; LitePal also maps other primitives, wrappers and
        // dates, which this stub silently leaves out of the table and of every read and write.
        return t == int.class ? "INTEGER" : t == String.class ? "TEXT" : null;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
