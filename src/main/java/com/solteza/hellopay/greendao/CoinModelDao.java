/*
 * Maps CoinModel objects to rows of the COIN_MODEL table for greenDAO. DaoMaster runs the static
 * createTable and dropTable when it builds or rebuilds the schema. AbstractDao calls bindValues to
 * write an object, and readKey or readEntity to read one back from a cursor at offset plus the
 * property ordinal. The Properties ordinals, the column order in createTable, the bind indices and
 * the cursor indices must stay in step, so a new column has to go in the same place in all four.
 */
package com.solteza.hellopay.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solteza.hellopay.greendao.modle.CoinModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for CoinModel rows in table COIN_MODEL. The key is the Long id, stored in the "_id" column.
 */
public class CoinModelDao extends AbstractDao<CoinModel, Long> {

    public static final String TABLENAME = "COIN_MODEL";

    /**
     * Properties of entity CoinModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key, which is mapped to the column "_id"
         * rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Coinname = new Property(1, String.class, "coinname", false, "COINNAME");
        public final static Property Coinaddress = new Property(2, String.class, "coinaddress", false, "COINADDRESS");
        /**
         * This is the only primitive property. The int can never be null, which matches the NOT
         * NULL column.
         */
        public final static Property CoinType = new Property(3, int.class, "coinType", false, "COIN_TYPE");
        public final static Property OtherOne = new Property(4, String.class, "otherOne", false, "OTHER_ONE");
        public final static Property OtherTwo = new Property(5, String.class, "otherTwo", false, "OTHER_TWO");
        public final static Property OtherThree = new Property(6, String.class, "otherThree", false, "OTHER_THREE");
    }


    public CoinModelDao(DaoConfig config) {
        super(config);
    }
    
    public CoinModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the statement fails if the table already exists.
        // DaoMaster.onCreate calls it this way on a new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COIN_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COINNAME\" TEXT," + // 1: coinname
                "\"COINADDRESS\" TEXT," + // 2: coinaddress
                "\"COIN_TYPE\" INTEGER NOT NULL ," + // 3: coinType
                "\"OTHER_ONE\" TEXT," + // 4: otherOne
                "\"OTHER_TWO\" TEXT," + // 5: otherTwo
                "\"OTHER_THREE\" TEXT);"); // 6: otherThree
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COIN_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CoinModel entity) {
        // Compiled statements are reused between entities, and a binding stays until it is
        // cleared. Without this call, a null field would be written with the previous entity's
        // value instead of NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert writes NULL into the INTEGER PRIMARY KEY
        // column. SQLite then picks a new rowid, and updateKeyAfterInsert copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String coinname = entity.getCoinname();
        if (coinname != null) {
            // Bind indices start at 1 while ordinals start at 0: coinname has ordinal 1 and binds
            // at index 2.
            stmt.bindString(2, coinname);
        }
 
        String coinaddress = entity.getCoinaddress();
        if (coinaddress != null) {
            stmt.bindString(3, coinaddress);
        }
        // This is bound with no null check because coinType is an int. It is stored as 0 if it was
        // never set.
        stmt.bindLong(4, entity.getCoinType());
 
        String otherOne = entity.getOtherOne();
        if (otherOne != null) {
            stmt.bindString(5, otherOne);
        }
 
        String otherTwo = entity.getOtherTwo();
        if (otherTwo != null) {
            stmt.bindString(6, otherTwo);
        }
 
        String otherThree = entity.getOtherThree();
        if (otherThree != null) {
            stmt.bindString(7, otherThree);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CoinModel entity) {
        // The binding is the same as in the DatabaseStatement overload above, but for a plain
        // Android SQLiteStatement. A change to one must be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String coinname = entity.getCoinname();
        if (coinname != null) {
            stmt.bindString(2, coinname);
        }
 
        String coinaddress = entity.getCoinaddress();
        if (coinaddress != null) {
            stmt.bindString(3, coinaddress);
        }
        stmt.bindLong(4, entity.getCoinType());
 
        String otherOne = entity.getOtherOne();
        if (otherOne != null) {
            stmt.bindString(5, otherOne);
        }
 
        String otherTwo = entity.getOtherTwo();
        if (otherTwo != null) {
            stmt.bindString(6, otherTwo);
        }
 
        String otherThree = entity.getOtherThree();
        if (otherThree != null) {
            stmt.bindString(7, otherThree);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's _id column. It is 0 when the row begins with
        // this table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CoinModel readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+6 in Properties order and passes them in the
        // constructor's argument order. For example, with offset 3, coinType comes from cursor
        // column 6. coinType has no isNull check because its column is NOT NULL.
        CoinModel entity = new CoinModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coinname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coinaddress
            cursor.getInt(offset + 3), // coinType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // otherOne
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // otherTwo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // otherThree
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CoinModel entity, int offset) {
        // Refills an existing object in place, using the same column order as the
        // constructor-based readEntity above. A NULL column overwrites the field with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCoinname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoinaddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoinType(cursor.getInt(offset + 3));
        entity.setOtherOne(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOtherTwo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOtherThree(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CoinModel entity, long rowId) {
        // Gives the new CoinModel the rowid that SQLite assigned, so later update or delete calls
        // can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CoinModel entity) {
        // Returns a null key for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CoinModel entity) {
        // This needs a non-null entity. A null id counts as having no key, which is the state
        // before the first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
