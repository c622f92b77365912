package com.jh.common.messagecenter;

/**
 * One message of a packet; its content is the message's JSON text.
 */
public class JHMessage {
    private final String content;

    public JHMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
