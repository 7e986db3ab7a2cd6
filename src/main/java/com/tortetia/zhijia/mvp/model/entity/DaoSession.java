/*
 * Gives one unit of work its own copies of the message DAOs: it clones each config from the
 * master's map, sets the chosen identity scope, and registers each DAO against its entity class.
 */
package com.tortetia.zhijia.mvp.model.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig msgBeanDaoConfig;
    private final DaoConfig msgSenderBeanDaoConfig;

    private final MsgBeanDao msgBeanDao;
    private final MsgSenderBeanDao msgSenderBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from other sessions built from the
        // same master.
        msgBeanDaoConfig = daoConfigMap.get(MsgBeanDao.class).clone();
        msgBeanDaoConfig.initIdentityScope(type);

        msgSenderBeanDaoConfig = daoConfigMap.get(MsgSenderBeanDao.class).clone();
        msgSenderBeanDaoConfig.initIdentityScope(type);

        msgBeanDao = new MsgBeanDao(msgBeanDaoConfig, this);
        msgSenderBeanDao = new MsgSenderBeanDao(msgSenderBeanDaoConfig, this);

        registerDao(MsgBean.class, msgBeanDao);
        registerDao(MsgSenderBean.class, msgSenderBeanDao);
    }
    
    /**
     * Empties both identity caches, so later loads read rows from the database again instead of
     * returning cached objects.
     */
    public void clear() {
        msgBeanDaoConfig.clearIdentityScope();
        msgSenderBeanDaoConfig.clearIdentityScope();
    }

    public MsgBeanDao getMsgBeanDao() {
        return msgBeanDao;
    }

    public MsgSenderBeanDao getMsgSenderBeanDao() {
        return msgSenderBeanDao;
    }

}
