/*
 * Stand-in for Flutter's BasicMessageChannel, which no registry here serves: the members that
 * the plug-in calls, and no more.
 */
package io.flutter.plugin.common;

/** A named channel on a BinaryMessenger whose messages go through a codec. */
public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sends message; callback gets the decoded reply. */
    public void send(T message, Reply<T> callback) {
        // A null callback throws here; Flutter's channel accepts one.
        messenger.send(name, codec.encodeMessage(message), reply -> callback.reply(codec.decodeMessage(reply)));
    }

    /** Registers handler for this channel; null removes it. */
    public void setMessageHandler(MessageHandler<T> handler) {
        // An exception from handler reaches the sender; Flutter's channel logs it and replies
        // null.
        messenger.setMessageHandler(name, (handler == null) ? null
                : (message, reply) -> handler.onMessage(
                        codec.decodeMessage(message), response -> reply.reply(codec.encodeMessage(response))));
    }

    /** Takes the reply to a message. */
    public interface Reply<T> {
        void reply(T reply);
    }

    /** Answers the messages of the channel. */
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }
}
