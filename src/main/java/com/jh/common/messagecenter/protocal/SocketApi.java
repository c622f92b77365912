package com.jh.common.messagecenter.protocal;

import com.jh.socketc.jni_socket_api;

/**
 * Calls into the socket library.
 */
public class SocketApi {

    /** Sends the receipt of the packet back to the server. */
    public static void sendReceivePacket(long packetId) {
        jni_socket_api.SendReceivePacket(packetId);
    }
}
