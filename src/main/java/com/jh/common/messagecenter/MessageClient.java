package com.jh.common.messagecenter;

import android.content.Context;

import com.jh.component.Configuration;
import com.jh.socketc.jni_socket_api;

import java.util.List;

/**
 * The app's side of the socket connection.
 */
public class MessageClient {
    private static final MessageClient instance = new MessageClient();

    public static MessageClient getInstance() {
        return instance;
    }

    /**
     * Hands every packet that the socket library receives to the component configuration's
     * message processors. The second argument is not used.
     */
    public void regeditHandler(final Context context, Object listener) {
        jni_socket_api.SetReceiver(new jni_socket_api.Receiver() {
            @Override
            public void onPacket(List<String> senderIds, List<List> participants, String chatId, String nickName,
                    long packetId, String reback, String uuid, String messageId, String jsonData,
                    String xmlData, String timestamp, boolean offline) {
                Configuration.getInstance(context).handleMessage(senderIds, participants, chatId, nickName, packetId,
                        reback, uuid, messageId, jsonData, xmlData, timestamp, offline);
            }
        });
    }
}
