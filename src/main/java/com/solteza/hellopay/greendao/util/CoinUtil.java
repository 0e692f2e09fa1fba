/*
 * Static helpers that add CoinModel rows and read them back, through the DaoSessions that the
 * DBManager singleton gives out for a Context. The insert uses the writable session and both
 * queries use the readable one.
 */
package com.solteza.hellopay.greendao.util;

import android.content.Context;

import com.solteza.hellopay.greendao.CoinModelDao;
import com.solteza.hellopay.greendao.DaoSession;
import com.solteza.hellopay.greendao.modle.CoinModel;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class CoinUtil {

    /**
     * Returns the value of the DAO's insert, which is the row id of the new row.
     */
    public static long insert(Context mContext,CoinModel coinModel){
        DaoSession writableSession = DBManager.getInstance(mContext).getDaoSessionWritable();
       return writableSession.getCoinModelDao().insert(coinModel);
    }

    public static List<CoinModel> queryList(Context mContext){
      return  DBManager.getInstance(mContext).getDaoSessionReadable().getCoinModelDao().queryBuilder().list();
    }

    /**
     * This keeps only rows whose CoinType equals coinType exactly; when nothing matches, the list
     * is empty.
     */
    public static List<CoinModel> queryList(Context mContext,String coinType){
        QueryBuilder<CoinModel> queryBuilder = DBManager.getInstance(mContext).getDaoSessionReadable().getCoinModelDao().queryBuilder();
        WhereCondition where = CoinModelDao.Properties.CoinType.eq(coinType);
        queryBuilder.where(where);
        return queryBuilder.list();
    }


}
