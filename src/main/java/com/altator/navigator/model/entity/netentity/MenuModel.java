/*
 * Holds a menu entry's label and an int image identifier, both set by the constructor and
 * replaceable through setters, with neither value checked.
 */
package com.altator.navigator.model.entity.netentity;

public class MenuModel {
    private  String menu;// 菜单名
    private  int    imageId;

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
