/*
 * Bundles one packet's identifiers, sender and participant lists, raw JSON and XML payloads, the
 * processors involved and the packet itself into one record. Every field is final and set only by
 * the constructor, so an instance never changes after it is built.
 */
package com.jh.component;

import com.jh.common.messagecenter.MessagePacket;

import java.util.List;

/**
 * What a socket packet brought and which processors took it, logged as JSON when handing it on
 * fails.
 */
public class uploadError {
    private final List<String> senderIds;
    private final List<List> participants;
    private final String chatId;
    private final String nickName;
    private final long packetId;
    private final String reback;
    private final String uuid;
    private final String messageId;
    private final String jsonData;
    private final String xmlData;
    private final List<MessageProcessor> processors;
    private final MessagePacket messagePacket;

    /**
     * Stores each argument as given; the lists are kept by reference, so later changes made to a
     * caller's list show through here.
     */
    public uploadError(List<String> senderIds, List<List> participants, String chatId, String nickName,
            long packetId, String reback, String uuid, String messageId, String jsonData, String xmlData,
            List<MessageProcessor> processors, MessagePacket messagePacket) {
        this.senderIds = senderIds;
        this.participants = participants;
        this.chatId = chatId;
        this.nickName = nickName;
        this.packetId = packetId;
        this.reback = reback;
        this.uuid = uuid;
        this.messageId = messageId;
        this.jsonData = jsonData;
        this.xmlData = xmlData;
        this.processors = processors;
        this.messagePacket = messagePacket;
    }
}
