/*
 * Reply with a boolean status and a string data field, both read-only.
 */
package com.obritix.linkent.bean;

public class Reset {

    private boolean status;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
