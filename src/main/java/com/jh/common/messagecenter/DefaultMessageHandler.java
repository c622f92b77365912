package com.jh.common.messagecenter;

/**
 * Receives built message packets; the base does nothing with them.
 */
public class DefaultMessageHandler {

    public void handleMessage(MessagePacket messagePacket) {
    }
}
