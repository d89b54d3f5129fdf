/*
 * Stand-in for the Flutter engine's messenger, as no engine runs here: it hands each send to the
 * handler registered under that channel name, in memory, and passes its reply back. Java and the
 * Dart side (played by the example or a test) share one.
 */
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/** An in-memory BinaryMessenger that joins both sides of each channel. */
public class InMemoryBinaryMessenger implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    /** With no handler for channel, callback gets null, as the engine's does. */
    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        // Calls the handler at once on the sender's thread, unlike the Flutter engine, which
        // delivers messages and replies asynchronously.
        if (handler == null) {
            callback.reply(null);
        } else {
            handler.onMessage(message, callback);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        handlers.put(channel, handler);
    }
}
