package com.jh.socketc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the binding of the native socket library, which can't be had here. Like the
 * library it gives each packet that arrives an id, keeps it until DestroyPacket, hands it to the
 * registered receiver (the Java side) on the thread it arrives on, and sends receipts, which
 * here are recorded instead of going to a server.
 */
public class jni_socket_api {

    /** The Java side that the library calls with each arriving packet. */
    public interface Receiver {
        void onPacket(List<String> senderIds, List<List> participants, String chatId, String nickName,
                long packetId, String reback, String uuid, String messageId, String jsonData,
                String xmlData, String timestamp, boolean offline);
    }

    private static Receiver receiver;
    private static long lastId;
    private static final Map<Long, String> packets = new HashMap<>();
    private static final List<Long> receipts = new ArrayList<>();

    public static synchronized void SetReceiver(Receiver r) {
        receiver = r;
    }

    /**
     * A packet arrives from the sender (nickName) with its JSON data; it has no other senders,
     * participants, chat or XML data. Returns its id.
     */
    public static long ReceivePacket(String nickName, String uuid, String messageId, String reback,
            String jsonData, boolean offline) {
        long id;
        Receiver r;
        synchronized (jni_socket_api.class) {
            id = ++lastId;
            packets.put(id, jsonData);
            r = receiver;
        }
        if (r != null) {
            r.onPacket(Collections.<String>emptyList(), Collections.<List>emptyList(), "", nickName, id, reback,
                    uuid, messageId, jsonData, "", String.valueOf(System.currentTimeMillis()), offline);
        }
        return id;
    }

    /** The JSON data of a kept packet, or null once it is destroyed. */
    public static synchronized String GetPacketData(long packetId) {
        return packets.get(packetId);
    }

    public static synchronized void SendReceivePacket(long packetId) {
        receipts.add(packetId);
    }

    /** The ids of the packets whose receipt was sent, in order. */
    public static synchronized List<Long> SentReceipts() {
        return new ArrayList<>(receipts);
    }

    public static synchronized void DestroyPacket(long packetId) {
        packets.remove(packetId);
    }
}
