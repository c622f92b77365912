/*
 * Tests how the Configuration singleton starts components and routes incoming packets to message
 * processors. Recorder instances write their name and the messages they get into the shared `got`
 * list, which every test checks. setUp clears that list, and tearDown puts back the components and
 * processors parsed from the app's configuration, because the tests replace them on a shared
 * instance. Packets arrive either through jni_socket_api.ReceivePacket or straight through
 * Configuration.handleMessage. Tests then check `got`, the receipts the socket stub records and
 * whether the packet data is gone.
 */
package com.jh.component;

import android.app.Application;

import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.socketc.jni_socket_api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {
    /**
     * Synchronized because LaterInit writes to it from a background thread while the test thread
     * reads it.
     */
    static final List<String> got = Collections.synchronizedList(new ArrayList<String>());
    /**
     * A new latch is set before each initApp that starts LaterInit; its countDown lets the test
     * wait for the background start.
     */
    static CountDownLatch later;

    private Application app;
    private Configuration config;

    /** A processor that other components would plug in; its factory names the instance. */
    public static class Recorder {
        /**
         * Prefixes every recorded string; the value "x" makes the packet handler throw instead of
         * recording.
         */
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        /**
         * The tests name these factories by the strings "a" and "b" in a processor's factory
         * argument, so the recorded prefix shows which processor ran.
         */
        public static Recorder a() {
            return new Recorder("a");
        }

        public static Recorder b() {
            return new Recorder("b");
        }

        /**
         * Joins the contents of every message after the name, with "*" for a third-party packet:
         * two messages {"k":1} and {"k":2} give a:{"k":1}{"k":2}.
         */
        public void handleMessage(MessagePacket packet) {
            if (name.equals("x")) {
                throw new IllegalStateException();
            }
            StringBuilder s = new StringBuilder(name + (packet.isThirdPartyPlatform() ? "*" : "") + ":");
            for (JHMessage m : packet.getMessages()) {
                s.append(m.getContent());
            }
            got.add(s.toString());
        }

        /**
         * Handler for unpacked processors: it reads the raw packet text by id, so one message
         * gives b:[{"k":1}].
         */
        public void handleMessage(long packetId) {
            got.add(name + ":" + jni_socket_api.GetPacketData(packetId));
        }
    }

    /**
     * Always throws when handed a packet, to show that one failing processor leaves the others
     * running.
     */
    public static class Broken extends Recorder {
        public Broken() {
            super("x");
        }
    }

    public static class StartpageAppInit implements AppInit {
        @Override
        public void initApp(Application application, String childContent) {
            // Records the child content and the running thread, so a test can tell a synchronous
            // start from a background one.
            got.add(childContent + "@" + Thread.currentThread().getName());
        }
    }

    public static class LaterInit implements AppInit {
        public static LaterInit create() {
            return new LaterInit();
        }

        @Override
        public void initApp(Application application, String childContent) {
            got.add(childContent + "@" + Thread.currentThread().getName());
            later.countDown();
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        config = Configuration.getInstance(app);
        got.clear();
    }

    @After
    public void tearDown() {
        // Restores the parsed lists, since tests replace both on the shared configuration and the
        // first test expects the loaded components.
        Configuration loaded = ComponentLoaderNew.parse(app);
        config.setComponents(loaded.getComponents());
        config.setMessageProcessors(loaded.getMessageProcessors());
    }

    private static MessageProcessor processor(String type, String cls, String factory, String pack, String key, String value) {
        // The nested class is named with '$', as Class.forName needs for an inner type; the third
        // and fourth arguments are the xns and cmd the routing test varies.
        return new MessageProcessor(type, value, "ns", "c", pack, ConfigurationTest.class.getName() + "$" + cls, factory, key);
    }

    private static MessageProcessor packed(String factory, String key, String value) {
        // A packed "chat" Recorder processor; key and value set a filter, and empty strings claim
        // every message.
        return processor("chat", "Recorder", factory, "true", key, value);
    }

    private void use(MessageProcessor... processors) {
        config.setMessageProcessors(Arrays.asList(processors));
        // initApp runs after the swap, as in every packet test, before anything is sent.
        config.initApp(app, null);
    }

    private static long send(String flag, String json) {
        // Nickname, xns and cmd are upper case while processors use lower case, so a match here
        // shows case is ignored; the last argument marks the packet as not third-party, and flag
        // "1" asks for a receipt.
        return jni_socket_api.ReceivePacket("Chat", "NS", "C", flag, json, false);
    }

    @Test
    public void loadsTheConfiguredComponentsAtStartAndFindsThemByName() {
        // The two components come from the app's own configuration, loaded at start.
        assertEquals(2, config.getComponents().size());
        assertEquals("livecom", config.getComponents().get(0).getName());
        assertEquals("amapcomponent", config.getComponentByName("amapcomponent").getName());
        assertNull(config.getComponentByName("none"));
    }

    @Test
    public void startsStartpageAppAtOnceAndOthersInTheBackgroundRecordingMissingOnes() throws Exception {
        later = new CountDownLatch(1);
        String init = ConfigurationTest.class.getName() + "$";
        // One component for each case: a synchronous start, a factory-built background start, a
        // class that can't be found, and an empty class name.
        config.setComponents(Arrays.asList(
                new Component("start", init + "StartpageAppInit", null, "s"),
                new Component("later", init + "LaterInit", new ComponentMethod("create"), "l"),
                new Component("gone", "com.example.MissingInit", null, ""),
                new Component("bare", "", null, "")));
        config.initApp(app, null);

        // The start-page init runs on the calling thread, so its record is already there.
        assertEquals("s@" + Thread.currentThread().getName(), got.get(0));
        assertTrue(later.await(5, TimeUnit.SECONDS));
        assertTrue(got.get(1).startsWith("l@") && !got.get(1).equals("l@" + Thread.currentThread().getName()));
        // Components that start are recorded true and the missing class false; the empty class
        // name is never recorded.
        assertTrue(Components.ComponentsHas().get("start") && Components.ComponentsHas().get("later"));
        assertFalse(Components.ComponentsHas().get("gone"));
        assertFalse(Components.ComponentsHas().containsKey("bare"));
    }

    @Test
    public void packetSentInReachesTheProcessorsAndIsAcknowledgedAndDestroyed() {
        use(packed("a", "", ""));
        long id = send("1", "[{\"k\":1},{\"k\":2}]");
        // Flag "0" and third-party true give the "a*" record.
        jni_socket_api.ReceivePacket("chat", "ns", "c", "0", "[{\"k\":3}]", true);

        assertEquals(Arrays.asList("a:{\"k\":1}{\"k\":2}", "a*:{\"k\":3}"), got);
        assertTrue(jni_socket_api.SentReceipts().contains(id));
        assertNull(jni_socket_api.GetPacketData(id));
    }

    @Test
    public void processorsAreChosenByNicknameXnsAndCmdAndUnpackedOnesGetTheKeptPacket() {
        // Each of the first three processors differs in exactly one of type, xns or cmd, so only
        // the fourth, unpacked one matches and gets the raw JSON.
        use(processor("other", "Recorder", "a", "true", "", ""),
                new MessageProcessor("chat", "", "other", "c", "true", Recorder.class.getName(), "a", ""),
                new MessageProcessor("chat", "", "ns", "other", "true", Recorder.class.getName(), "a", ""),
                processor("chat", "Recorder", "b", "false", "", ""));
        send("0", "[{\"k\":1}]");

        assertEquals(Arrays.asList("b:[{\"k\":1}]"), got);
    }

    @Test
    public void filterKeysClaimMatchingMessagesAndClaimedOnesGoBackForLaterProcessors() {
        // Trace: a claims only {"k":"2"}; b then gets the rest, {"k":"1"}{"j":"2"}, with the
        // claimed message added after them.
        use(packed("a", "k", "2"), packed("b", "", ""));
        send("0", "[{\"k\":\"1\"},{\"k\":\"2\"},{\"j\":\"2\"}]");

        assertEquals(Arrays.asList("a:{\"k\":\"2\"}", "b:{\"k\":\"1\"}{\"j\":\"2\"}{\"k\":\"2\"}"), got);
    }

    @Test
    public void receiptGoesOutOnlyWhenTheFlagIsOneButEveryPacketIsDestroyed() {
        use(packed("a", "", ""));
        // An empty message array is still processed, and receipts depend only on the flag.
        long one = send("1", "[]");
        long zero = send("0", "[]");

        assertTrue(jni_socket_api.SentReceipts().contains(one));
        assertFalse(jni_socket_api.SentReceipts().contains(zero));
        assertNull(jni_socket_api.GetPacketData(zero));
    }

    @Test
    public void failingProcessorDoesNotStopTheOthers() {
        // Broken throws and Missing can't be loaded, yet a still records and the receipt still
        // goes out.
        use(processor("chat", "Broken", "", "true", "", ""), processor("chat", "Missing", "", "false", "", ""), packed("a", "", ""));
        long id = send("1", "[{\"k\":1}]");

        assertEquals(Arrays.asList("a:{\"k\":1}"), got);
        assertTrue(jni_socket_api.SentReceipts().contains(id));
    }

    @Test
    public void malformedMessageIsLoggedAndKeptForEachProcessor() {
        ShadowLog.clear();
        use(packed("a", "", ""), packed("b", "", ""));
        // The second array entry is a bare string, not an object.
        send("0", "[{\"k\":1},\"not json\"]");

        assertEquals(Arrays.asList("a:{\"k\":1}", "b:{\"k\":1}"), got);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ConfigurationLog");
        // Two log entries, while each Recorder gets only the message that parsed; the second entry
        // holds the bad entry wrapped as a content field.
        assertEquals(2, logs.size());
        assertTrue(logs.get(1).msg.contains("{\"content\":\"not json\"}"));
    }

    @Test
    public void builtPacketGoesByTypeAndEachMessageToTheFirstProcessorClaimingIt() {
        // The "other" type processor never sees the "CHAT" packet, and the type matches whatever
        // its case.
        config.setMessageProcessors(Arrays.asList(packed("a", "k", "2"), packed("b", "", ""),
                processor("other", "Recorder", "a", "true", "", "")));
        MessagePacket packet = new MessagePacket();
        packet.setPacketId(4242);
        packet.setType("CHAT");
        packet.setReback("1");
        packet.addMsg(new JHMessage("{\"k\":\"1\"}"));
        packet.addMsg(new JHMessage("{\"k\":\"2\"}"));
        config.handleMessage(packet);

        assertEquals(Arrays.asList("a:{\"k\":\"2\"}", "b:{\"k\":\"1\"}"), got);
        // Exactly one receipt, although two processors handled the packet.
        assertEquals(1, Collections.frequency(jni_socket_api.SentReceipts(), 4242L));

        got.clear();
        // No reback is set on this packet, so no receipt goes out.
        MessagePacket noReceipt = new MessagePacket();
        noReceipt.setPacketId(4343);
        noReceipt.setType("CHAT");
        noReceipt.addMsg(new JHMessage("{\"k\":\"1\"}"));
        noReceipt.addMsg(new JHMessage("{\"k\":\"2\"}"));
        config.handleMessage(noReceipt);

        assertEquals(Arrays.asList("a:{\"k\":\"2\"}", "b:{\"k\":\"1\"}"), got);
        assertFalse(jni_socket_api.SentReceipts().contains(4343L));

        // The only processor throws, yet the receipt still goes out.
        config.setMessageProcessors(Arrays.asList(processor("chat", "Broken", "", "true", "", "")));
        packet.setPacketId(4444);
        config.handleMessage(packet);
        assertTrue(jni_socket_api.SentReceipts().contains(4444L));
    }
}
