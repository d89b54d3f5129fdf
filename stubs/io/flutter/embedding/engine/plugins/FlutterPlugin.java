/*
 * Stand-in for Flutter's FlutterPlugin, which no registry here serves: the members that the
 * plug-in and its host call, and no more.
 */
package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;

/** A plug-in that the engine attaches and detaches. */
public interface FlutterPlugin {

    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** What the engine hands a plug-in: here, its messenger. */
    class FlutterPluginBinding {
        /**
         * Holds only the messenger; Flutter's binding also carries the application context and
         * engine registries.
         */
        private final BinaryMessenger binaryMessenger;

        public FlutterPluginBinding(BinaryMessenger binaryMessenger) {
            this.binaryMessenger = binaryMessenger;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }
    }
}
