/*
 * Opens or creates the local SQLite database named by DB_NAME and defines the chat message,
 * session and system notice tables. Helpers come either from the synchronized getInstance
 * singleton or from the public constructors, which each build a separate helper; ChatMsgDao uses
 * the constructors. The tables are created only when the database file is first created.
 */
package com.bravario.oursky.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "qq_byl";
    private static final int DB_VERSION = 1;
    /**
     * Created on the first getInstance call from that call's context; later contexts are ignored
     * while it exists.
     */
    private static DBHelper mInstance = null;
    
    public static synchronized DBHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DBHelper(context);
        }
        return mInstance;
    }	
	
    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    
    /**
     * Records the given version as the schema version; a value above the stored one makes opening
     * the database call onUpgrade.
     */
    public DBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }
    
	/**
	 * Runs only when the database file does not exist yet. IF NOT EXISTS keeps each statement
	 * harmless if the table is already there. msg_isreaded is text while msg_iscoming and
	 * msg_readperm are integers, matching the getter types ChatMsgDao uses when reading.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
                // 用户聊天信息
                db.execSQL("Create table IF NOT EXISTS table_msg"
                        + "(msg_id integer primary key autoincrement,"
                        + "msg_from text,"
                        + "msg_to text,"
                        + "msg_type text,"
                        + "msg_content text,"
                        + "msg_iscoming integer,"
                        + "msg_date text,"
                        + "msg_isreaded text,"
                        + "msg_headurl text,"
                        + "msg_username text,"
                        + "msg_chatid text,"
                        + "msg_data text,"
                		+ "msg_readperm integer,"
                		+ "msg_bak1 text,msg_bak2 text,msg_bak3 text,msg_bak4 text,msg_bak5 text,msg_bak6 text);");
                // 对话
                db.execSQL("Create table IF NOT EXISTS table_session" + "(session_id integer primary key AUTOINCREMENT,"
                        + "session_from text," + "session_type text," + "session_time text,"
                        + "session_to text," + "session_content text," + "session_chatid text,"
                        + "session_username text," + "session_headurl text,"
                        + "session_isdispose text" + ");");
                // 系统通知表
                db.execSQL("Create table IF NOT EXISTS table_sys_notice" + "(sys_notice_id integer primary key AUTOINCREMENT,"
                        + "sys_notice_type text," + "sys_notice_from text," + "sys_notice_from_head text,"
                        + "sys_notice_content text," + "sys_notice_isdispose text" + ");");
	}
	
	/**
	 * Called when a helper opens the database with a version above the stored one. The body leaves
	 * every table as it is, so a column added in onCreate reaches only newly created databases.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
    
}
