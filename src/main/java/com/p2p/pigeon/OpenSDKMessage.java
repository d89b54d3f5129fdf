/*
 * Carries typed messages between Flutter's Dart side and Android Java over named
 * BasicMessageChannels, in both directions. OpenSDKCallBackApi pushes OpenSDKEventMessage objects
 * from Java to Dart on one channel. OpenSDKAPi.setup registers handlers for five Dart-initiated
 * calls. Each handler unpacks positional arguments, calls the host implementation, and replies
 * with a map holding either "result" (an OSResultMessage) or "error" (built by wrapError). Each
 * direction has its own StandardMessageCodec subclass, which sends its one custom class as type
 * byte 128 followed by the string-keyed map from toMap and rebuilds it with fromMap. setup must
 * run before Dart calls arrive, and calling it with a null api removes the handlers again.
 */
package com.p2p.pigeon;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Every nested type and the helper method are static, so this outer class holds no state of its
 * own; it only groups the channel APIs, their codecs and the message classes.
 */
public class OpenSDKMessage {

    /** 封装错误信息 */
    private static Map<String, Object> wrapError(Throwable exception) {
        // Builds the error payload that the handlers in setup put under the "error" key of a
        // reply; all three values are strings, so the standard codec can encode them without a
        // custom tag.
        Map<String, Object> errorMap = new HashMap<>();
        // toString gives the class name plus the message, so a missing argument yields
        // "java.lang.NullPointerException: clientHandleArg unexpectedly null.".
        errorMap.put("message", exception.toString());
        // Only the simple class name, so the same example reports the code "NullPointerException".
        errorMap.put("code", exception.getClass().getSimpleName());
        // getCause may be null, and string concatenation then writes "Cause: null"; the full stack
        // trace from Log follows so the Dart side can see where the failure happened.
        errorMap.put("details",
                "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorMap;
    }

    /**
     * OpenSDKEventMessage 消息
     */
    public static class OpenSDKEventMessage {

        /** 流Handle */
        private Long streamHandle;



        /**
         * Every field of this message is a nullable Long; a null stays null through toMap and is
         * sent as an explicit null value rather than being left out of the map.
         */
        public Long getStreamHandle() {
            return streamHandle;
        }

        public void setStreamHandle(Long setterArg) {
            this.streamHandle = setterArg;
        }

        /** 连接状态结果 */
        private Long iIsSuccess;



        public Long getIIsSuccess() {
            return iIsSuccess;
        }

        public void setIIsSuccess(Long setterArg) {
            this.iIsSuccess = setterArg;
        }

        /** P2p连接模式 */
        private Long enConnectedMode;



        public Long getEnConnectedMode() {
            return enConnectedMode;
        }

        public void setEnConnectedMode(Long setterArg) {
            this.enConnectedMode = setterArg;
        }

        /** iRtspPort */
        private Long iRtspPort;



        public Long getIRtspPort() {
            return iRtspPort;
        }

        public void setIRtspPort(Long setterArg) {
            this.iRtspPort = setterArg;
        }

        /** iHttpPort */
        private Long iHttpPort;



        public Long getIHttpPort() {
            return iHttpPort;
        }

        public void setIHttpPort(Long setterArg) {
            this.iHttpPort = setterArg;
        }

        /** iMediaPPort */
        private Long iMediaPPort;



        public Long getIMediaPPort() {
            return iMediaPPort;
        }

        public void setIMediaPPort(Long setterArg) {
            this.iMediaPPort = setterArg;
        }

        /** iSDKMaport */
        private Long iSDKMaport;



        public Long getISDKMaport() {
            return iSDKMaport;
        }

        public void setISDKMaport(Long setterArg) {
            this.iSDKMaport = setterArg;
        }

        /** iKeepAlivePort */
        private Long iKeepAlivePort;



        public Long getIKeepAlivePort() {
            return iKeepAlivePort;
        }

        public void setIKeepAlivePort(Long setterArg) {
            this.iKeepAlivePort = setterArg;
        }



        /** Converts to Map<String, Object>. */
        Map<String, Object> toMap() {
            // These key strings must match fromMap and the Dart side exactly, because the codec
            // sends this map under tag 128 and the receiver looks fields up by name.
            Map<String, Object> toMapResult = new HashMap<>();
            toMapResult.put("streamHandle", streamHandle);
            toMapResult.put("iIsSuccess", iIsSuccess);
            toMapResult.put("enConnectedMode", enConnectedMode);
            toMapResult.put("iRtspPort", iRtspPort);
            toMapResult.put("iHttpPort", iHttpPort);
            toMapResult.put("iMediaPPort", iMediaPPort);
            toMapResult.put("iSDKMaport", iSDKMaport);
            toMapResult.put("iKeepAlivePort", iKeepAlivePort);
            return toMapResult;
        }

        /** Constructs an object from a Map<String, Object>. */
        static OpenSDKEventMessage fromMap(Map<String, Object> map) {
            // Keys that are absent give null fields, because map.get returns null and each branch
            // below passes null through unchanged.
            OpenSDKEventMessage fromMapResult = new OpenSDKEventMessage();
            Object streamHandle = map.get("streamHandle");
            // The standard codec decodes small integers as Integer and larger ones as Long. This
            // conditional mixes Integer and Long operands, so Java unboxes both and widens them to
            // long, and Integer 5 is stored as Long 5L. Any other number type fails the Long cast
            // with ClassCastException.
            fromMapResult.setStreamHandle(
                    (streamHandle == null)
                            ? null
                            : ((streamHandle instanceof Integer) ? (Integer) streamHandle : (Long) streamHandle));
            Object iIsSuccess = map.get("iIsSuccess");
            fromMapResult.setIIsSuccess(
                    (iIsSuccess == null)
                            ? null
                            : ((iIsSuccess instanceof Integer) ? (Integer) iIsSuccess : (Long) iIsSuccess));
            Object enConnectedMode = map.get("enConnectedMode");
            fromMapResult.setEnConnectedMode(
                    (enConnectedMode == null)
                            ? null
                            : ((enConnectedMode instanceof Integer) ? (Integer) enConnectedMode : (Long) enConnectedMode));
            // Port fields use the same Integer-or-Long widening as streamHandle, so a port 8080
            // decoded as Integer is stored as Long 8080L.
            Object iRtspPort = map.get("iRtspPort");
            fromMapResult.setIRtspPort(
                    (iRtspPort == null)
                            ? null
                            : ((iRtspPort instanceof Integer) ? (Integer) iRtspPort : (Long) iRtspPort));
            Object iHttpPort = map.get("iHttpPort");
            fromMapResult.setIHttpPort(
                    (iHttpPort == null)
                            ? null
                            : ((iHttpPort instanceof Integer) ? (Integer) iHttpPort : (Long) iHttpPort));
            Object iMediaPPort = map.get("iMediaPPort");
            fromMapResult.setIMediaPPort(
                    (iMediaPPort == null)
                            ? null
                            : ((iMediaPPort instanceof Integer) ? (Integer) iMediaPPort : (Long) iMediaPPort));
            Object iSDKMaport = map.get("iSDKMaport");
            fromMapResult.setISDKMaport(
                    (iSDKMaport == null)
                            ? null
                            : ((iSDKMaport instanceof Integer) ? (Integer) iSDKMaport : (Long) iSDKMaport));
            Object iKeepAlivePort = map.get("iKeepAlivePort");
            fromMapResult.setIKeepAlivePort(
                    (iKeepAlivePort == null)
                            ? null
                            : ((iKeepAlivePort instanceof Integer) ? (Integer) iKeepAlivePort : (Long) iKeepAlivePort));
            return fromMapResult;
        }

        /** Builder构造 */
        public static final class Builder {

            /**
             * The builder keeps its own copy of each field, and each one stays null until its
             * setter is called; every setter returns this so calls can be chained.
             */
            private Long streamHandle;

            public Builder setStreamHandle(Long setterArg) {
                this.streamHandle = setterArg;
                return this;
            }

            private Long iIsSuccess;

            public Builder setIIsSuccess(Long setterArg) {
                this.iIsSuccess = setterArg;
                return this;
            }

            private Long enConnectedMode;

            public Builder setEnConnectedMode(Long setterArg) {
                this.enConnectedMode = setterArg;
                return this;
            }

            private Long iRtspPort;

            public Builder setIRtspPort(Long setterArg) {
                this.iRtspPort = setterArg;
                return this;
            }

            private Long iHttpPort;

            public Builder setIHttpPort(Long setterArg) {
                this.iHttpPort = setterArg;
                return this;
            }

            private Long iMediaPPort;

            public Builder setIMediaPPort(Long setterArg) {
                this.iMediaPPort = setterArg;
                return this;
            }

            private Long iSDKMaport;

            public Builder setISDKMaport(Long setterArg) {
                this.iSDKMaport = setterArg;
                return this;
            }

            private Long iKeepAlivePort;

            public Builder setIKeepAlivePort(Long setterArg) {
                this.iKeepAlivePort = setterArg;
                return this;
            }



            /** 构建 */
            public OpenSDKEventMessage build() {
                // Each build call makes a new message from the builder's current values; Long
                // values are immutable, so later setter calls on the builder do not change
                // messages already built.
                OpenSDKEventMessage buildResult = new OpenSDKEventMessage();
                buildResult.setStreamHandle(streamHandle);
                buildResult.setIIsSuccess(iIsSuccess);
                buildResult.setEnConnectedMode(enConnectedMode);
                buildResult.setIRtspPort(iRtspPort);
                buildResult.setIHttpPort(iHttpPort);
                buildResult.setIMediaPPort(iMediaPPort);
                buildResult.setISDKMaport(iSDKMaport);
                buildResult.setIKeepAlivePort(iKeepAlivePort);
                return buildResult;
            }
        }
    }

    /**
     * Codec for the Java-to-Dart callback channel. It adds one custom tag, 128, for
     * OpenSDKEventMessage and hands every other value to the standard codec.
     */
    private static class OpenSDKCallBackApiCodec extends StandardMessageCodec {
        /**
         * Single shared instance returned by getCodec; the private constructor below keeps any
         * other instance from being made.
         */
        public static final OpenSDKCallBackApiCodec INSTANCE = new OpenSDKCallBackApiCodec();

        private OpenSDKCallBackApiCodec() {
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            // The type byte chooses the decoding; any tag other than 128 is one of the standard
            // codec's built-in types and goes to the superclass.
            switch (type) {
                // (byte) 128 is -128 as a signed byte, which is the same bit pattern 0x80 that
                // stream.write(128) emits in writeValue, so reader and writer agree.
                case (byte) 128:
                    // After tag 128 the next value is the standard map that writeValue wrote from
                    // toMap; this reader relies on that and rebuilds the message with fromMap.
                    return OpenSDKEventMessage.fromMap((Map<String, Object>) readValue(buffer));
                default:
                    return super.readValueOfType(type, buffer);
            }
        }

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            // The instanceof check comes first so a message object is never handed to the standard
            // codec, which has no encoding for it.
            if (value instanceof OpenSDKEventMessage) {
                // write takes an int but emits only its low 8 bits, here 0x80.
                stream.write(128);
                // A recursive call: the map is not an OpenSDKEventMessage, so it falls through to
                // super.writeValue as a standard map, and each nested value passes through this
                // override again.
                writeValue(stream, ((OpenSDKEventMessage) value).toMap());
            } else {
                super.writeValue(stream, value);
            }
        }
    }

