/*
 * Stand-in for Flutter's MessageCodec, which no registry here serves: the members that the
 * plug-in's channels call, and no more.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Turns the messages of a channel into bytes and back. */
public interface MessageCodec<T> {

    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
