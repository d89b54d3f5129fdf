/*
 * Stand-in for the device maker's native P2P library (clients, NAT traversal through a STUN
 * server, local ports mapped to the device), which can't be had here. It keeps its clients in
 * memory and reaches no device: each connection succeeds at once, in the mode asked for, with
 * five local ports from the client's iLocalPort upward.
 */
package com.p2p.sdk;

import java.util.HashMap;
import java.util.Map;

/** The library's calls that the plug-in makes. Codes: 0 for success, negative for an error. */
public final class OpenSDK {

    /** The code for a client handle that the library does not hold. */
    public static final int ERROR_UNKNOWN_CLIENT = -1;

    /** Told once of each connection that tryConnectDevice makes. */
    public interface ConnectListener {
        void onConnected(long streamHandle, long isSuccess, long connectedMode, long rtspPort,
                         long httpPort, long mediaPort, long sdkPort, long keepAlivePort);
    }

    /** Each client handle with the first of its local ports. */
    private static final Map<Long, Long> localPorts = new HashMap<>();
    private static long lastHandle;
    private static boolean cloudLog;

    private OpenSDK() {
    }

    /** Creates a client and returns its handle (> 0). */
    public static synchronized long createClient(
            String szAccessToken, String userName, String userPasswordEncoded, String httpIP,
            String deviceName, String deviceSn, String stunServerIP, String szIPAddr, long iNatPort,
            long iLocalPort, String deviceP2PVer, long enDeviceNatType, long iTTL, long iSymSendTimes,
            long iPortRestrictTimes, long iExistTep, long uPortRequired) {
        long clientHandle = ++lastHandle;
        localPorts.put(clientHandle, iLocalPort);
        log("client " + clientHandle + " created for device " + deviceSn + " through STUN server " + stunServerIP);
        return clientHandle;
    }

    /** Connects the client to its device and tells listener; a negative code for an unknown client. */
    public static synchronized int tryConnectDevice(long clientHandle, long connectMode, long stunVer,
                                                    long connSusCallback, long callbackInfo,
                                                    ConnectListener listener) {
        Long port = localPorts.get(clientHandle);
        if (port == null) {
            return ERROR_UNKNOWN_CLIENT;
        }
        long streamHandle = ++lastHandle;
        log("client " + clientHandle + " connected as stream " + streamHandle + " in mode " + connectMode);
        listener.onConnected(streamHandle, 1, connectMode, port, port + 1, port + 2, port + 3, port + 4);
        return 0;
    }

    /** Forgets the client; a negative code for an unknown handle. */
    public static synchronized int deleteClient(long clientHandle) {
        return (localPorts.remove(clientHandle) == null) ? ERROR_UNKNOWN_CLIENT : 0;
    }

    /** Turns the cloud log on: from then on each client created and each connection is written. */
    public static synchronized int setCloudLog() {
        cloudLog = true;
        return 0;
    }

    private static void log(String line) {
        if (cloudLog) {
            System.err.println("OpenSDK: " + line);
        }
    }
}
