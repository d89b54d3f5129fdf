/*
 * Drives the plug-in end to end as Dart would. JUnit gives each test a fresh plug-in attached to a
 * fresh in-memory messenger, with a callback handler that collects events. call sends a method's
 * arguments and returns the raw reply, and result takes the OSResultMessage out of it. OpenSDK
 * keeps its clients in static state, so handles keep rising across tests; the tests check only
 * that a handle is positive.
 */
package com.p2p.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.p2p.OpenSDKPlugin;
import com.p2p.pigeon.OpenSDKMessage.OSResultMessage;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKAPi;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKCallBackApi;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKEventMessage;

import io.flutter.embedding.engine.InMemoryBinaryMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each job, sent by Dart over the engine to the attached plug-in. */
@RunWith(RobolectricTestRunner.class)
public class OpenSDKPluginTest {

    private final InMemoryBinaryMessenger engine = new InMemoryBinaryMessenger();
    private final FlutterPluginBinding binding = new FlutterPluginBinding(engine);
    private final OpenSDKPlugin plugin = new OpenSDKPlugin();
    /**
     * Filled by the callback handler, one event per connection the plug-in reports.
     */
    private final List<OpenSDKEventMessage> events = new ArrayList<>();

    @Before
    public void attach() {
        plugin.onAttachedToEngine(binding);
        new BasicMessageChannel<>(engine, "dev.flutter.pigeon.OpenSDKCallBackApi.messageCallBack",
                OpenSDKCallBackApi.getCodec())
                .setMessageHandler((message, reply) -> {
                    events.add((OpenSDKEventMessage) ((List<?>) message).get(0));
                    reply.reply(null);
                });
    }

    @Test
    public void createClientGivesAHandle() {
        OSResultMessage result = result(call("createClient", clientArgs(20000)));

        assertTrue(result.getIsSuccess());
        assertTrue(result.getConnectHandle() > 0);
    }

    @Test
    public void tryConnectDeviceSendsTheEventToDart() {
        long clientHandle = result(call("createClient", clientArgs(20000))).getConnectHandle();

        // The handle is sent as an int, as Dart sends small numbers; 2 is the connect mode, which
        // the event must report back.
        OSResultMessage result = result(call("tryConnectDevice", (int) clientHandle, 2, 1, 0, 0));

        assertTrue(result.getIsSuccess());
        assertEquals(1, events.size());
        OpenSDKEventMessage event = events.get(0);
        assertTrue(event.getStreamHandle() > 0);
        assertEquals(Long.valueOf(1), event.getIIsSuccess());
        assertEquals(Long.valueOf(2), event.getEnConnectedMode());
        // Five consecutive ports, starting at the local port 20000 that clientArgs gave the
        // client.
        assertEquals(Arrays.asList(20000L, 20001L, 20002L, 20003L, 20004L),
                Arrays.asList(event.getIRtspPort(), event.getIHttpPort(), event.getIMediaPPort(),
                        event.getISDKMaport(), event.getIKeepAlivePort()));
    }

    @Test
    public void tryConnectDeviceFailsForAnUnknownClient() {
        // Integer.MAX_VALUE is taken to be a handle that no client holds; the failed call must
        // send no event.
        OSResultMessage result = result(call("tryConnectDevice", Integer.MAX_VALUE, 2, 1, 0, 0));

        assertFalse(result.getIsSuccess());
        assertTrue(result.getErrorCode() < 0);
        assertTrue(events.isEmpty());
    }

    @Test
    public void deleteClientSucceedsOnce() {
        long clientHandle = result(call("createClient", clientArgs(20000))).getConnectHandle();

        assertTrue(result(call("deleteClient", (int) clientHandle)).getIsSuccess());
        // The first delete removed the handle, so a second delete of the same handle fails.
        assertFalse(result(call("deleteClient", (int) clientHandle)).getIsSuccess());
    }

    @Test
    public void setCloudLogOnBothChannels() {
        assertTrue(result(call("setCloudLog")).getIsSuccess());
        assertTrue(result(call("nativeSetCloudLog")).getIsSuccess());
    }

    @Test
    public void detachedPluginLeavesCallsUnanswered() {
        plugin.onDetachedFromEngine(binding);

        // After detach the channel has no handler, and the messenger answers with null.
        assertNull(call("createClient", clientArgs(20000)));
    }

    @Test
    public void nullArgumentGivesTheErrorMap() {
        Object[] args = clientArgs(20000);
        args[0] = null;

        // A failed call replies with "error" in place of "result": a map of code, message and
        // details, where details holds the stack trace.
        Map<?, ?> error = (Map<?, ?>) ((Map<?, ?>) call("createClient", args)).get("error");

        assertEquals("NullPointerException", error.get("code"));
        assertEquals("java.lang.NullPointerException: szAccessTokenArg unexpectedly null.", error.get("message"));
        assertTrue(((String) error.get("details")).contains("at com.p2p.pigeon.OpenSDKMessage"));
    }

    /** The 17 values of createClient, numbers as Integer as Dart sends small ones. */
    private static Object[] clientArgs(int localPort) {
        // The order is createClient's: the NAT port is 3478, the local port is second among the
        // numbers, and the P2P version is "1.0".
        return new Object[] {"token", "admin", "password", "127.0.0.1", "camera", "SN1", "127.0.0.1",
                "127.0.0.1", 3478, localPort, "1.0", 1, 64, 3, 2, 0, 1};
    }

    /** Sends a call on its channel as Dart does and returns the reply. */
    private Object call(String method, Object... args) {
        // A lambda cannot assign a local, so a one-slot array takes the reply. This only works
        // because the in-memory messenger calls the handler, and so the reply, before send
        // returns.
        Object[] reply = new Object[1];
        new BasicMessageChannel<>(engine, "dev.flutter.pigeon.OpenSDKAPi." + method, OpenSDKAPi.getCodec())
                .send(new ArrayList<>(Arrays.asList(args)), response -> reply[0] = response);
        return reply[0];
    }

    private static OSResultMessage result(Object reply) {
        // A reply without "result", such as an error reply, gives null here.
        return (OSResultMessage) ((Map<?, ?>) reply).get("result");
    }
}
