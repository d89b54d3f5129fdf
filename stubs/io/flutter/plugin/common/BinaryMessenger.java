/*
 * Stand-in for Flutter's BinaryMessenger, which no registry here serves: the members that the
 * plug-in and its channels call, and no more.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Sends binary messages on named channels and takes the handlers that answer them. */
public interface BinaryMessenger {

    /** Sends message on channel; callback gets the handler's reply, or null where none answers. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Registers handler for channel, replacing the one before; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Takes the reply to a message. */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    /** Answers the messages of one channel. */
    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
