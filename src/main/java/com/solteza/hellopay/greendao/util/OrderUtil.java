/*
 * Static helpers for order rows: insert, update, delete-all and list queries, each fetching a
 * session from DBManager for the call. Two of the queries also limit results to the network id
 * held by the UserInfoBean singleton, so their output depends on that value at call time.
 */
package com.solteza.hellopay.greendao.util;

import android.content.Context;

import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.DaoSession;
import com.solteza.hellopay.greendao.OrderModelDao;
import com.solteza.hellopay.greendao.modle.OrderModel;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OrderUtil {

    public static long insertOrder(Context mContext,  OrderModel orderModel){
        DaoSession writableSession = DBManager.getInstance(mContext).getDaoSessionWritable();
        return writableSession.getOrderModelDao().insert(orderModel);
    }

    public static void clear(Context mContext){
        DaoSession writableSession = DBManager.getInstance(mContext).getDaoSessionWritable();
        // This deletes every order row, with no condition.
        writableSession.getOrderModelDao().deleteAll();
    }

    public static List<OrderModel> queryOrderModel(Context mContext){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<OrderModel> queryBuilder = readableSession.getOrderModelDao().queryBuilder();
        return queryBuilder.list();
    }

    public static void update(Context mContext, OrderModel orderModel){
        // The row is matched by the entity's key, so orderModel should carry the id it got from
        // insert or from a query.
        DBManager.getInstance(mContext).getDaoSessionWritable().getOrderModelDao().update(orderModel);
    }

    public static List<OrderModel> queryOrderModel2(Context mContext,String address,String coinType){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<OrderModel> queryBuilder = readableSession.getOrderModelDao().queryBuilder();
        // Conditions from where() and whereOr() are joined with AND. The query is therefore
        // cointype = coinType AND (address = address OR toAddress = address), newest id first.
        // Unlike queryOrderModel, this one has no network filter.
        queryBuilder.where(OrderModelDao.Properties.Cointype.eq(coinType)).orderDesc(OrderModelDao.Properties.Id);
        queryBuilder.whereOr(OrderModelDao.Properties.Address.eq(address),
                OrderModelDao.Properties.ToAddress.eq(address));
        return queryBuilder.list();
    }

    public static List<OrderModel> queryOrderModel(Context mContext,String address,String coinType){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<OrderModel> queryBuilder = readableSession.getOrderModelDao().queryBuilder();
        // Same as queryOrderModel2, but netid must also equal UserInfoBean's current net id. An
        // order to or from the address that was recorded under another net id is left out.
        queryBuilder.where(OrderModelDao.Properties.Cointype.eq(coinType), OrderModelDao.Properties.Netid.eq(UserInfoBean.getInstance().getNetId())).orderDesc(OrderModelDao.Properties.Id);
        queryBuilder.whereOr(OrderModelDao.Properties.Address.eq(address),
                OrderModelDao.Properties.ToAddress.eq(address));
       return queryBuilder.list();
    }

    public static OrderModel queryOrderModelByHash(Context mContext,String orderHash){
        DaoSession readableSession = DBManager.getInstance(mContext).getDaoSessionReadable();
        QueryBuilder<OrderModel> queryBuilder = readableSession.getOrderModelDao().queryBuilder();
        queryBuilder.where(OrderModelDao.Properties.Orderhash.eq(orderHash), OrderModelDao.Properties.Netid.eq(UserInfoBean.getInstance().getNetId()));
        // Only the first match is returned. With no ordering set, which of several matches comes
        // first is left to the database. The result is null when no order has this hash on the
        // current net.
        List<OrderModel> statuses = queryBuilder.list();
        if(statuses.size()>0){
            return statuses.get(0);
        }else {
            return null;
        }
    }

}
