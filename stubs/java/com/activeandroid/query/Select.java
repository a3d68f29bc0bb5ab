// Stand-in for the ActiveAndroid ORM: only what this app calls, on Android's SQLite.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

/** new Select().from(Type.class).where("col =?", value).executeSingle(): the first match or null. */
public class Select {
    private Class<? extends Model> mType;
    private String mWhere;
    private String[] mArgs;

    public Select from(Class<? extends Model> type) {
        mType = type;
        return this;
    }

    /** The clause takes its values as bound parameters; booleans go in as 1/0. */
    public Select where(String clause, Object... args) {
        mWhere = clause;
        mArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            mArgs[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : arg == null ? null : arg.toString();
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        String sql = "SELECT * FROM " + ActiveAndroid.getTableName(mType)
                + (mWhere == null ? "" : " WHERE " + mWhere) + " LIMIT 1";
        Cursor cursor = ActiveAndroid.getDatabase(mType).rawQuery(sql, mArgs);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = (T) mType.newInstance();
            model.loadFromCursor(cursor);
            return model;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }
}
