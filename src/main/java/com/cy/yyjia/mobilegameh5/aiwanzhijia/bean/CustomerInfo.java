/*
 * Plain data holder for five customer-centre contact strings, each with a getter and setter that
 * neither checks nor changes the value, so null or empty text passes straight through.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

/**
 * Des:  客服中心相关信息
 */
public class CustomerInfo {
    /**
     * All five fields stay null until their setter runs.
     */
    private String chatname;
    private String telphone;
    private String customerqq;//商务qq
    private String customerweixin;//商务微信
    private String playerqq;//玩家qq交流群



    public String getChatname() {
        return chatname;
    }

    public void setChatname(String chatname) {
        this.chatname = chatname;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getCustomerqq() {
        return customerqq;
    }

    public void setCustomerqq(String customerqq) {
        this.customerqq = customerqq;
    }

    public String getCustomerweixin() {
        return customerweixin;
    }

    public void setCustomerweixin(String customerweixin) {
        this.customerweixin = customerweixin;
    }

    public String getPlayerqq() {
        return playerqq;
    }

    public void setPlayerqq(String playerqq) {
        this.playerqq = playerqq;
    }
}
