/*
 * Stores and reads MsgBean message rows through the greenDAO session held by the GreenDaoManager
 * singleton. Building a repository sets the shared manager's context before any query runs. Reads
 * are paged per sender in blocks of ten and returned oldest first, and deletion wipes the whole
 * table.
 */
package com.tortetia.zhijia.app.utils;

import android.content.Context;
import android.util.Log;

import com.tortetia.zhijia.app.manager.GreenDaoManager;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.MsgBeanDao;

import java.util.Collections;
import java.util.List;

public class MsgBeanRepository {

    private static final String logTag = "k";

    private  GreenDaoManager databaseManager;

    public MsgBeanRepository(Context context) {
        databaseManager = GreenDaoManager.getInstance();
        databaseManager.setContext(context);
    }

    /**
     * 添加消息
     */
    public boolean insertMessage(MsgBean msg) {
        //插入消息表
        long msgId =  databaseManager.getDaoSession().getMsgBeanDao().insert(msg);
        // greenDAO insert returns the new row id; exceptions from the insert are not caught here
        // and reach the caller.
        boolean status = msgId!=-1;
        Log.i(logTag, "insert MsgBean :" + status + "-->" + msg.toString());

        return status;
    }

    /**
     * 某个发送者的消息记录，每页10条
     */
    public List<MsgBean> queryMessages(long senderId, int page, int offset) {
        // Sorting newest first makes paging walk back in time: skips page*10+offset rows and takes
        // ten, so page 1 with offset 3 returns the 14th to 23rd newest messages, then reversed to
        // oldest first.
        List<MsgBean> query = databaseManager.getDaoSession().queryBuilder(MsgBean.class)
                .orderDesc(MsgBeanDao.Properties.MsgTime)
                .where(MsgBeanDao.Properties.SenderId.eq(senderId))
                .offset(page * 10 + offset)
                .limit(10)
                .list();
        Collections.reverse(query);
        return query;
    }
    /**
     * 清空所有数据
     */
    public boolean deleteAllMessages() {
        try {

            databaseManager.getDaoSession().deleteAll(MsgBean.class);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
