/*
 * Maps WalletModel objects to rows of the WALLET_MODEL table for greenDAO, and rows back to
 * objects. The Properties descriptors fix each of the twelve columns' ordinal, Java field and SQL
 * column. createTable, both bindValues overloads and both readEntity overloads must all follow
 * that same order: binding uses one-based positions (ordinal + 1), and reading adds the zero-based
 * ordinal to a cursor offset. The nullable long _id column is the key. readKey, getKey and hasKey
 * expose it, and updateKeyAfterInsert writes the row id returned by an insert back into the
 * entity.
 */
package com.solteza.hellopay.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solteza.hellopay.greendao.modle.WalletModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class  WalletModelDao extends AbstractDao<WalletModel, Long> {

    /**
     * The same quoted table name is hard-coded in createTable and dropTable, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "WALLET_MODEL";

    /**
     * Properties of entity WalletModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it maps to "_id" rather than an
         * upper-case column name. Its Long type lets an entity with no id yet be inserted and get
         * one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Remind = new Property(3, String.class, "remind", false, "REMIND");
        public final static Property Walletname = new Property(4, String.class, "walletname", false, "WALLETNAME");
        /**
         * Pcopynum, IsMy and WalletType are primitive ints, matching the three NOT NULL columns;
         * they are bound and read without any null check.
         */
        public final static Property Pcopynum = new Property(5, int.class, "pcopynum", false, "PCOPYNUM");
        public final static Property IsMy = new Property(6, int.class, "isMy", false, "IS_MY");
        public final static Property WalletType = new Property(7, int.class, "walletType", false, "WALLET_TYPE");
        public final static Property OtherOne = new Property(8, String.class, "otherOne", false, "OTHER_ONE");
        public final static Property OtherTwo = new Property(9, String.class, "otherTwo", false, "OTHER_TWO");
        public final static Property OtherThree = new Property(10, String.class, "otherThree", false, "OTHER_THREE");
        public final static Property OtherFour = new Property(11, String.class, "otherFour", false, "OTHER_FOUR");
    }


    public WalletModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor ties the DAO to a DaoSession, which is how the util classes reach it
     * through getWalletModelDao().
     */
    public WalletModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "WALLET_MODEL" ..., so
        // creating the table again does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, a column declared INTEGER PRIMARY KEY aliases the rowid, so a row inserted
        // with a NULL _id receives a new id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"WALLET_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TIME\" TEXT," + // 2: time
                "\"REMIND\" TEXT," + // 3: remind
                "\"WALLETNAME\" TEXT," + // 4: walletname
                "\"PCOPYNUM\" INTEGER NOT NULL ," + // 5: pcopynum
                "\"IS_MY\" INTEGER NOT NULL ," + // 6: isMy
                "\"WALLET_TYPE\" INTEGER NOT NULL ," + // 7: walletType
                "\"OTHER_ONE\" TEXT," + // 8: otherOne
                "\"OTHER_TWO\" TEXT," + // 9: otherTwo
                "\"OTHER_THREE\" TEXT," + // 10: otherThree
                "\"OTHER_FOUR\" TEXT);"); // 11: otherFour
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists = true yields DROP TABLE IF EXISTS "WALLET_MODEL", which does not
        // fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLET_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WalletModel entity) {
        // The statement may be reused for several entities, and null fields are skipped rather
        // than bound. Clearing first resets every position to NULL, so an earlier entity's value
        // cannot leak into a null field of this one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL so SQLite allocates the key. A set id is written as
        // given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String remind = entity.getRemind();
        if (remind != null) {
            stmt.bindString(4, remind);
        }
 
        String walletname = entity.getWalletname();
        if (walletname != null) {
            stmt.bindString(5, walletname);
        }
        // The int fields are bound unconditionally at positions 6 to 8, one past their ordinals 5
        // to 7.
        stmt.bindLong(6, entity.getPcopynum());
        stmt.bindLong(7, entity.getIsMy());
        stmt.bindLong(8, entity.getWalletType());
 
        String otherOne = entity.getOtherOne();
        if (otherOne != null) {
            stmt.bindString(9, otherOne);
        }
 
        String otherTwo = entity.getOtherTwo();
        if (otherTwo != null) {
            stmt.bindString(10, otherTwo);
        }
 
        String otherThree = entity.getOtherThree();
        if (otherThree != null) {
            stmt.bindString(11, otherThree);
        }
 
        String otherFour = entity.getOtherFour();
        if (otherFour != null) {
            stmt.bindString(12, otherFour);
        }
    }

    /**
     * This does the same binding as the DatabaseStatement overload, for a plain Android
     * SQLiteStatement. Adding or reordering a column means changing both overloads the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WalletModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String remind = entity.getRemind();
        if (remind != null) {
            stmt.bindString(4, remind);
        }
 
        String walletname = entity.getWalletname();
        if (walletname != null) {
            stmt.bindString(5, walletname);
        }
        stmt.bindLong(6, entity.getPcopynum());
        stmt.bindLong(7, entity.getIsMy());
        stmt.bindLong(8, entity.getWalletType());
 
        String otherOne = entity.getOtherOne();
        if (otherOne != null) {
            stmt.bindString(9, otherOne);
        }
 
        String otherTwo = entity.getOtherTwo();
        if (otherTwo != null) {
            stmt.bindString(10, otherTwo);
        }
 
        String otherThree = entity.getOtherThree();
        if (otherThree != null) {
            stmt.bindString(11, otherThree);
        }
 
        String otherFour = entity.getOtherFour();
        if (otherFour != null) {
            stmt.bindString(12, otherFour);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which need not be 0. The
        // key sits at offset + 0, and a NULL there becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WalletModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties order. Each String column and the id turn SQL NULL into
        // Java null; the three int columns are NOT NULL and are read directly.
        WalletModel entity = new WalletModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remind
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // walletname
            cursor.getInt(offset + 5), // pcopynum
            cursor.getInt(offset + 6), // isMy
            cursor.getInt(offset + 7), // walletType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // otherOne
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // otherTwo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // otherThree
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // otherFour
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WalletModel entity, int offset) {
        // This fills an existing entity in place, using the same column-to-field mapping as the
        // readEntity overload that builds a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemind(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWalletname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPcopynum(cursor.getInt(offset + 5));
        entity.setIsMy(cursor.getInt(offset + 6));
        entity.setWalletType(cursor.getInt(offset + 7));
        entity.setOtherOne(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOtherTwo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOtherThree(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOtherFour(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WalletModel entity, long rowId) {
        // After insert(entity), the caller's own object carries its new key. The same value is
        // returned, boxed, as that key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WalletModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WalletModel entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update calls on this table.
        return true;
    }
    
}
