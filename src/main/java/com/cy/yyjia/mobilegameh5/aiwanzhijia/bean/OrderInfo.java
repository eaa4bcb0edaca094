/*
 * Holds one order: id, status, game name and icon, districtService, role name and price, all as
 * strings. Every field has a setter, so an order can be built field by field in code. Nothing is
 * checked, so price is kept exactly as the text given.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

/**
 * Des: 订单（本地数据）
 */
public class OrderInfo {
    private String id;
    private String status;
    private String gameName;
    private String districtService;
    private String roleName;
    private String gameIcon;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getDistrictService() {
        return districtService;
    }

    public void setDistrictService(String districtService) {
        this.districtService = districtService;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
