/*
 * Checks that the two pigeon codecs carry their custom types intact. Each codec writes an
 * OSResultMessage or OpenSDKEventMessage as tag byte 128 followed by its field map, and reads it
 * back. The first two tests round-trip a full message and compare the messages through toMap, so
 * each field is checked by value. The third test builds the bytes by hand, as Dart would send
 * them.
 */
package com.p2p.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.p2p.pigeon.OpenSDKMessage.OSResultMessage;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKAPi;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKCallBackApi;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKEventMessage;

import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The codec rules of the two channels' custom type, tag 128. */
@RunWith(RobolectricTestRunner.class)
public class OpenSDKMessageTest {

    @Test
    public void eventKeepsEveryFieldThroughTheCallbackCodec() {
        // 1L << 40 is beyond the int range, so the stream handle must survive as a long; the null
        // port checks that a missing field stays null.
        OpenSDKEventMessage sent = new OpenSDKEventMessage.Builder()
                .setStreamHandle(1L << 40).setIIsSuccess(1L).setEnConnectedMode(2L).setIRtspPort(554L)
                .setIHttpPort(80L).setIMediaPPort(8000L).setISDKMaport(null).setIKeepAlivePort(9000L).build();

        // The event is wrapped in a list because messageCallBack sends its argument that way.
        Object read = OpenSDKCallBackApi.getCodec().decodeMessage(OpenSDKCallBackApi.getCodec().encodeMessage(List.of(sent)));

        assertEquals(sent.toMap(), ((OpenSDKEventMessage) ((List<?>) read).get(0)).toMap());
    }

    @Test
    public void resultKeepsEveryFieldThroughTheApiCodec() {
        OSResultMessage sent = new OSResultMessage.Builder().setIsSuccess(false).setErrorCode(-3L)
                .setErrorDescription("no device").setStreamHandle(null).setConnectHandle(7L)
                .setPayload(Map.of("key", "value")).build();

        // A map under "result" is the shape of the plug-in's replies.
        Object read = OpenSDKAPi.getCodec().decodeMessage(OpenSDKAPi.getCodec().encodeMessage(Map.of("result", sent)));

        assertEquals(sent.toMap(), ((OSResultMessage) ((Map<?, ?>) read).get("result")).toMap());
    }

    @Test
    public void integerFieldsComeBackAsLongAndMissingOnesAsNull() {
        // Both maps hold Integer values, which are encoded as the int type, yet the fields must
        // read back as Long, and absent fields as null.
        OSResultMessage result = (OSResultMessage) OpenSDKAPi.getCodec().decodeMessage(tagged(Map.of("errorCode", 3)));
        OpenSDKEventMessage event = (OpenSDKEventMessage) OpenSDKCallBackApi.getCodec().decodeMessage(tagged(Map.of("iRtspPort", 554)));

        assertEquals(Long.valueOf(3), result.getErrorCode());
        assertNull(result.getIsSuccess());
        assertEquals(Long.valueOf(554), event.getIRtspPort());
        assertNull(event.getStreamHandle());
    }

    /** map as Dart writes a custom type: tag 128, then the map in the standard encoding. */
    private static ByteBuffer tagged(Map<String, Object> map) {
        // The bytes are 128 and then the standard encoding of map; flip moves the position back to
        // 0 so that decoding starts at the tag.
        ByteBuffer encoded = new StandardMessageCodec().encodeMessage(map);
        return ByteBuffer.allocate(encoded.remaining() + 1).put((byte) 128).put(encoded).flip();
    }
}
