/*
 * DaoMaster.newSession builds this session. The constructor copies each DAO's config, creates the
 * DAO from that copy, and registers the DAO under its entity class. The getters then hand the DAOs
 * to callers.
 */
package com.solteza.hellopay.greendao;

import java.util.Map;

import com.solteza.hellopay.greendao.modle.CoinModel;
import com.solteza.hellopay.greendao.modle.OrderModel;
import com.solteza.hellopay.greendao.modle.WalletModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, each with its own copy of the master's DaoConfig and, for the given
 * IdentityScopeType, its own identity scope.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig walletModelDaoConfig;
    private final DaoConfig coinModelDaoConfig;
    private final DaoConfig orderModelDaoConfig;

    private final WalletModelDao walletModelDao;
    private final CoinModelDao coinModelDao;
    private final OrderModelDao orderModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The copy matters: calling initIdentityScope on the master's own config would make every
        // session share one cache.
        walletModelDaoConfig = daoConfigMap.get(WalletModelDao.class).clone();
        walletModelDaoConfig.initIdentityScope(type);

        coinModelDaoConfig = daoConfigMap.get(CoinModelDao.class).clone();
        coinModelDaoConfig.initIdentityScope(type);

        orderModelDaoConfig = daoConfigMap.get(OrderModelDao.class).clone();
        orderModelDaoConfig.initIdentityScope(type);

        // The DAOs are created only after their configs have an identity scope, because each DAO
        // takes its scope from the config when it is built.
        walletModelDao = new WalletModelDao(walletModelDaoConfig, this);
        coinModelDao = new CoinModelDao(coinModelDaoConfig, this);
        orderModelDao = new OrderModelDao(orderModelDaoConfig, this);

        // Registering by entity class lets the session's generic methods, such as insert(entity),
        // find the right DAO for an object.
        registerDao(WalletModel.class, walletModelDao);
        registerDao(CoinModel.class, coinModelDao);
        registerDao(OrderModel.class, orderModelDao);
    }

    public WalletModelDao getWalletModelDao() {
        return walletModelDao;
    }

    public CoinModelDao getCoinModelDao() {
        return coinModelDao;
    }

    public OrderModelDao getOrderModelDao() {
        return orderModelDao;
    }

}
