/*
 * Maps OrderModel objects to rows of ORDER_MODEL for greenDAO. DaoMaster calls createTable and
 * dropTable when it builds the schema. AbstractDao calls bindValues to write an object, and
 * readKey or readEntity to read one back. Every non-key column is nullable TEXT, so each field is
 * bound only when non-null and read back as null from a NULL column. The column order in
 * createTable, the Properties ordinals, the bind indices and the cursor indices have to stay
 * matched.
 */
package com.solteza.hellopay.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solteza.hellopay.greendao.modle.OrderModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for OrderModel rows in table ORDER_MODEL. The key is the Long id, stored in the "_id"
 * column.
 */
public class OrderModelDao extends AbstractDao<OrderModel, Long> {

    public static final String TABLENAME = "ORDER_MODEL";

    /**
     * Properties of entity OrderModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property ToAddress = new Property(2, String.class, "toAddress", false, "TO_ADDRESS");
        /**
         * Unlike CoinModel's coinType, cointype here is a String stored as TEXT, so it may be
         * null.
         */
        public final static Property Cointype = new Property(3, String.class, "cointype", false, "COINTYPE");
        public final static Property Netid = new Property(4, String.class, "netid", false, "NETID");
        public final static Property Orderhash = new Property(5, String.class, "orderhash", false, "ORDERHASH");
    }


    public OrderModelDao(DaoConfig config) {
        super(config);
    }
    
    public OrderModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false makes CREATE TABLE fail on a table that already exists. Passing true makes
        // the call repeatable.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so inserting NULL into it yields a
        // fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TO_ADDRESS\" TEXT," + // 2: toAddress
                "\"COINTYPE\" TEXT," + // 3: cointype
                "\"NETID\" TEXT," + // 4: netid
                "\"ORDERHASH\" TEXT);"); // 5: orderhash
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderModel entity) {
        // Clears the values left by the previous object bound to this reused statement. Otherwise
        // a null field here would keep that object's value.
        stmt.clearBindings();
 
        // When the id is null it stays unbound, so the column gets NULL. SQLite then assigns the
        // key that updateKeyAfterInsert stores.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String toAddress = entity.getToAddress();
        if (toAddress != null) {
            stmt.bindString(3, toAddress);
        }
 
        String cointype = entity.getCointype();
        if (cointype != null) {
            stmt.bindString(4, cointype);
        }
 
        String netid = entity.getNetid();
        if (netid != null) {
            stmt.bindString(5, netid);
        }
 
        // orderhash has ordinal 5 and binds at index 6; every parameter index is the ordinal plus
        // one.
        String orderhash = entity.getOrderhash();
        if (orderhash != null) {
            stmt.bindString(6, orderhash);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderModel entity) {
        // Mirrors the DatabaseStatement overload line for line, so keep the two in sync.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String toAddress = entity.getToAddress();
        if (toAddress != null) {
            stmt.bindString(3, toAddress);
        }
 
        String cointype = entity.getCointype();
        if (cointype != null) {
            stmt.bindString(4, cointype);
        }
 
        String netid = entity.getNetid();
        if (netid != null) {
            stmt.bindString(5, netid);
        }
 
        String orderhash = entity.getOrderhash();
        if (orderhash != null) {
            stmt.bindString(6, orderhash);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key from the column at offset, or null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderModel readEntity(Cursor cursor, int offset) {
        // Cursor column offset+n feeds constructor argument n. For example, with offset 0, netid
        // comes from column 4.
        OrderModel entity = new OrderModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cointype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // netid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // orderhash
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderModel entity, int offset) {
        // Overwrites every field of the given object. Where the row holds NULL, the field becomes
        // null instead of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCointype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNetid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderhash(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderModel entity, long rowId) {
        // Stores the new rowid in the object and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderModel entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OrderModel entity) {
        // This requires a non-null entity. An OrderModel with a null id has no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the DAO set the key on OrderModel objects after an insert.
        return true;
    }
    
}
