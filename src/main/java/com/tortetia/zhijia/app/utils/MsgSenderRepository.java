/*
 * Keeps message-sender rows in the greenDAO store behind the GreenDaoManager singleton, whose
 * context each new repository sets. Senders are read with the latest MsgTime first. Saving inserts
 * or replaces by key, while update and delete-all turn exceptions into false instead of throwing.
 */
package com.tortetia.zhijia.app.utils;

import android.content.Context;
import android.util.Log;

import com.tortetia.zhijia.app.manager.GreenDaoManager;
import com.tortetia.zhijia.mvp.model.entity.MsgSenderBean;
import com.tortetia.zhijia.mvp.model.entity.MsgSenderBeanDao;

import java.util.List;

public class MsgSenderRepository {
    private static final String logTag = "l";

    private  GreenDaoManager databaseManager;

    public MsgSenderRepository(Context context) {
        databaseManager = GreenDaoManager.getInstance();
        databaseManager.setContext(context);
    }

    /**
     * Returns every sender row at once, without paging.
     */
    public List<MsgSenderBean> querySenders() {
        List<MsgSenderBean> query = databaseManager.getDaoSession().queryBuilder(MsgSenderBean.class)
                .orderDesc(MsgSenderBeanDao.Properties.MsgTime)
                .list();
        return query;
    }

    public boolean updateSender(MsgSenderBean msgSenderBean) {
        try {
            // The exception is printed and swallowed, so callers only learn of a failure through
            // false.
            databaseManager.getDaoSession().update(msgSenderBean);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 添加或替换发送者
     */
    public boolean saveSender(MsgSenderBean senderBean) {
        // insertOrReplace overwrites any row with the same key, so saving a known sender replaces
        // all its columns; unlike updateSender, exceptions here are not caught.
        long senderId =  databaseManager.getDaoSession().getMsgSenderBeanDao().insertOrReplace(senderBean);
        boolean status = senderId!=-1;
        Log.i(logTag, "insert MsgSenderBean :" + status + "-->" + senderBean.toString());

        return status;
    }

    /**
     * 清空所有数据
     */
    public boolean deleteAllSenders() {
        try {

            databaseManager.getDaoSession().deleteAll(MsgSenderBean.class);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
