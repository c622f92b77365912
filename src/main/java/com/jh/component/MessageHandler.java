package com.jh.component;

import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Builds a MessagePacket from a received socket packet, for the regular connection or for the
 * third-party platform.
 */
public class MessageHandler {
    private static final MessageHandler regular = new MessageHandler(false);
    private static final MessageHandler thirdPartyPlatform = new MessageHandler(true);

    private final boolean thirdParty;

    private MessageHandler(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }

    public static MessageHandler getInstance() {
        return regular;
    }

    public static MessageHandler getInstanceThirdPartyPlatform() {
        return thirdPartyPlatform;
    }

    /**
     * The packet's type is the nickname. The JSON data is an array of messages, each element's
     * text being one message's content; data that is no array is one message.
     */
    public MessagePacket processMessages(List<String> senderIds, List<List> participants, String chatId,
            String nickName, long packetId, String reback, String jsonData, String xmlData,
            String timestamp, boolean offline) {
        MessagePacket packet = new MessagePacket();
        packet.setPacketId(packetId);
        packet.setReback(reback);
        packet.setType(nickName);
        packet.setOflmsg(offline);
        packet.setThirdPartyPlatform(thirdParty);
        try {
            JSONArray messages = new JSONArray(jsonData);
            for (int i = 0; i < messages.length(); i++) {
                packet.addMsg(new JHMessage(messages.get(i).toString()));
            }
        } catch (JSONException e) {
            packet.addMsg(new JHMessage(jsonData));
        }
        return packet;
    }
}
