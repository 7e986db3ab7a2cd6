/*
 * A plain holder for one order's details: amount, name, number, payment time, payment type and the
 * vehicle's nickname. It has getters and setters only and no validation.
 */
package com.tortetia.zhijia.mvp.model.entity;

import java.util.Date;

/**
 * 订单
 */
public class OrderBean {

    /**
     * orderMoney : 订单金额
     * orderName : 订单名称
     * orderNum : 订单编号
     * payTime : 支付时间
     * payType : 支付方式
     * vnickName : 车辆昵称
     */
    private Float orderMoney;
    /**
     * The money and pay-type fields are boxed (Float, Integer), so an unset value stays null, not
     * 0. Callers must check for null before unboxing.
     */
    private String orderName;
    private String orderNum;
    /**
     * Holds a java.util.Date reference as given. The setter and getter share that same object,
     * with no copy.
     */
    private Date payTime;
    private Integer payType;
    private String vnickName;

    public Float getOrderMoney() {
        return orderMoney;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public Date getPayTime() {
        return payTime;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getVnickName() {
        return vnickName;
    }

    public void setOrderMoney(Float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setVnickName(String vnickName) {
        this.vnickName = vnickName;
    }
}
