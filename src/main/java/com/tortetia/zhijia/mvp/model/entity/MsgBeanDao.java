/*
 * Maps MsgBean objects to rows of the MSG_BEAN table for greenDAO: createTable and dropTable
 * manage the schema, bindValues writes the nine fields into a statement by position, and
 * readEntity rebuilds a bean from a cursor by the same positions. Properties, the CREATE TABLE
 * text, bindValues and readEntity all address columns by index, so they must stay aligned. After
 * an insert the generated rowid is copied into the bean's id, which getKey then returns.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * DAO for table "MSG_BEAN".
*/
public class MsgBeanDao extends AbstractDao<MsgBean, Long> {

    public static final String TABLENAME = "MSG_BEAN";

    /**
     * Properties of entity MsgBean: the column order of createTable, bindValues and readEntity.
    */
    public static class Properties {
        /**
         * Index 0 is the primary key column _id; every index here is one less than the statement
         * parameter bindValues uses for that field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, Long.class, "msgId", false, "MSG_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(3, String.class, "summary", false, "SUMMARY");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property SenderId = new Property(5, Long.class, "senderId", false, "SENDER_ID");
        public final static Property SenderName = new Property(6, String.class, "senderName", false, "SENDER_NAME");
        public final static Property MsgTime = new Property(7, Long.class, "msgTime", false, "MSG_TIME");
        public final static Property Data = new Property(8, String.class, "data", false, "DATA");
    }

    public MsgBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public MsgBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing schema does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" INTEGER," + // 1: msgId
                "\"TITLE\" TEXT," + // 2: title
                "\"SUMMARY\" TEXT," + // 3: summary
                "\"TYPE\" TEXT," + // 4: type
                "\"SENDER_ID\" INTEGER," + // 5: senderId
                "\"SENDER_NAME\" TEXT," + // 6: senderName
                "\"MSG_TIME\" INTEGER," + // 7: msgTime
                "\"DATA\" TEXT);"); // 8: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_BEAN\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgBean entity) {
        // Wraps the raw SQLite statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgBean entity) {
        // Null fields stay unbound, so they go in as NULL; a null id lets SQLite assign the rowid.
        stmt.clearBindings();
        // Order must match the column order in createTable: element i is bound to parameter i + 1,
        // so element 0, the id, goes to _id.
        Object[] values = {entity.getId(), entity.getMsgId(), entity.getTitle(), entity.getSummary(), entity.getType(),
                entity.getSenderId(), entity.getSenderName(), entity.getMsgTime(), entity.getData()};
        for (int i = 0; i < values.length; i++) {
            // The array holds only Long and String entries, so a non-null value that is not a Long
            // can be cast to String.
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) values[i]);
            } else if (values[i] != null) {
                stmt.bindString(i + 1, (String) values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; a NULL there yields a null key rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and delegates, so both readEntity overloads share one column
        // mapping.
        MsgBean entity = new MsgBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgBean entity, int offset) {
        // isNull is checked first so a NULL column gives a null field instead of whatever getLong
        // or getString would return for it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSenderId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSenderName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Columns are read at offset plus the property index; with offset 3, msgTime comes from
        // cursor column 10.
        entity.setMsgTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgBean entity, long rowId) {
        // Copies the database rowid into the bean so later updates and deletes can find the row by
        // id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MsgBean entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException,
        // while a bean with no id yet returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO write changes from beans back to their stored rows.
        return true;
    }
}
