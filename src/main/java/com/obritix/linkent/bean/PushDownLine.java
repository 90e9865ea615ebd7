/*
 * Push payload of two strings, content and data. The test pushes put the target token in data.
 */
package com.obritix.linkent.bean;

public class PushDownLine {

    private String content;
    private String data;

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }
}
