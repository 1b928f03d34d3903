/*
 * Stores and reads chat messages in the table_msg table that DBHelper creates, copying each row's
 * columns to and from Msg objects. Every method opens the database through this DAO's own helper,
 * runs one statement and closes the database before returning, so no connection is held between
 * calls. All public methods are synchronized on the DAO instance, so calls through one instance
 * run one at a time. insert relies on queryTheLastMsgId to report the new row's id. queryMsg pages
 * through one direction of a conversation, twelve rows at a time, from newest to oldest.
 */
package com.bravario.oursky.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravario.oursky.bean.msg.Msg;

import java.util.ArrayList;

public class ChatMsgDao {
    
    /**
     * Owned by this DAO alone; each constructor builds a new helper instead of using the shared
     * DBHelper.getInstance.
     */
    private DBHelper helper;
    
    public ChatMsgDao(Context context){
    	helper = new DBHelper(context);
    }
    
    /**
     * If the version is higher than the one stored in the database file, opening the database
     * through this helper calls DBHelper.onUpgrade.
     */
    public ChatMsgDao(Context context, int version){
    	helper = new DBHelper(context, version);
    }
    
    /**
     * 添加一个聊天消息
     * @param entity
     * @return 消息在数据库里的id
     */
    public synchronized int insert(Msg entity) {
        
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("msg_from", entity.getFromUser());
        values.put("msg_to", entity.getToUser());
        values.put("msg_type", entity.getType());
        values.put("msg_content", entity.getContent());
        values.put("msg_iscoming", entity.getIsComing());
        values.put("msg_date", entity.getDate());
        values.put("msg_isreaded", entity.getIsReaded());
        values.put("msg_chatid", entity.getChatid());
        values.put("msg_headurl", entity.getHeadurl());
        values.put("msg_username", entity.getUsername());
        values.put("msg_readperm", entity.getReadperm());
        values.put("msg_data", entity.getData());
        values.put("msg_bak1", entity.getBak1());
        values.put("msg_bak2", entity.getBak2());
        values.put("msg_bak3", entity.getBak3());
        values.put("msg_bak4", entity.getBak4());
        values.put("msg_bak5", entity.getBak5());
        values.put("msg_bak6", entity.getBak6());
        // The row id returned by db.insert is not used. The id is read back by a second query for
        // the highest msg_id after this connection closes. Because msg_id is autoincrement, that
        // is the new row as long as no other insert happened in between.
        db.insert("table_msg", null, values);
        db.close();
        return queryTheLastMsgId();
    }
    
    public synchronized void deleteTableData(){
    	SQLiteDatabase db = helper.getWritableDatabase();
        // A null where clause removes every row of table_msg but keeps the table; the session and
        // notice tables are untouched.
        db.delete("table_msg", null, null);
        db.close();
    }
    
    /**
     * 删除一条消息
     * 
     * @param id
     */
    public synchronized long deleteMsgById(int id) {
        int index = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        // "msg_id = ?"---是防止SQL注入攻击(危险字符一类、、是为了保护
        index = db.delete("table_msg", "msg_id = ?", new String[] { id + "" });
        db.close();
        return index;
    }

