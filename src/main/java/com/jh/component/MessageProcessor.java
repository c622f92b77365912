package com.jh.component;

/**
 * A message processor of the component configuration. It takes the socket packets of its type
 * (the sender's nickname, or a built packet's type) whose xns and cmd match; a packed one
 * ("true") receives a MessagePacket with the messages it claims, an unpacked one ("false") the
 * packet id. With a filter key it claims only the messages whose value under that key is its
 * filter value; without one it claims every message.
 */
public class MessageProcessor {
    private final String type;
    private final String filterValue;
    private final String xns;
    private final String cmd;
    private final String pack;
    private final String messageClass;
    private final String contructMethod;
    private final String messageFilterKey;

    public MessageProcessor(String type, String filterValue, String xns, String cmd, String pack,
            String messageClass, String contructMethod, String messageFilterKey) {
        this.type = type;
        this.filterValue = filterValue;
        this.xns = xns;
        this.cmd = cmd;
        this.pack = pack;
        this.messageClass = messageClass;
        this.contructMethod = contructMethod;
        this.messageFilterKey = messageFilterKey;
    }

    /**
     * Whether the type is this processor's (ignoring case) and, unless the value is empty, the
     * value is its filter value.
     */
    public boolean shouldProcess(String type, String value) {
        return this.type.equalsIgnoreCase(type) && (value.isEmpty() || value.equals(filterValue));
    }

    public String getXns() {
        return xns;
    }

    public String getCmd() {
        return cmd;
    }

    public String getPack() {
        return pack;
    }

    public String getMessageClass() {
        return messageClass;
    }

    public String getContructMethod() {
        return contructMethod;
    }

    public String getMessageFilterKey() {
        return messageFilterKey;
    }
}
