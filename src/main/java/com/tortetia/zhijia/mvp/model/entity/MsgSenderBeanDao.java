/*
 * Maps MsgSenderBean objects to rows of the MSG_SENDER_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. Column positions are the same everywhere: the Properties
 * ordinals 0–5, the cursor offsets in readKey and readEntity, and the statement bind indexes 1–6
 * (ordinal plus one). Changing a column means changing all of these together. After an insert,
 * greenDAO calls updateKeyAfterInsert, which writes the new row id back into the entity.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MSG_SENDER_BEAN".
*/
public class MsgSenderBeanDao extends AbstractDao<MsgSenderBean, Long> {

    public static final String TABLENAME = "MSG_SENDER_BEAN";

    /**
     * Properties of entity MsgSenderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property is the primary key (the fourth argument is true). It maps to the
         * "_id" column, while the others use upper-case names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SenderId = new Property(1, Long.class, "senderId", false, "SENDER_ID");
        public final static Property SenderName = new Property(2, String.class, "senderName", false, "SENDER_NAME");
        public final static Property LatestMsg = new Property(3, String.class, "latestMsg", false, "LATEST_MSG");
        public final static Property MsgTime = new Property(4, Long.class, "msgTime", false, "MSG_TIME");
        public final static Property IsRead = new Property(5, boolean.class, "isRead", false, "IS_READ");
    }


    public MsgSenderBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MsgSenderBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SENDER_ID is UNIQUE, so inserting a second row with the same non-null senderId breaks
        // the constraint. SQLite treats NULLs as distinct, so several rows may have a null
        // senderId.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_SENDER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SENDER_ID\" INTEGER UNIQUE ," + // 1: senderId
                "\"SENDER_NAME\" TEXT," + // 2: senderName
                "\"LATEST_MSG\" TEXT," + // 3: latestMsg
                "\"MSG_TIME\" INTEGER," + // 4: msgTime
                "\"IS_READ\" INTEGER NOT NULL );"); // 5: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_SENDER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgSenderBean entity) {
        // The statement is reused, so bindings are cleared first. A null field that is skipped
        // below is then bound as NULL, not left holding the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(2, senderId);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(3, senderName);
        }
 
        String latestMsg = entity.getLatestMsg();
        if (latestMsg != null) {
            stmt.bindString(4, latestMsg);
        }
 
        Long msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindLong(5, msgTime);
        }
        // The boolean is stored as 1 or 0, so it always gets a value for the NOT NULL IS_READ
        // column.
        stmt.bindLong(6, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgSenderBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(2, senderId);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(3, senderName);
        }
 
        String latestMsg = entity.getLatestMsg();
        if (latestMsg != null) {
            stmt.bindString(4, latestMsg);
        }
 
        Long msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindLong(5, msgTime);
        }
        stmt.bindLong(6, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which lets joined queries
        // place them after other columns. Column 0 is the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgSenderBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getLong would turn SQL NULL
        // into 0 and hide a missing value.
        MsgSenderBean entity = new MsgSenderBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // senderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // senderName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // latestMsg
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // msgTime
            cursor.getShort(offset + 5) != 0 // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgSenderBean entity, int offset) {
        // Fills an existing instance instead of allocating one, using the same column offsets as
        // the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSenderId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSenderName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatestMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsRead(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MsgSenderBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity. For example, if an insert returns 42,
        // then getId() returns 42 and hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MsgSenderBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgSenderBean entity) {
        // An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements on existing rows of this table.
        return true;
    }
    
}
