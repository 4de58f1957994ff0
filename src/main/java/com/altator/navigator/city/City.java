package com.altator.navigator.city;

/**
 * A city of the citys JSON: n is its name, py its pinyin.
 */
public class City {
    private String n;
    private String py;

    public String getN() {
        return n;
    }

    public String getPy() {
        return py;
    }

    @Override
    public String toString() {
        return n + "(" + py + ")";
    }
}
