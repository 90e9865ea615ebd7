/*
 * Reply carrying an int code and a URL string, read-only.
 */
package com.obritix.linkent.bean;

public class EditionData {

    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
