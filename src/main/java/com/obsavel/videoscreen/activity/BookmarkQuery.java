/*
 * Reads up to 50 rows from bookmark_info, highest id first, as BookmarkData objects holding only
 * title and url, and emits them as one list followed by completion. BookMarkActivity uses the
 * shared instance as its Observable source.
 */
package com.obsavel.videoscreen.activity;

import android.database.Cursor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import db.BookmarkData;
import db.DatabaseHelper;

import java.util.ArrayList;

public final class BookmarkQuery<T>
implements ObservableOnSubscribe {
    /**
     * The class holds no state, so one shared instance serves every subscription.
     */
    public static final BookmarkQuery INSTANCE = new BookmarkQuery<>();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ArrayList arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Getting the helper, opening the database and running the query all sit inside the
            // try, so a failure at any of these steps ends in the catch.
            cursor = DatabaseHelper.getInstance().getReadableDatabase().rawQuery("select * from bookmark_info order by id desc limit 50", null);
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                String string2 = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                BookmarkData bookmarkData = new BookmarkData();
                bookmarkData.title = string;
                bookmarkData.url = string2;
                arrayList.add(bookmarkData);
            }
        }
        catch (Exception exception) {
            // errors are ignored; whatever was read so far is still emitted
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ObservableEmitter createEmitter = emitter;
        // Exactly one list is emitted per subscription, possibly empty, and onError is never
        // signalled, so subscribers see a failure only as a shorter list.
        createEmitter.onNext(arrayList);
        createEmitter.onComplete();
    }
}
