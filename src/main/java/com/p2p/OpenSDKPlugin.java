/*
 * Answers Dart's OpenSDKAPi calls by calling the OpenSDK library and replying with an
 * OSResultMessage built by resultOf. Each connection the library reports through its listener is
 * pushed back to Dart on callBackApi. Calls can only arrive once onAttachedToEngine has registered
 * this object, so callBackApi is always set before any listener needs it.
 */
package com.p2p;

import com.p2p.pigeon.OpenSDKMessage.OSResultMessage;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKAPi;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKCallBackApi;
import com.p2p.pigeon.OpenSDKMessage.OpenSDKEventMessage;
import com.p2p.pigeon.OpenSDKMessage.Result;
import com.p2p.sdk.OpenSDK;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The class the Flutter engine loads. It answers Dart's OpenSDKAPi calls through the P2P library
 * and sends each connection the library reports back to Dart on OpenSDKCallBackApi.
 */
public class OpenSDKPlugin implements FlutterPlugin, OpenSDKAPi {

    /**
     * Set on attach and kept after detach; only the connect listener uses it.
     */
    private OpenSDKCallBackApi callBackApi;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // Passing this object makes it the handler of each API method's channel; passing null on
        // detach removes those handlers, so later calls get a null reply.
        OpenSDKAPi.setup(binding.getBinaryMessenger(), this);
        callBackApi = new OpenSDKCallBackApi(binding.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        OpenSDKAPi.setup(binding.getBinaryMessenger(), null);
    }

    /** 删除实例对象 */
    @Override
    public void deleteClient(Long clientHandleArg, Result<OSResultMessage> result) {
        // The handle given is echoed back as connectHandle, whether or not the library found it.
        result.success(resultOf(OpenSDK.deleteClient(clientHandleArg), clientHandleArg));
    }

    /** 创建实例对象 */
    @Override
    public void createClient(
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
            Result<OSResultMessage> result) {
        long clientHandle = OpenSDK.createClient(szAccessTokenArg, userNameArg, userPasswordEncodedArg,
                httpIPArg, deviceNameArg, deviceSnArg, stunServerIPArg, szIPAddrArg, iNatPortArg,
                iLocalPortArg, deviceP2PVerArg, enDeviceNatTypeArg, iTTLArg, iSymSendTimesArg,
                iPortRestrictTimesArg, iExistTepArg, uPortRequiredArg);
        // A positive value is a new handle, so the reply has code 0 and that handle. Any other
        // value is read as an error code with no handle: -1 gives isSuccess false, errorCode -1.
        result.success((clientHandle > 0) ? resultOf(0, clientHandle) : resultOf(clientHandle, null));
    }

    /** 连接设备 */
    @Override
    public void tryConnectDevice(
            Long clientHandleArg,
            Long enConnectModeArg,
            Long enStunVerArg,
            Long connSusCallbackArg,
            Long callbackInfoArg,
            Result<OSResultMessage> result) {
        // Each connection the library reports becomes one event on the callback channel; Dart's
        // reply to it is ignored.
        int code = OpenSDK.tryConnectDevice(clientHandleArg, enConnectModeArg, enStunVerArg,
                connSusCallbackArg, callbackInfoArg,
                (streamHandle, isSuccess, connectedMode, rtspPort, httpPort, mediaPort, sdkPort, keepAlivePort) ->
                        callBackApi.messageCallBack(
                                new OpenSDKEventMessage.Builder()
                                        .setStreamHandle(streamHandle)
                                        .setIIsSuccess(isSuccess)
                                        .setEnConnectedMode(connectedMode)
                                        .setIRtspPort(rtspPort)
                                        .setIHttpPort(httpPort)
                                        .setIMediaPPort(mediaPort)
                                        .setISDKMaport(sdkPort)
                                        .setIKeepAlivePort(keepAlivePort)
                                        .build(),
                                reply -> {}));
        result.success(resultOf(code, clientHandleArg));
    }

    /** 设置云日志 */
    @Override
    public void setCloudLog(Result<OSResultMessage> result) {
        // setCloudLog and nativeSetCloudLog call the same library function, so both channels give
        // the same result.
        result.success(resultOf(OpenSDK.setCloudLog(), null));
    }

    /** 设置云日志 */
    @Override
    public void nativeSetCloudLog(Result<OSResultMessage> result) {
        result.success(resultOf(OpenSDK.setCloudLog(), null));
    }

    /** The result of a library call that gave code: a negative code is a failure. */
    private static OSResultMessage resultOf(long code, Long connectHandle) {
        // errorCode is set even on success, where it is the code 0 or above. For code -1 the
        // result is isSuccess false, errorCode -1 and the description "OpenSDK error -1".
        OSResultMessage.Builder builder = new OSResultMessage.Builder()
                .setIsSuccess(code >= 0)
                .setErrorCode(code)
                .setConnectHandle(connectHandle);
        if (code < 0) {
            builder.setErrorDescription("OpenSDK error " + code);
        }
        return builder.build();
    }
}
