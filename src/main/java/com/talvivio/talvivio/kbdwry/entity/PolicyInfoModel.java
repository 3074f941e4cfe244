/*
 * Response holder with a code and a nested object that carries a page URL.
 */
package com.talvivio.talvivio.kbdwry.entity;

/**
 * api/getPolicyInfo 的返回
 */
public class PolicyInfoModel {
    private int code;
    private PolicyInfo obj;

    public int getCode() {
        return code;
    }

    public PolicyInfo getObj() {
        return obj;
    }

    @Override
    public String toString() {
        // A null nested object prints pageUrl=null instead of throwing.
        return "PolicyInfoModel{code=" + code + ", pageUrl=" + (obj == null ? null : obj.pageUrl) + '}';
    }

    public static class PolicyInfo {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