    /** Generated class from Pigeon that represents Flutter messages that can be called from Java. */
    public static class OpenSDKCallBackApi {
        /**
         * Messenger that every outgoing callback channel is built on; it is kept for the lifetime
         * of this object.
         */
        private final BinaryMessenger binaryMessenger;

        public OpenSDKCallBackApi(BinaryMessenger argBinaryMessenger) {
            this.binaryMessenger = argBinaryMessenger;
        }

        /** Public interface for sending reply. */
        public interface Reply<T> {
            /**
             * Receives the outcome of a Java-to-Dart send; messageCallBack always passes null
             * here.
             */
            void reply(T reply);
        }

        /** The codec used by OpenSDKCallBackApi. */
        static MessageCodec<Object> getCodec() {
            return OpenSDKCallBackApiCodec.INSTANCE;
        }

        /**
         * Sends one event to Dart on a fixed channel name that must match the Dart-side handler; a
         * new channel object is built on every call from the same messenger, name and codec.
         */
        public void messageCallBack(OpenSDKEventMessage msgArg, Reply<Void> callback) {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "dev.flutter.pigeon.OpenSDKCallBackApi.messageCallBack", getCodec());
            // Arguments travel as a positional list with a single element, so Dart reads the event
            // at index 0. The list is encoded with OpenSDKCallBackApiCodec, so msgArg goes out
            // under tag 128.
            channel.send(
                    new ArrayList<Object>(Arrays.asList(msgArg)),
                    channelReply -> {
                        // The content of Dart's reply is ignored, and the caller's callback only
                        // learns that a reply arrived.
                        callback.reply(null);
                    });
        }
    }

    /**
     * Codec for the Dart-to-Java API channels, laid out like the callback codec. Here tag 128
     * stands for OSResultMessage, so the two codecs cannot stand in for each other on a channel.
     */
    private static class OpenSDKAPiCodec extends StandardMessageCodec {
        public static final OpenSDKAPiCodec INSTANCE = new OpenSDKAPiCodec();

        private OpenSDKAPiCodec() {
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            switch (type) {
                case (byte) 128:
                    // Rebuilds an OSResultMessage from the map that writeValue produces from
                    // toMap.
                    return OSResultMessage.fromMap((Map<String, Object>) readValue(buffer));
                default:
                    return super.readValueOfType(type, buffer);
            }
        }

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof OSResultMessage) {
                stream.write(128);
                // Replies put an OSResultMessage under the "result" key. When the standard codec
                // writes that map's values, they reach this override and go out as tag 128 plus
                // the map from toMap.
                writeValue(stream, ((OSResultMessage) value).toMap());
            } else {
                super.writeValue(stream, value);
            }
        }
    }

    /** Asynchronous error handling return type for non-nullable API method returns. */
    public interface Result<T> {
        /** Success case callback method for handling returns. */
        void success(T result);

        /** Failure case callback method for handling errors. */
        void error(Throwable error);
    }

    /** Generated interface from Pigeon that represents a handler of messages from Flutter.*/
    public interface OpenSDKAPi {

        /** 删除实例对象 */
        void deleteClient(Long clientHandleArg, Result<OSResultMessage> result);

        /** 创建实例对象 */
        void createClient(
                String szAccessTokenArg,
                String userNameArg,
                String userPasswordEncodedArg,
                String httpIPArg,
                String deviceNameArg,
                String deviceSnArg,
                String stunServerIPArg,
                String szIPAddrArg,
                Long iNatPortArg,
                Long iLocalPortArg,
                String deviceP2PVerArg,
                Long enDeviceNatTypeArg,
                Long iTTLArg,
                Long iSymSendTimesArg,
                Long iPortRestrictTimesArg,
                Long iExistTepArg,
                Long uPortRequiredArg,
                Result<OSResultMessage> result);

        /** 连接设备 */
        void tryConnectDevice(
                Long clientHandleArg,
                Long enConnectModeArg,
                Long enStunVerArg,
                Long connSusCallbackArg,
                Long callbackInfoArg,
                Result<OSResultMessage> result);

        /** 设置云日志 */
        void setCloudLog(Result<OSResultMessage> result);

        /** 设置云日志 */
        void nativeSetCloudLog(Result<OSResultMessage> result);

        /** The codec used by OpenSDKAPi. */
        static MessageCodec<Object> getCodec() {
            // Every OpenSDKAPi channel uses this codec, because the reply maps carry
            // OSResultMessage values that only it can encode.
            return OpenSDKAPiCodec.INSTANCE;
        }

        /**Sets up an instance of `OpenSDKAPi` to handle messages through the `binaryMessenger`. */
        static void setup(BinaryMessenger binaryMessenger, OpenSDKAPi api) {
            {
                // Each of the five blocks binds one channel name to one OpenSDKAPi method. The
                // names must match the Dart caller exactly, and the block scopes keep each channel
                // variable separate.
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger, "dev.flutter.pigeon.OpenSDKAPi.deleteClient", getCodec());
                // A null api goes to the else branch, so setup(messenger, null) detaches the
                // implementation from all five channels.
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                // The reply map ends up holding either "result" or "error". The
                                // callback below captures it, so the reply can be sent after this
                                // lambda has returned if the implementation completes the Result
                                // later.
                                Map<String, Object> wrapped = new HashMap<>();
                                try {
                                    // Arguments arrive as a positional list in the order Dart
                                    // sends them. A message that is not a list, or is too short,
                                    // throws a RuntimeException here, and the catch turns it into
                                    // an error reply.
                                    ArrayList<Object> args = (ArrayList<Object>) message;
                                    // The argument is read as Number because the standard codec
                                    // yields Integer or Long depending on magnitude; longValue
                                    // below normalizes both.
                                    Number clientHandleArg = (Number) args.get(0);
                                    // A null argument becomes an error reply through the catch
                                    // block and never reaches the implementation.
                                    if (clientHandleArg == null) {
                                        throw new NullPointerException("clientHandleArg unexpectedly null.");
                                    }
                                    // Adapts the Result callback to the channel reply: success
                                    // stores the value under "result", error stores the wrapError
                                    // map under "error", and either one sends the shared map.
                                    Result<OSResultMessage> resultCallback =
                                            new Result<OSResultMessage>() {
                                                public void success(OSResultMessage result) {
                                                    wrapped.put("result", result);
                                                    reply.reply(wrapped);
                                                }

                                                public void error(Throwable error) {
                                                    wrapped.put("error", wrapError(error));
                                                    reply.reply(wrapped);
                                                }
                                            };

                                    // The implementation may return before its result is ready;
                                    // the reply is sent only when it calls resultCallback.
                                    api.deleteClient(clientHandleArg.longValue(), resultCallback);
                                } catch (Error | RuntimeException exception) {
                                    // Unchecked failures thrown synchronously, whether while
                                    // unpacking arguments or inside the implementation call, are
                                    // reported to Dart in the same shape as Result.error.
                                    wrapped.put("error", wrapError(exception));
                                    reply.reply(wrapped);
                                }
                            });
                } else {
                    // Removes any handler previously registered for this channel name.
                    channel.setMessageHandler(null);
                }
            }
            {
                // createClient takes seventeen arguments at fixed indices 0 through 16; adding or
                // reordering a parameter on either side needs matching changes to these indices.
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger, "dev.flutter.pigeon.OpenSDKAPi.createClient", getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                Map<String, Object> wrapped = new HashMap<>();
                                try {
                                    ArrayList<Object> args = (ArrayList<Object>) message;
                                    // The string arguments are checked only for null, so empty
                                    // strings pass through unchanged.
                                    String szAccessTokenArg = (String) args.get(0);
                                    if (szAccessTokenArg == null) {
                                        throw new NullPointerException("szAccessTokenArg unexpectedly null.");
                                    }
                                    String userNameArg = (String) args.get(1);
                                    if (userNameArg == null) {
                                        throw new NullPointerException("userNameArg unexpectedly null.");
                                    }
                                    String userPasswordEncodedArg = (String) args.get(2);
                                    if (userPasswordEncodedArg == null) {
                                        throw new NullPointerException("userPasswordEncodedArg unexpectedly null.");
                                    }
                                    String httpIPArg = (String) args.get(3);
                                    if (httpIPArg == null) {
                                        throw new NullPointerException("httpIPArg unexpectedly null.");
                                    }
                                    String deviceNameArg = (String) args.get(4);
                                    if (deviceNameArg == null) {
                                        throw new NullPointerException("deviceNameArg unexpectedly null.");
                                    }
                                    String deviceSnArg = (String) args.get(5);
                                    if (deviceSnArg == null) {
                                        throw new NullPointerException("deviceSnArg unexpectedly null.");
                                    }
                                    String stunServerIPArg = (String) args.get(6);
                                    if (stunServerIPArg == null) {
                                        throw new NullPointerException("stunServerIPArg unexpectedly null.");
                                    }
                                    String szIPAddrArg = (String) args.get(7);
                                    if (szIPAddrArg == null) {
                                        throw new NullPointerException("szIPAddrArg unexpectedly null.");
                                    }
                                    // A numeric value such as 9000 sent from Dart is decoded as
                                    // Integer, and longValue passes 9000L to createClient.
                                    Number iNatPortArg = (Number) args.get(8);
                                    if (iNatPortArg == null) {
                                        throw new NullPointerException("iNatPortArg unexpectedly null.");
                                    }
                                    Number iLocalPortArg = (Number) args.get(9);
                                    if (iLocalPortArg == null) {
                                        throw new NullPointerException("iLocalPortArg unexpectedly null.");
                                    }
                                    // Index 10 is a String between numeric arguments; the types
                                    // here follow the Dart parameter order, not a grouping by
                                    // kind.
                                    String deviceP2PVerArg = (String) args.get(10);
                                    if (deviceP2PVerArg == null) {
                                        throw new NullPointerException("deviceP2PVerArg unexpectedly null.");
                                    }
                                    Number enDeviceNatTypeArg = (Number) args.get(11);
                                    if (enDeviceNatTypeArg == null) {
                                        throw new NullPointerException("enDeviceNatTypeArg unexpectedly null.");
                                    }
                                    Number iTTLArg = (Number) args.get(12);
                                    if (iTTLArg == null) {
                                        throw new NullPointerException("iTTLArg unexpectedly null.");
                                    }
                                    Number iSymSendTimesArg = (Number) args.get(13);
                                    if (iSymSendTimesArg == null) {
                                        throw new NullPointerException("iSymSendTimesArg unexpectedly null.");
                                    }
                                    Number iPortRestrictTimesArg = (Number) args.get(14);
                                    if (iPortRestrictTimesArg == null) {
                                        throw new NullPointerException("iPortRestrictTimesArg unexpectedly null.");
                                    }
                                    Number iExistTepArg = (Number) args.get(15);
                                    if (iExistTepArg == null) {
                                        throw new NullPointerException("iExistTepArg unexpectedly null.");
                                    }
                                    Number uPortRequiredArg = (Number) args.get(16);
                                    if (uPortRequiredArg == null) {
                                        throw new NullPointerException("uPortRequiredArg unexpectedly null.");
                                    }
                                    Result<OSResultMessage> resultCallback =
                                            new Result<OSResultMessage>() {
                                                public void success(OSResultMessage result) {
                                                    wrapped.put("result", result);
                                                    reply.reply(wrapped);
                                                }

                                                public void error(Throwable error) {
                                                    wrapped.put("error", wrapError(error));
                                                    reply.reply(wrapped);
                                                }
                                            };

                                    // Numbers are converted with longValue at the call, so the
                                    // interface always receives Long values whatever width the
                                    // codec decoded.
                                    api.createClient(
                                            szAccessTokenArg,
                                            userNameArg,
                                            userPasswordEncodedArg,
                                            httpIPArg,
                                            deviceNameArg,
                                            deviceSnArg,
                                            stunServerIPArg,
                                            szIPAddrArg,
                                            iNatPortArg.longValue(),
                                            iLocalPortArg.longValue(),
                                            deviceP2PVerArg,
                                            enDeviceNatTypeArg.longValue(),
                                            iTTLArg.longValue(),
                                            iSymSendTimesArg.longValue(),
                                            iPortRestrictTimesArg.longValue(),
                                            iExistTepArg.longValue(),
                                            uPortRequiredArg.longValue(),
                                            resultCallback);
                                } catch (Error | RuntimeException exception) {
                                    // Errors thrown here get the same wrapped reply as in
                                    // deleteClient, so Dart handles every failure of this call one
                                    // way.
                                    wrapped.put("error", wrapError(exception));
                                    reply.reply(wrapped);
                                }
                            });
                } else {
                    channel.setMessageHandler(null);
                }
            }
            {
                // tryConnectDevice takes five numeric arguments at indices 0 to 4, and each one is
                // converted to long before the call.
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger, "dev.flutter.pigeon.OpenSDKAPi.tryConnectDevice", getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                Map<String, Object> wrapped = new HashMap<>();
                                try {
                                    ArrayList<Object> args = (ArrayList<Object>) message;
                                    Number clientHandleArg = (Number) args.get(0);
                                    if (clientHandleArg == null) {
                                        throw new NullPointerException("clientHandleArg unexpectedly null.");
                                    }
                                    Number enConnectModeArg = (Number) args.get(1);
                                    if (enConnectModeArg == null) {
                                        throw new NullPointerException("enConnectModeArg unexpectedly null.");
                                    }
                                    Number enStunVerArg = (Number) args.get(2);
                                    if (enStunVerArg == null) {
                                        throw new NullPointerException("enStunVerArg unexpectedly null.");
                                    }
                                    Number connSusCallbackArg = (Number) args.get(3);
                                    if (connSusCallbackArg == null) {
                                        throw new NullPointerException("connSusCallbackArg unexpectedly null.");
                                    }
                                    Number callbackInfoArg = (Number) args.get(4);
                                    if (callbackInfoArg == null) {
                                        throw new NullPointerException("callbackInfoArg unexpectedly null.");
                                    }
                                    Result<OSResultMessage> resultCallback =
                                            new Result<OSResultMessage>() {
                                                public void success(OSResultMessage result) {
                                                    wrapped.put("result", result);
                                                    reply.reply(wrapped);
                                                }

                                                public void error(Throwable error) {
                                                    wrapped.put("error", wrapError(error));
                                                    reply.reply(wrapped);
                                                }
                                            };

                                    // The argument order here must match the interface signature
                                    // exactly, because all five values share the type Long and a
                                    // swap would still compile.
                                    api.tryConnectDevice(
                                            clientHandleArg.longValue(),
                                            enConnectModeArg.longValue(),
                                            enStunVerArg.longValue(),
                                            connSusCallbackArg.longValue(),
                                            callbackInfoArg.longValue(),
                                            resultCallback);
                                } catch (Error | RuntimeException exception) {
                                    // A failed cast, a missing argument or an exception from
                                    // tryConnectDevice all reach Dart as an "error" entry.
                                    wrapped.put("error", wrapError(exception));
                                    reply.reply(wrapped);
                                }
                            });
                } else {
                    channel.setMessageHandler(null);
                }
            }

            {
                // setCloudLog takes no arguments, so the incoming message is never read; only the
                // Result adapter is built.
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger, "dev.flutter.pigeon.OpenSDKAPi.setCloudLog", getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                Map<String, Object> wrapped = new HashMap<>();
                                try {
                                    Result<OSResultMessage> resultCallback =
                                            new Result<OSResultMessage>() {
                                                public void success(OSResultMessage result) {
                                                    wrapped.put("result", result);
                                                    reply.reply(wrapped);
                                                }

                                                public void error(Throwable error) {
                                                    wrapped.put("error", wrapError(error));
                                                    reply.reply(wrapped);
                                                }
                                            };

                                    // The reply is sent only when the implementation completes
                                    // resultCallback.
                                    api.setCloudLog(resultCallback);
                                } catch (Error | RuntimeException exception) {
                                    wrapped.put("error", wrapError(exception));
                                    reply.reply(wrapped);
                                }
                            });
                } else {
                    channel.setMessageHandler(null);
                }
            }
            {
                // nativeSetCloudLog is wired the same way as setCloudLog, but to its own channel
                // name and interface method.
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger, "dev.flutter.pigeon.OpenSDKAPi.nativeSetCloudLog", getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                Map<String, Object> wrapped = new HashMap<>();
                                try {
                                    Result<OSResultMessage> resultCallback =
                                            new Result<OSResultMessage>() {
                                                public void success(OSResultMessage result) {
                                                    wrapped.put("result", result);
                                                    reply.reply(wrapped);
                                                }

                                                public void error(Throwable error) {
                                                    wrapped.put("error", wrapError(error));
                                                    reply.reply(wrapped);
                                                }
                                            };

                                    // Like setCloudLog, this ignores the message body entirely.
                                    api.nativeSetCloudLog(resultCallback);
                                } catch (Error | RuntimeException exception) {
                                    wrapped.put("error", wrapError(exception));
                                    reply.reply(wrapped);
                                }
                            });
                } else {
                    channel.setMessageHandler(null);
                }
            }
        }
    }
    /**
     * Message for opensdk result
     */
    public static class OSResultMessage {

        /**
         * Collects values in its own fields, each null until set, and build copies them into a new
         * OSResultMessage.
         */
        public static final class Builder {

            private Boolean isSuccess;
            private Long errorCode;
            private String errorDescription;
            private Long streamHandle;
            private Long connectHandle;
            /**
             * The payload map reference is stored as given, not copied, so the builder and every
             * message it builds share it, and later changes to the map show in all of them.
             */
            private Map<Object, Object> payload;


            public Builder setIsSuccess(Boolean setterArg) {
                this.isSuccess = setterArg;
                return this;
            }

            public Builder setErrorCode(Long setterArg) {
                this.errorCode = setterArg;
                return this;
            }

            public Builder setErrorDescription(String setterArg) {
                this.errorDescription = setterArg;
                return this;
            }

            public Builder setStreamHandle(Long setterArg) {
                this.streamHandle = setterArg;
                return this;
            }

            public Builder setConnectHandle(Long setterArg) {
                this.connectHandle = setterArg;
                return this;
            }

            public Builder setPayload(Map<Object, Object> setterArg) {
                this.payload = setterArg;
                return this;
            }


            /**
             * build can be called repeatedly; each call returns a separate message, but all of
             * them hold the same payload map instance.
             */
            public OSResultMessage build() {
                OSResultMessage buildResult = new OSResultMessage();
                buildResult.setIsSuccess(isSuccess);
                buildResult.setErrorCode(errorCode);
                buildResult.setErrorDescription(errorDescription);
                buildResult.setStreamHandle(streamHandle);
                buildResult.setConnectHandle(connectHandle);
                buildResult.setPayload(payload);
                return buildResult;
            }
        }

        /**
         * true for success,false in others
         */
        private Boolean isSuccess;

        public Boolean getIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(Boolean setterArg) {
            this.isSuccess = setterArg;
        }

        /**
         * error code
         */
        private Long errorCode;

        public Long getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Long setterArg) {
            this.errorCode = setterArg;
        }

        /**
         * error description
         */
        private String errorDescription;

        public String getErrorDescription() {
            return errorDescription;
        }

        public void setErrorDescription(String setterArg) {
            this.errorDescription = setterArg;
        }

        /**
         * Current device Pointers
         */
        private Long streamHandle;

        public Long getStreamHandle() {
            return streamHandle;
        }

        public void setStreamHandle(Long setterArg) {
            this.streamHandle = setterArg;
        }

        /**
         * Client Pointers
         */
        private Long connectHandle;

        public Long getConnectHandle() {
            return connectHandle;
        }

        public void setConnectHandle(Long setterArg) {
            this.connectHandle = setterArg;
        }

        /**
         * Supplemental parameters
         */
        private Map<Object, Object> payload;

        /**
         * Returns the stored map itself, so callers can change this message's payload through it.
         */
        public Map<Object, Object> getPayload() {
            return payload;
        }

        public void setPayload(Map<Object, Object> setterArg) {
            this.payload = setterArg;
        }

        /**
         * Converts to Map<String, Object>.
         */
        Map<String, Object> toMap() {
            // Null fields are kept as null entries. The payload map is placed as is and later
            // encoded by OpenSDKAPiCodec, so its keys and values must be types that codec
            // supports.
            Map<String, Object> toMapResult = new HashMap<>();
            toMapResult.put("isSuccess", isSuccess);
            toMapResult.put("errorCode", errorCode);
            toMapResult.put("errorDescription", errorDescription);
            toMapResult.put("streamHandle", streamHandle);
            toMapResult.put("connectHandle", connectHandle);
            toMapResult.put("payload", payload);
            return toMapResult;
        }

        /**
         * Constructs an object from a Map<String, Object>.
         */
        static OSResultMessage fromMap(Map<String, Object> map) {
            // Reverses toMap using the same keys; absent keys leave their fields null.
            OSResultMessage fromMapResult = new OSResultMessage();
            // Cast directly because the standard codec decodes booleans as Boolean; any other
            // value type throws ClassCastException.
            fromMapResult.setIsSuccess((Boolean) map.get("isSuccess"));
            Object errorCode = map.get("errorCode");
            // Uses the same Integer-or-Long widening as OpenSDKEventMessage.fromMap, so an
            // errorCode decoded as Integer -1 is stored as Long -1L.
            fromMapResult.setErrorCode((errorCode == null) ? null : ((errorCode instanceof Integer) ? (Integer) errorCode : (Long) errorCode));
            fromMapResult.setErrorDescription((String) map.get("errorDescription"));
            Object streamHandle = map.get("streamHandle");
            fromMapResult.setStreamHandle((streamHandle == null) ? null : ((streamHandle instanceof Integer) ? (Integer) streamHandle : (Long) streamHandle));
            Object connectHandle = map.get("connectHandle");
            fromMapResult.setConnectHandle((connectHandle == null) ? null : ((connectHandle instanceof Integer) ? (Integer) connectHandle : (Long) connectHandle));
            // The decoded map is stored as is; the generic cast does not check its entries.
            fromMapResult.setPayload((Map<Object, Object>) map.get("payload"));
            return fromMapResult;
        }
    }
}
