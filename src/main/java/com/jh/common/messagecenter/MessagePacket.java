/*
 * Carries one received packet's header values and its messages. The header is filled field by
 * field through setters, and addMsg appends the messages one at a time in the order they are
 * given.
 */
package com.jh.common.messagecenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A socket packet with its messages: its id, receipt flag ("1" wants a receipt), type, product
 * types, whether it is an offline message and whether it came through the third-party platform.
 */
public class MessagePacket {
    private long packetId;
    /**
     * Starts as an empty string, so getReback returns null only if null is set explicitly.
     */
    private String reback = "";
    private String type;
    private String productType;
    private String productSecondType;
    private boolean oflmsg;
    private boolean thirdPartyPlatform;
    /**
     * Created with the packet and never replaced, so getMessages never returns null. It returns
     * the live list, so changes made through it show in the packet.
     */
    private final List<JHMessage> messages = new ArrayList<>();

    public long getPacketId() {
        return packetId;
    }

    public void setPacketId(long packetId) {
        this.packetId = packetId;
    }

    public String getReback() {
        return reback;
    }

    public void setReback(String reback) {
        this.reback = reback;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductSecondType() {
        return productSecondType;
    }

    public void setProductSecondType(String productSecondType) {
        this.productSecondType = productSecondType;
    }

    public boolean getOflmsg() {
        return oflmsg;
    }

    public void setOflmsg(boolean oflmsg) {
        this.oflmsg = oflmsg;
    }

    public boolean isThirdPartyPlatform() {
        return thirdPartyPlatform;
    }

    public void setThirdPartyPlatform(boolean thirdPartyPlatform) {
        this.thirdPartyPlatform = thirdPartyPlatform;
    }

    public List<JHMessage> getMessages() {
        return messages;
    }

    /**
     * Duplicates are kept, and the list keeps messages in the order they were added.
     */
    public void addMsg(JHMessage message) {
        messages.add(message);
    }
}
