/*
 * Reply holding a single boolean status flag, with no setter.
 */
package com.obritix.linkent.bean;

public class SendCodeBean {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
