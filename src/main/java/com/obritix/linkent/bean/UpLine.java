/*
 * Reply whose message object carries one content string, read through getMessage().getContent().
 */
package com.obritix.linkent.bean;

public class UpLine {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
