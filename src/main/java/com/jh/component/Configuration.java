/*
 * Holds the app-wide list of components and message processors, dispatches incoming socket
 * messages to those processors, and starts the components when the application starts. getInstance
 * builds the single instance from the impl XML and ComponentLoaderNew, so it must run before
 * initApp or either handleMessage overload. Each handleMessage overload picks matching processors,
 * gives each one the messages it claims through a reflectively created handler, then sends the
 * receipt and destroys the native packet. initApp records which component classes load, then runs
 * each component's own initApp, queued on JHTaskExecutor or run at once.
 */
package com.jh.component;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessageClient;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.component.format.FormatConfigLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.log.Logger;
import com.jh.socketc.jni_socket_api;
import com.jh.util.GsonUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Configuration extends DefaultMessageHandler implements AppInit {
    /**
     * Set once inside getInstance; initApp reads its processor list through this field rather than
     * through this.
     */
    private static Configuration instance = null;
    /**
     * Only assigned in getInstance, so the error logging in handleMessage needs getInstance to
     * have been called first.
     */
    private static Logger upLoadLog;
    private List<Component> components = new ArrayList<>();
    private List<MessageProcessor> messageProcessors = new ArrayList<>();
    private boolean backPack = false;
    /**
     * Snapshot of the latest long-form message with its selected processors and packet, rebuilt on
     * every call and serialised only when the outer catch logs an error.
     */
    private uploadError uploadError = null;

    /**
     * Double-checked lock: the impl XML is parsed before ComponentLoaderNew.parse builds the
     * instance, and the logger is created once, in the same block.
     */
    public static Configuration getInstance(Context context) {
        if (instance == null) {
            synchronized (Configuration.class) {
                if (instance == null) {
                    ImplerControl.getInstance().parseImplerXml();
                    instance = ComponentLoaderNew.parse(context);
                    upLoadLog = Logger.getLogger(Configuration.class, "PublicComponent");
                }
            }
        }
        return instance;
    }

    public List<Component> getComponents() {
        return this.components;
    }

    public void setComponents(List<Component> list) {
        this.components = list;
    }

    public List<MessageProcessor> getMessageProcessors() {
        return this.messageProcessors;
    }

    public void setMessageProcessors(List<MessageProcessor> list) {
        this.messageProcessors = list;
    }

    public void handleMessage(List<String> senderIds, List<List> participants, String chatId,
            String nickName, long packetId, String reback, String uuid, String messageId,
            String jsonData, String xmlData, String timestamp, boolean offline) {
        MessagePacket packet;
        LinkedList<MessageProcessor> processors = new LinkedList<>();
        for (MessageProcessor messageProcessor : this.messageProcessors) {
            // A processor is picked only when shouldProcess accepts the nickname with an empty
            // filter value and both its xns and cmd match uuid and messageId, ignoring case.
            if (messageProcessor.shouldProcess(nickName, "")
                    && messageProcessor.getXns().equalsIgnoreCase(uuid)
                    && messageProcessor.getCmd().equalsIgnoreCase(messageId)) {
                processors.add(messageProcessor);
            }
        }
        // Only the first processor whose pack is "true" triggers building the packet; with none,
        // packet stays null and only the unpacked branch below can run.
        Iterator<MessageProcessor> iter = processors.iterator();
        MessagePacket claimedPacket = null;
        while (true) {
            if (!iter.hasNext()) {
                packet = null;
                break;
            } else if (iter.next().getPack().equalsIgnoreCase("true")) {
                // Offline messages are parsed by the third-party-platform MessageHandler instance,
                // others by the default one.
                if (offline) {
                    packet = MessageHandler.getInstanceThirdPartyPlatform().processMessages(senderIds, participants, chatId, nickName, packetId, reback, jsonData, xmlData, timestamp, offline);
                } else {
                    packet = MessageHandler.getInstance().processMessages(senderIds, participants, chatId, nickName, packetId, reback, jsonData, xmlData, timestamp, offline);
                }
                break;
            }
        }
        this.uploadError = new uploadError(senderIds, participants, chatId, nickName, packetId, reback, uuid, messageId, jsonData, xmlData, processors, packet);
        try {
            for (MessageProcessor processor : processors) {
                // Unpacked processors only receive the raw packet id
                if (processor.getPack().equalsIgnoreCase("false")) {
                    try {
                        Class<?> cls = Class.forName(processor.getMessageClass());
                        Method method = cls.getMethod("handleMessage", long.class);
                        // The handler comes from the named static factory method, invoked with cls
                        // as an ignored receiver, or else from the public no-arg constructor; any
                        // failure is swallowed, so later processors still run.
                        Object handler = !TextUtils.isEmpty(processor.getContructMethod()) ? cls.getMethod(processor.getContructMethod()).invoke(cls) : cls.newInstance();
                        method.invoke(handler, packetId);
                    } catch (Exception ignored) {
                    }
                }
                if (processor.getPack().equalsIgnoreCase("true") && !TextUtils.isEmpty(processor.getMessageClass())) {
                    // Header fields are copied so the handler sees the same packet id, type and
                    // flags as the shared packet, but only the messages it claims.
                    claimedPacket = new MessagePacket();
                    claimedPacket.setPacketId(packet.getPacketId());
                    claimedPacket.setReback(packet.getReback());
                    claimedPacket.setType(packet.getType());
                    claimedPacket.setProductType(packet.getProductType());
                    claimedPacket.setProductSecondType(packet.getProductSecondType());
                    claimedPacket.setOflmsg(packet.getOflmsg());
                    claimedPacket.setThirdPartyPlatform(packet.isThirdPartyPlatform());
                    Iterator<JHMessage> it = packet.getMessages().iterator();
                    JHMessage message = null;
                    while (it.hasNext()) {
                        try {
                            message = it.next();
                            JSONObject json = new JSONObject(message.getContent());
                            // An empty filter key claims every message; otherwise the JSON content
                            // must contain the key and shouldProcess must accept its value for the
                            // packet type.
                            if (TextUtils.isEmpty(processor.getMessageFilterKey()) || (json.has(processor.getMessageFilterKey()) && processor.shouldProcess(packet.getType(), json.getString(processor.getMessageFilterKey())))) {
                                claimedPacket.addMsg(message);
                                // Claimed messages leave the shared packet through the iterator,
                                // which avoids a ConcurrentModificationException.
                                it.remove();
                            }
                        } catch (JSONException e) {
                            // Content that is not valid JSON is logged and left in the shared
                            // packet, unclaimed.
                            upLoadLog.error("解析失败的字符串： " + GsonUtil.format(message), e, "ConfigurationLog", true);
                        }
                    }
                    try {
                        Class<?> cls = Class.forName(processor.getMessageClass());
                        Method method = cls.getMethod("handleMessage", MessagePacket.class);
                        Object handler = !TextUtils.isEmpty(processor.getContructMethod()) ? cls.getMethod(processor.getContructMethod()).invoke(cls) : cls.newInstance();
                        method.invoke(handler, claimedPacket);
                    } catch (Exception ignored) {
                    }
                    // Claimed messages are appended back, so each later packed processor again
                    // sees every message, reordered: with [a,b,c] and b claimed, the packet
                    // becomes [a,c,b].
                    packet.getMessages().addAll(claimedPacket.getMessages());
                }
            }
            // The receipt and destroy run on success and in the catch, so the native packet is
            // released even when a processor throws.
            backPackWithError(nickName, packetId, reback, processors, packet);
        } catch (Exception e) {
            backPackWithError(nickName, packetId, reback, processors, packet);
            // Logging happens after the packet is already destroyed; uploadError was set before
            // the try, so its snapshot is available here.
            upLoadLog.error(uploadError == null ? null : GsonUtil.format(uploadError), e, "ConfigurationLog", true);
        }
    }

    /**
     * The nickname and the last two arguments are not read. The receipt is sent only when reback
     * is "1", but the packet is always destroyed, so packetId must not be used afterwards.
     */
    public void backPackWithError(String nickName, long packetId, String reback, List<MessageProcessor> processors, MessagePacket packet) {
        if (reback.equalsIgnoreCase("1")) {
            SocketApi.sendReceivePacket(packetId);
        }
        jni_socket_api.DestroyPacket(packetId);
    }

    @Override
    public void handleMessage(MessagePacket messagePacket) {
        super.handleMessage(messagePacket);
        LinkedList<MessageProcessor> processors = new LinkedList<>();
        for (MessageProcessor messageProcessor : this.messageProcessors) {
            // Processors are selected only by the packet type with an empty filter value, with no
            // xns or cmd check as in the other overload.
            if (messageProcessor.shouldProcess(messagePacket.getType(), "")) {
                processors.add(messageProcessor);
            }
        }
        Iterator<MessageProcessor> iter = processors.iterator();
        while (iter.hasNext()) {
            MessageProcessor processor = iter.next();
            try {
                if (!TextUtils.isEmpty(processor.getMessageClass())) {
                    // This claimed packet carries only messages, none of the header fields copied
                    // in the other overload.
                    MessagePacket claimedPacket = new MessagePacket();
                    Iterator<JHMessage> it = messagePacket.getMessages().iterator();
                    while (it.hasNext()) {
                        try {
                            JHMessage message = it.next();
                            JSONObject json = new JSONObject(message.getContent());
                            if (TextUtils.isEmpty(processor.getMessageFilterKey()) || (json.has(processor.getMessageFilterKey()) && processor.shouldProcess(messagePacket.getType(), json.getString(processor.getMessageFilterKey())))) {
                                claimedPacket.addMsg(message);
                                // Unlike the other overload, claimed messages are never added
                                // back, so a later processor only sees what earlier ones left.
                                it.remove();
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                    Class<?> cls = Class.forName(processor.getMessageClass());
                    Method method = cls.getMethod("handleMessage", MessagePacket.class);
                    Object handler = !TextUtils.isEmpty(processor.getContructMethod()) ? cls.getMethod(processor.getContructMethod()).invoke(cls) : cls.newInstance();
                    method.invoke(handler, claimedPacket);
                }
            } catch (ClassNotFoundException | SecurityException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | InstantiationException ignored) {
            }
        }
        // The acknowledgement and destroy run once, after every processor, even when one failed.
        if (messagePacket.getReback().equalsIgnoreCase("1")) {
            SocketApi.sendReceivePacket(messagePacket.getPacketId());
        }
        jni_socket_api.DestroyPacket(messagePacket.getPacketId());
    }

    @Override
    public void initApp(final Application application, String childContent) {
        // format.xml is loaded before anything else, so component initialisation can rely on it.
        FormatConfigLoader.newInstance().pase(application, "format.xml");
        List<MessageProcessor> messageProcessors = instance.getMessageProcessors();
        // The message handler is registered with MessageClient only when at least one processor is
        // configured.
        if (messageProcessors != null && messageProcessors.size() > 0) {
            MessageClient.getInstance().regeditHandler(application, null);
        }
        // Availability flags are recorded for every component before any component's initApp runs.
        initEachComponentObj(application);
        for (final Component component : this.components) {
            // Init classes whose name contains "StartpageApp" run synchronously on the calling
            // thread; all others, including those with no init class, are queued on
            // JHTaskExecutor.
            if (component.getInitClass() == null || !component.getInitClass().contains("StartpageApp")) {
                JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
                    @Override
                    public void doTask() throws JHException {
                        Configuration.this.initEachCompont(application, component);
                    }
                });
            } else {
                initEachCompont(application, component);
            }
        }
    }

    /**
     * Linear search returning the first component whose name matches exactly, or null when none
     * does.
     */
    public Component getComponentByName(String name) {
        for (Component component : this.components) {
            if (component.getName().equals(name)) {
                return component;
            }
        }
        return null;
    }

    public void initEachCompont(Application application, Component component) {
        Class<?> cls;
        try {
            // Class.forName throws rather than returning null, so the null check always passes and
            // only the assignment matters; an empty init class skips the component.
            if (component != null && !TextUtils.isEmpty(component.getInitClass()) && (cls = Class.forName(component.getInitClass())) != null) {
                ComponentMethod method = component.getMethod();
                // The instance comes from the component's static factory method when one is named,
                // otherwise from the no-arg constructor.
                Object appInit = (method == null || TextUtils.isEmpty(method.getMethodName())) ? cls.newInstance() : cls.getMethod(method.getMethodName()).invoke(cls);
                // The instance's initApp(Application, String) receives the component's
                // childContent; any listed reflection failure is swallowed and the component is
                // left uninitialised.
                cls.getMethod("initApp", Application.class, String.class).invoke(appInit, application, component.getChildContent());
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException ignored) {
        }
    }

    public void initEachComponentObj(Application application) {
        for (Component component : this.components) {
            try {
                if (!TextUtils.isEmpty(component.getInitClass())) {
                    // Class.forName loads and initialises the class, so its static initialisers
                    // run here; a missing class is marked false in the catch below.
                    if (Class.forName(component.getInitClass()) != null) {
                        Components.ComponentsHas().put(component.getName(), true);
                    } else {
                        Components.ComponentsHas().put(component.getName(), false);
                    }
                }
            } catch (ClassNotFoundException ignored) {
                Components.ComponentsHas().put(component.getName(), false);
            } catch (Exception ignored) {
            }
        }
    }
}
