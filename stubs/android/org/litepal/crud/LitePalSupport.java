// Stand-in for LitePal 2.x's LitePalSupport model base: save() inserts, or updates once it has an id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {
    private long id; // set by save() and by LitePal's find()

    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase(getClass());
        ContentValues values = LitePal.values(this);
        String table = LitePal.table(getClass());
        if (id > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            return true;
        }
        long row = db.insert(table, null, values);
        if (row == -1) {
            return false;
        }
        id = row;
        return true;
    }
}
