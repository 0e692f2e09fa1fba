/*
 * Static helpers to insert, update, delete and query WalletModel rows through WalletModelDao.
 * Changes use DBManager's writable session and reads use its readable session. Queries filter on
 * address, isMy, wallet type, name or id, joining conditions with AND. Where one wallet is wanted,
 * the first row of the result list is taken and null means none matched. getCurretWalleModle also
 * reads the current addresses from the UserInfoBean singleton.
 */
package com.solteza.hellopay.greendao.util;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.DaoSession;
import com.solteza.hellopay.greendao.WalletModelDao;
import com.solteza.hellopay.greendao.modle.WalletModel;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class WalletUtil {

    public static long insert(Context mContext,WalletModel walletModel){
        DaoSession writableSession = DBManager.getInstance(mContext).getDaoSessionWritable();
        return writableSession.getWalletModelDao().insert(walletModel);
    }

    public static void delete(Context mContext,WalletModel walletModel){
        DaoSession writableSession = DBManager.getInstance(mContext).getDaoSessionWritable();
        // The row to delete is matched by the entity's key.
        writableSession.getWalletModelDao().delete(walletModel);
    }

    public static void delete(Context mContext,String adress){
        // This finds rows by exact address and deletes only the first one. Other rows with the
        // same address remain, and nothing happens when none match.
        List<WalletModel> walletModels = queryBatchList(mContext, adress);
        if (walletModels.size()>0)
            DBManager.getInstance(mContext).getDaoSessionWritable().getWalletModelDao().delete(walletModels.get(0));
    }

    public static void update(Context mContext,WalletModel walletModel){
        DBManager.getInstance(mContext).getDaoSessionWritable().getWalletModelDao().update(walletModel);
    }

    public static List<WalletModel> queryList(Context mContext){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
         QueryBuilder<WalletModel> walletModelQueryBuilder = readableSession.getWalletModelDao().queryBuilder();
        // Results are sorted ascending by walletType, so for example type 1 wallets come before
        // type 2.
        walletModelQueryBuilder.orderAsc(WalletModelDao.Properties.WalletType);
        return walletModelQueryBuilder.list();
    }

    //根据类型和用户当前钱包信息进行获取钱包
    public static WalletModel getCurretWalleModle(Context mContext,String walletType){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<WalletModel> walletModelQueryBuilder = readableSession.getWalletModelDao().queryBuilder();
        // "1" filters on the address from getCbhAddress() and "2" on the one from getEthAddress().
        // Any other walletType, including null, adds no condition, so the first row of the whole
        // table is returned.
        if ("1".equals(walletType)){
            walletModelQueryBuilder.where(
                    WalletModelDao.Properties.Address.eq(
                            UserInfoBean.getInstance().getCbhAddress()));
        }else if ("2".equals(walletType)){
            walletModelQueryBuilder.where(
                    WalletModelDao.Properties.Address.eq(
                            UserInfoBean.getInstance().getEthAddress()));
        }

        List<WalletModel> walletModels = walletModelQueryBuilder.list();
        // An empty result gives null rather than an exception.
        if(walletModels.size()>0){
            return walletModels.get(0);
        }else {
            return null;
        }
    }


    public static List<WalletModel> queryBatchList(Context mContext,String address){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<WalletModel> walletModelQueryBuilder = readableSession.getWalletModelDao().queryBuilder();
        walletModelQueryBuilder.where(WalletModelDao.Properties.Address.eq(address));
        return walletModelQueryBuilder.list();
    }

    public static List<WalletModel> querListByType(Context mContext,int isMy,String walletType){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<WalletModel> walletModelQueryBuilder = readableSession.getWalletModelDao().queryBuilder();
        // When walletType is null or empty, it is ignored and only isMy filters the rows.
        // Otherwise both must match.
        if (!StringUtils.isEmpty(walletType))
            walletModelQueryBuilder.where(WalletModelDao.Properties.IsMy.eq(isMy), WalletModelDao.Properties.WalletType.eq(walletType));
        else
            walletModelQueryBuilder.where(WalletModelDao.Properties.IsMy.eq(isMy));
        return walletModelQueryBuilder.list();
    }

    public static List<WalletModel> querListByTypeAndAddress(Context mContext,int isMy, String walletType, String address){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<WalletModel> walletModelQueryBuilder = readableSession.getWalletModelDao().queryBuilder();
        // Follows the querListByType pattern, but the address condition applies in both branches.
        if (!StringUtils.isEmpty(walletType))
            walletModelQueryBuilder.where(WalletModelDao.Properties.IsMy.eq(isMy), WalletModelDao.Properties.WalletType.eq(walletType)
                    ,WalletModelDao.Properties.Address.eq(address));
        else
            walletModelQueryBuilder.where(WalletModelDao.Properties.IsMy.eq(isMy)
                    ,WalletModelDao.Properties.Address.eq(address));
        return walletModelQueryBuilder.list();
    }

    public static List<WalletModel> querListByTypeAndName(Context mContext,int isMy,String name,String walletType){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<WalletModel> walletModelQueryBuilder = readableSession.getWalletModelDao().queryBuilder();
        // All three conditions must match. Unlike querListByType, there is no fallback for an
        // empty walletType; it is always compared as given.
        walletModelQueryBuilder.where(WalletModelDao.Properties.IsMy.eq(isMy),
                WalletModelDao.Properties.Walletname.eq(name),
                WalletModelDao.Properties.WalletType.eq(walletType));
        return walletModelQueryBuilder.list();
    }

    public static List<WalletModel> querListByName(Context mContext,int isMy,String name){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<WalletModel> walletModelQueryBuilder = readableSession.getWalletModelDao().queryBuilder();
        // The name must match exactly, and wallets of every type are included.
        walletModelQueryBuilder.where(WalletModelDao.Properties.IsMy.eq(isMy),
                WalletModelDao.Properties.Walletname.eq(name));
        return walletModelQueryBuilder.list();
    }

    public static List<WalletModel> queryBatchListByType(Context mContext,int isMy){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<WalletModel> walletModelQueryBuilder = readableSession.getWalletModelDao().queryBuilder();
        // Returns every wallet whose isMy equals the argument, with no ordering.
        walletModelQueryBuilder.where(WalletModelDao.Properties.IsMy.eq(isMy));
        return walletModelQueryBuilder.list();
    }

    public static WalletModel queryBatchListById(Context mContext,String id){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<WalletModel> walletModelQueryBuilder = readableSession.getWalletModelDao().queryBuilder();
        // The String id is compared against the _id column. The first match is returned, or null
        // when none exists.
        walletModelQueryBuilder.where(WalletModelDao.Properties.Id.eq(id));
        List<WalletModel> walletModels = walletModelQueryBuilder.list();
        if(walletModels.size()>0)
            return walletModels.get(0);
        return null;
    }

}
