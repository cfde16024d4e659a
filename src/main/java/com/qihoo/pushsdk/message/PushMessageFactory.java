/*
 * Builds the outgoing frames with their field keys; because setField drops nulls, a null input
 * omits that field instead of sending it.
 */
package com.qihoo.pushsdk.message;

import com.qihoo.pushsdk.config.PushConfig;
import com.qihoo.pushsdk.cx.PushClientConfig;
import com.qihoo.pushsdk.request.BindRequest;

public class PushMessageFactory {

    /**
     * Bind carries app id, device id, heartbeat interval and SDK version under app, dev, hb and v.
     */
    public static PushMessage createBind(BindRequest request, PushConfig config) {
        return new PushMessage(PushMessage.BIND)
                .setField("app", request.getAppId())
                .setField("dev", request.getDeviceId())
                .setField("hb", String.valueOf(config.getHeartbeatInterval()))
                .setField("v", PushClientConfig.getSDKVersion());
    }

    public static PushMessage createAck(String ack) {
        return new PushMessage(PushMessage.MSG_ACK).setField("ack", ack);
    }

    /** An empty alias unsets it. */
    public static PushMessage createAliasMessage(String alias) {
        // Null becomes an empty string, so the sa field is always sent.
        return new PushMessage(PushMessage.ALIAS).setField("sa", alias == null ? "" : alias);
    }

    public static PushMessage createManufacturerToken(String token) {
        return new PushMessage(PushMessage.TOKEN).setField("token", token);
    }

    public static PushMessage createPing() {
        // A ping carries no fields.
        return new PushMessage(PushMessage.PING);
    }
}