    /**
     * 读取12条聊天消息
     * 
     * @param fromUser 发出消息的用户(msg_from)
     * @param toUser 收到消息的用户(msg_to)
     * @param offset 跳过的最新消息条数
     * @return 返回聊天记录List<Msg>
     */
    public synchronized ArrayList<Msg> queryMsg(String fromUser, String toUser, int offset) {
        ArrayList<Msg> list = new ArrayList<Msg>();
        SQLiteDatabase db = helper.getWritableDatabase();
        // "limit ?,?" takes the offset and then the count. With ids 1 to 20 for this pair, offset
        // 0 reads 20 down to 9, and offset 12 reads 8 down to 1. Only rows whose msg_from and
        // msg_to match exactly as given are included, so replies in the other direction need a
        // separate query.
        String sql = "select * from table_msg where msg_from="
                + "? and msg_to=? "
                + "order by msg_id desc limit ?,?";
        // 一定要倒序查询，不然处理起来比较麻烦，因为肯定是要先加载最新
        Cursor cursor = db.rawQuery(sql, new String[] { fromUser, toUser, String.valueOf(offset), 12 + "" });
        while (cursor.moveToNext()) {
            Msg entity = new Msg();
            entity.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
            entity.setFromUser(cursor.getString(cursor.getColumnIndex("msg_from")));
            entity.setToUser(cursor.getString(cursor.getColumnIndex("msg_to")));
            entity.setType(cursor.getString(cursor.getColumnIndex("msg_type")));
            entity.setContent(cursor.getString(cursor.getColumnIndex("msg_content")));
            entity.setIsComing(cursor.getInt(cursor.getColumnIndex("msg_iscoming")));
            entity.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));
            entity.setIsReaded(cursor.getString(cursor.getColumnIndex("msg_isreaded")));
            entity.setChatid(cursor.getString(cursor.getColumnIndex("msg_chatid")));
            entity.setHeadurl(cursor.getString(cursor.getColumnIndex("msg_headurl")));
            entity.setUsername(cursor.getString(cursor.getColumnIndex("msg_username")));
            entity.setReadperm(cursor.getInt(cursor.getColumnIndex("msg_readperm")));
            entity.setData(cursor.getString(cursor.getColumnIndex("msg_data")));
            entity.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
            entity.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
            entity.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
            entity.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
            entity.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
            entity.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
            // Inserting at index 0 reverses the descending rows, so the list runs oldest to
            // newest: rows read as 20, 19 … 9 come back as 9 … 20.
            list.add(0, entity);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 取到最新一条消息
     * 
     * @return 返回聊天记录最新一条Msg
     */
    public synchronized Msg queryTheLastMsg() {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "select * from table_msg order by msg_id desc limit 1";
        Cursor cursor = db.rawQuery(sql, new String[] {});
        // Stays null when the table is empty, because the loop body never runs; limit 1 means it
        // runs at most once.
        Msg entity = null;
        while (cursor.moveToNext()) {
        	entity = new Msg();
            entity.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
            entity.setFromUser(cursor.getString(cursor.getColumnIndex("msg_from")));
            entity.setToUser(cursor.getString(cursor.getColumnIndex("msg_to")));
            entity.setType(cursor.getString(cursor.getColumnIndex("msg_type")));
            entity.setContent(cursor.getString(cursor.getColumnIndex("msg_content")));
            entity.setIsComing(cursor.getInt(cursor.getColumnIndex("msg_iscoming")));
            entity.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));
            entity.setIsReaded(cursor.getString(cursor.getColumnIndex("msg_isreaded")));
            entity.setChatid(cursor.getString(cursor.getColumnIndex("msg_chatid")));
            entity.setHeadurl(cursor.getString(cursor.getColumnIndex("msg_headurl")));
            entity.setUsername(cursor.getString(cursor.getColumnIndex("msg_username")));
            entity.setReadperm(cursor.getInt(cursor.getColumnIndex("msg_readperm")));
            entity.setData(cursor.getString(cursor.getColumnIndex("msg_data")));
            entity.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
            entity.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
            entity.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
            entity.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
            entity.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
            entity.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * 查询数据库聊天日志表里的最新一条数据的id
     * @return 消息在数据库里的id (-1为表为空)
     */
    public synchronized int queryTheLastMsgId() {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "select msg_id from table_msg order by msg_id desc limit 1";
        Cursor cursor = db.rawQuery(sql, new String[] {});
        // Returned as -1 when the table has no rows, and insert passes that value on unchanged.
        int id = -1;
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("msg_id"));
        }
        cursor.close();
        db.close();
        return id;
    }

    /**
     * 判断当前聊天列表是否重复
     * @param friendid 聊天对象id
     * @param date 时间
     * */
    public synchronized boolean isExist(String friendid, String date) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only msg_from and msg_date are compared, and msg_to is ignored, so a message from that
        // sender with the same date string in any conversation counts. The order and limit only
        // cap the result at one row.
        String sql = "select msg_id from table_msg where msg_from =? and msg_date=? " + " order by msg_id desc limit 1";
        Cursor cursor = db.rawQuery(sql, new String[] { friendid, date });
        boolean exist = false;
        while (cursor.moveToNext()) {
            exist = true;
        }
        cursor.close();
        db.close();
        return exist;
    }

    /**
     * 取得未读消息总数
     * */
    public synchronized int queryAllNotReadCount() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // count(*) always yields exactly one row, so moveToFirst leaves the cursor on a row even
        // for an empty table. The count covers all conversations. Because msg_isreaded is declared
        // text, SQLite compares the literal 0 as text and matches stored '0'.
        Cursor cursor = db.rawQuery("select count(*) from table_msg where msg_isreaded = 0  ", null);
        cursor.moveToFirst();
        int number = cursor.getInt(0);
        cursor.close();
        db.close();
        return number;
    }

    /**
     * 更新table_msg 表中 将未读状态更新成已读
     * @param msgFromId 发出消息的用户id
     * @param msgToId 收到消息用户id
     */
    public synchronized long updateAllMsgToRead(String msgFromId,String msgToId) {
        long update = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Written as the string "1" to fit the text column and the '0' test used for unread
        // counts.
        values.put("msg_isreaded", "1");
        // Returns the number of rows changed. Rows already marked read are excluded by
        // msg_isreaded=0, so a repeated call returns 0.
        update = db.update("table_msg", values, "msg_from =? and msg_to =? and msg_isreaded=0 ", new String[] { msgFromId,msgToId });
        db.close();
        return update;
    }
    
    /**
     * 删除全部消息记录
     * @param msgFromId 发出消息的用户id
     * @param msgToId 收到消息用户id
     */
    public synchronized long deleteAllMsg(String msgFromId,String msgToId) {
        int index = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes only messages sent from msgFromId to msgToId, not the reverse direction, and
        // returns how many rows were removed.
        index = db.delete("table_msg", "msg_from = ? AND msg_to = ?", new String[] { msgFromId,msgToId });
        db.close();
        return index;
    }

}
