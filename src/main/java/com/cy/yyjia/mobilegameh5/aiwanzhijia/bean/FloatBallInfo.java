/*
 * Mutable bean holding an overall status string plus four entry fields (gift, kefu, paylog, my),
 * each beside a matching ...Url string. Every value is a String with a plain getter and setter.
 * Nothing here validates a value or keeps an entry field consistent with its URL.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

public class FloatBallInfo {
    //0表示不显示，1显示
    private String status;
    private String gift;
    private String kefu;
    private String paylog;
    private String my;
    private String giftUrl;//游戏礼包链接
    private String kefUrl;//客服中心（linkus）
    private String paylogUrl;//充值记录
    private String myUrl;//个人中心

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getPaylog() {
        return paylog;
    }

    public void setPaylog(String paylog) {
        this.paylog = paylog;
    }

    public String getMy() {
        return my;
    }

    public void setMy(String my) {
        this.my = my;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getKefUrl() {
        return kefUrl;
    }

    public void setKefUrl(String kefUrl) {
        this.kefUrl = kefUrl;
    }

    public String getPaylogUrl() {
        return paylogUrl;
    }

    public void setPaylogUrl(String paylogUrl) {
        this.paylogUrl = paylogUrl;
    }

    public String getMyUrl() {
        return myUrl;
    }

    public void setMyUrl(String myUrl) {
        this.myUrl = myUrl;
    }
}
