/*
 * Stores new-order offers in a one-table SQLite database and reads them back for callers. Writes
 * go straight through insertNotificationModel, updateNotificationModel and clearNotificationDb,
 * each opening and closing the database in its own call. Reads go through query, and its list is
 * passed to a CallBackInterface on the calling thread, not returned.
 */
package com.app.foodboydriver.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.app.foodboydriver.DriverModel.NotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-order offers stored on the device, in Android's SQLite. Results are handed to the
 * callback as a List of NotificationModel.
 */
public class NotificationRepository {

    /**
     * The argument is a List of NotificationModel for the two get methods and null after an
     * update, so a caller must know which call it made.
     */
    public interface CallBackInterface {
        void notificationResponse(@Nullable Object object);
    }

    private static final String TABLE = "notification";

    private final SQLiteOpenHelper helper;

    public NotificationRepository(Context context) {
        // The application context is used so the helper does not hold on to an activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "notifications.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // id is the primary key, so there is at most one row per id.
                db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, broadcast_id TEXT, title TEXT, message TEXT, status TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * CONFLICT_REPLACE makes a second insert with the same id overwrite the stored row rather than
     * fail.
     */
    public void insertNotificationModel(NotificationModel model) {
        // try-with-resources closes the database after each write.
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            db.insertWithOnConflict(TABLE, null, values(model), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void updateNotificationModel(NotificationModel model, CallBackInterface callBack) {
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            db.update(TABLE, values(model), "id = ?", new String[]{model.getId()});
        }
        // The callback runs only after the update has finished and the database is closed.
        callBack.notificationResponse(null);
    }

    public void getNotificationModels(String orderId, CallBackInterface callBack) {
        callBack.notificationResponse(query("id = ?", new String[]{orderId}));
    }

    public void getOpenNotificationModels(CallBackInterface callBack) {
        // Only rows whose status column holds the text "1" are returned.
        callBack.notificationResponse(query("status = ?", new String[]{"1"}));
    }

    public void clearNotificationDb() {
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            db.delete(TABLE, null, null);
        }
    }

    /**
     * Keys must match the column names created in onCreate.
     */
    private static ContentValues values(NotificationModel model) {
        ContentValues values = new ContentValues();
        values.put("id", model.getId());
        values.put("broadcast_id", model.getBroadcastId());
        values.put("title", model.getTitle());
        values.put("message", model.getMessage());
        values.put("status", model.getStatus());
        return values;
    }

    private List<NotificationModel> query(String selection, String[] args) {
        List<NotificationModel> models = new ArrayList<>();
        try (SQLiteDatabase db = helper.getReadableDatabase();
             Cursor cursor = db.query(TABLE, null, selection, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                models.add(new NotificationModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        // An empty list, not null, when no row matches.
        return models;
    }
}
