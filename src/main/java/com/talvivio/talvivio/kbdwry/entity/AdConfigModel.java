/*
 * Response holder with a code, closeAd and vacation as ints, and a string map. The fields have no
 * setters, so they are filled by reflection or stay 0 and null.
 */
package com.talvivio.talvivio.kbdwry.entity;

import java.util.Map;

/**
 * api/queryConfigByKey 的返回
 */
public class AdConfigModel {
    private int code;
    private int closeAd;
    private int vacation;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    @Override
    public String toString() {
        // Prints every field, including the whole map.
        return "AdConfigModel{code=" + code + ", closeAd=" + closeAd + ", vacation=" + vacation
                + ", obj=" + obj + '}';
    }
}
