// Stand-in for LitePal's LitePalSupport (org.litepal.crud), which no registry here serves:
// save, saveOrUpdate and delete of one model row, keyed by the model's own "id" field.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Inserts the model, or updates its row when it has been saved; sets the id field. */
    public boolean save() {
        SQLiteDatabase db = LitePal.open(getClass());
        String table = LitePal.tableName(getClass());
        ContentValues values = LitePal.toValues(this);
        Field idField = LitePal.idField(getClass());
        try {
            long id = idField == null || idField.get(this) == null ? 0 : ((Number) idField.get(this)).longValue();
            if (id > 0) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
            }
            long newId = db.insert(table, null, values);
            if (newId == -1) {
                return false;
            }
            if (idField != null) {
                LitePal.setId(idField, this, newId);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean saveOrUpdate() {
        return save();
    }

    /** Deletes the model's row by id; returns the number of rows deleted. */
    public int delete() {
        Field idField = LitePal.idField(getClass());
        try {
            if (idField == null || idField.get(this) == null) {
                return 0;
            }
            long id = ((Number) idField.get(this)).longValue();
            int rows = LitePal.open(getClass()).delete(LitePal.tableName(getClass()), "id = ?",
                    new String[]{String.valueOf(id)});
            if (rows > 0) {
                LitePal.setId(idField, this, 0);
            }
            return rows;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
