/*
 * Callbacks for a connection's lifecycle, each kind of received reply and each sent request,
 * generic over the frame type T; the send callbacks also carry a canceled flag alongside the
 * frame.
 */
package com.qihoo.pushsdk.observer;

import java.nio.channels.SocketChannel;

/** Events of one push connection, as the channel decodes and sends frames. */
public interface PushMessageListener<T> {
    void onConnected(SocketChannel socketChannel);

    void onDisconnected();

    void onRecvMessage(T message);

    void onRecvPong(T pong);

    void onRecvBindAck(T bindAck);

    void onRecvUnbindAck(T unbindAck);

    void onRecvAliasAck(T aliasAck);

    void onRecvManufacturerTokenAck(T tokenAck);

    void onSendPing(T ping, boolean canceled);

    void onSendBind(T bind, boolean canceled);

    void onSendUnBind(T unbind, boolean canceled);

    void onSendMsgAck(T ack, boolean canceled);
}
