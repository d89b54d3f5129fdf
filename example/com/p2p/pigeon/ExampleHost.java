/*
 * Runs the plug-in from a terminal with no device and no Flutter engine. One in-memory messenger
 * plays the engine, a handler on the callback channel plays Dart's event listener, and each input
 * line becomes a call on that method's API channel. The plug-in must be attached, and the callback
 * handler registered, before the loop sends anything; otherwise an event from tryConnectDevice
 * finds no listener and is never printed.
 */
package com.p2p.pigeon;

import com.p2p.OpenSDKPlugin;
import com.p2p.pigeon.OpenSDKMessage.OSResultMessage;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKAPi;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKCallBackApi;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKEventMessage;

import io.flutter.embedding.engine.InMemoryBinaryMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Plays the Flutter host and its Dart app: attaches OpenSDKPlugin to an in-memory engine, prints
 * each event Dart would get, and sends each line of standard input as a call, e.g.
 * {@code deleteClient 1}. In package com.p2p.pigeon because the callback codec is package-private.
 */
public class ExampleHost {

    public static void main(String[] args) throws IOException {
        InMemoryBinaryMessenger engine = new InMemoryBinaryMessenger();
        // Attaching registers the plug-in's handlers on engine; a call sent with no handler gets a
        // null reply, which describe prints as "no handler".
        new OpenSDKPlugin().onAttachedToEngine(new FlutterPluginBinding(engine));
        new BasicMessageChannel<>(engine, "dev.flutter.pigeon.OpenSDKCallBackApi.messageCallBack",
                OpenSDKCallBackApi.getCodec())
                .setMessageHandler((message, reply) -> {
                    // The event arrives as a one-item list, the form in which messageCallBack
                    // sends its single argument.
                    System.out.println("event " + ((OpenSDKEventMessage) ((List<?>) message).get(0)).toMap());
                    reply.reply(null);
                });
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // Trimming and then splitting on runs of spaces turns "  deleteClient   1 " into
            // [deleteClient, 1]; a blank line gives one empty word, which is skipped below.
            List<String> words = new ArrayList<>(Arrays.asList(line.trim().split(" +")));
            if (words.get(0).isEmpty()) {
                continue;
            }
            String method = words.remove(0);
            List<Object> callArgs = new ArrayList<>();
            for (String word : words) {
                callArgs.add(parse(word));
            }
            new BasicMessageChannel<>(engine, "dev.flutter.pigeon.OpenSDKAPi." + method, OpenSDKAPi.getCodec())
                    .send(callArgs, reply -> System.out.println(describe(method, reply)));
        }
    }

    /** A word as Dart's codec sends it: null, an Integer or a Long, or a String. */
    private static Object parse(String word) {
        if (word.equals("null")) {
            return null;
        }
        // Quotes keep a word as text even when it looks like a number or null; a lone quote mark
        // is too short to strip and stays as it is.
        if (word.length() > 1 && word.startsWith("\"") && word.endsWith("\"")) {
            return word.substring(1, word.length() - 1);
        }
        try {
            long number = Long.parseLong(word);
            // Values that fit an int become Integer, as Dart sends small numbers: 7 gives Integer
            // 7, while 3000000000 stays Long.
            return (number == (int) number) ? (Object) (int) number : (Object) number;
        } catch (NumberFormatException notANumber) {
            return word;
        }
    }

    private static String describe(String method, Object reply) {
        if (reply == null) {
            return method + ": no handler";
        }
        Map<?, ?> wrapped = (Map<?, ?>) reply;
        Object result = wrapped.get("result");
        return (result != null)
                ? method + " result " + ((OSResultMessage) result).toMap()
                : method + " error " + wrapped.get("error");
    }
}
