/*
 * Adapter between the connection and a PushMessageListener. Connect and disconnect pass straight
 * through, and each received or sent frame is routed by its type to one listener method. Types not
 * named in a switch are dropped without a call, so a new message type needs a case here to reach
 * the listener.
 */
package com.qihoo.pushsdk.channel;

import com.qihoo.pushsdk.message.PushMessage;
import com.qihoo.pushsdk.observer.PushMessageListener;

import java.nio.channels.SocketChannel;

/** Hands each decoded or sent frame to the matching listener callback by its type. */
public class ChannelListener {
    private final PushMessageListener<PushMessage> listener;

    public ChannelListener(PushMessageListener<PushMessage> listener) {
        this.listener = listener;
    }

    public void onConnected(SocketChannel channel) {
        listener.onConnected(channel);
    }

    public void onDisconnected() {
        listener.onDisconnected();
    }

    public void onReceived(PushMessage message) {
        // Received types are pong, the acks for bind, unbind, token and alias, and pushed
        // messages; alias frames go to onRecvAliasAck.
        switch (message.getType()) {
            case PushMessage.PONG:
                listener.onRecvPong(message);
                break;
            case PushMessage.BIND_ACK:
                listener.onRecvBindAck(message);
                break;
            case PushMessage.MESSAGE:
                listener.onRecvMessage(message);
                break;
            case PushMessage.UNBIND_ACK:
                listener.onRecvUnbindAck(message);
                break;
            case PushMessage.TOKEN_ACK:
                listener.onRecvManufacturerTokenAck(message);
                break;
            case PushMessage.ALIAS:
                listener.onRecvAliasAck(message);
                break;
            default:
                break;
        }
    }

    public void onSent(PushMessage message) {
        // Only ping, bind, unbind and message-ack sends are reported; any other sent type passes
        // silently.
        switch (message.getType()) {
            case PushMessage.PING:
                // Every sent notice passes false as the second argument, whatever the type.
                listener.onSendPing(message, false);
                break;
            case PushMessage.BIND:
                listener.onSendBind(message, false);
                break;
            case PushMessage.UNBIND:
                listener.onSendUnBind(message, false);
                break;
            case PushMessage.MSG_ACK:
                listener.onSendMsgAck(message, false);
                break;
            default:
                break;
        }
    }
}
