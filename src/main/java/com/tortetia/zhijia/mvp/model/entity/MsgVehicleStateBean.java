/*
 * Wraps one vehicle-state message: a type string and a data part that pairs a vehicle id with its
 * StateBean. Its nested shape follows the object shown in the field comment. It is a getter/setter
 * holder with no logic.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 车辆状态消息数据对象
 */
public class MsgVehicleStateBean {

    /**
     * data : {"id":"车辆id","state":"车辆状态对象"}
     * type : 消息类型
     */

    private DataBean data;
    private String type;

    public DataBean getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Inner payload. id is a primitive long, so it reads 0 when never set, and state stays null
     * until setState is called.
     */
    public static class DataBean {
        /**
         * id : 车辆id
         * state : 车辆状态对象
         */

        private long id;
        private StateBean state;

        public long getId() {
            return id;
        }

        public StateBean getState() {
            return state;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setState(StateBean state) {
            this.state = state;
        }
    }
}
