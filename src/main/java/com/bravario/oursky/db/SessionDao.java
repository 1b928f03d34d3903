/*
 * Each method opens the database through DBHelper, runs one statement and closes the database
 * again. All methods are synchronized on the DAO, so calls on one instance never overlap.
 * insertSession adds a row without checking for an existing from/to pair, so a second insert for
 * the same pair adds a second row unless the table forbids it; isContent reports whether a row
 * already exists.
 */
package com.bravario.oursky.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravario.oursky.bean.msg.Session;

/**
 * Reads and writes rows of table_session; a session is found by its from/to pair.
 */
public class SessionDao {

    private DBHelper helper;

    public SessionDao(Context context) {
        helper = new DBHelper(context);
    }

    public synchronized long insertSession(Session session) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("session_from", session.getFrom());
        values.put("session_to", session.getTo());
        values.put("session_type", session.getType());
        values.put("session_time", session.getTime());
        values.put("session_content", session.getContent());
        values.put("session_chatid", session.getChatId());
        values.put("session_username", session.getUserName());
        values.put("session_headurl", session.getUserPic());
        values.put("session_isdispose", session.getIsdispose());
        // Returns the new row id, or -1 if SQLite rejects the row; notReadCount is not written.
        long id = db.insert("table_session", null, values);
        db.close();
        return id;
    }

    /**
     * 更新会话的类型、时间和最后一条内容
     */
    public synchronized int updateSession(Session session) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("session_type", session.getType());
        values.put("session_time", session.getTime());
        values.put("session_content", session.getContent());
        // Only type, time and content change; name, avatar, chat id and isdispose keep their
        // stored values. A return of 0 means no row matched the from/to pair.
        int count = db.update("table_session", values, "session_from = ? and session_to = ?", new String[]{session.getFrom(), session.getTo()});
        db.close();
        return count;
    }

    /**
     * 会话是否已存在
     */
    public synchronized boolean isContent(String from, String to) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // moveToFirst is true when at least one row matches, so a duplicated pair also gives true.
        Cursor cursor = db.rawQuery("select session_id from table_session where session_from = ? and session_to = ?", new String[]{from, to});
        boolean exist = cursor.moveToFirst();
        cursor.close();
        db.close();
        return exist;
    }

    /**
     * Renames the session for the given pair and returns the number of rows changed.
     */
    public synchronized int updateSessionName(String name, String from, String to) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("session_username", name);
        int count = db.update("table_session", values, "session_from = ? and session_to = ?", new String[]{from, to});
        db.close();
        return count;
    }
}
