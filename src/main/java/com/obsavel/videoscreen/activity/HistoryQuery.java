package com.obsavel.videoscreen.activity;

import android.database.Cursor;

import c7.c_2;
import c7.d_2;

import db.DatabaseHelper;
import db.HistoryItem;

import java.util.ArrayList;

/**
 * Reads the 20 newest history rows, ordered by descending id, and hands them to the emitter as one
 * list.
 */
public final class HistoryQuery<T>
implements d_2 {
    public static final HistoryQuery INSTANCE = new HistoryQuery<>();

    @Override
    public final void a(c_2 emitter) {
        ArrayList arrayList = new ArrayList<>();
        try {
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery("select * from history_info order by id desc limit 20", null);
            // Each row keeps only title and url. Other columns are not read.
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                String string2 = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                HistoryItem historyItem = new HistoryItem();
                historyItem.title = string;
                historyItem.url = string2;
                arrayList.add(historyItem);
            }
            cursor.close();
        }
        catch (Exception exception) {
            // errors are ignored; whatever was read so far is still emitted
        }
        k7.c_2.a_2 createEmitter = (k7.c_2.a_2)emitter;
        // The list is always passed before a() is called, even when it is empty or partial.
        createEmitter.c(arrayList);
        createEmitter.a();
    }
}
