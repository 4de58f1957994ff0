/*
 * Pairs a menu label with an int imageId; both are set by the only constructor and can be replaced
 * later through setters.
 */
package com.example.model.entity.netentity;

public class MenuModel {

    private String menu;//菜单
    private int imageId;//图标

    public MenuModel(String menu, int imageId) {
        this.menu = menu;
        this.imageId = imageId;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
