/*
 * Each connection owns one daemon reader thread and shares one static daemon timer thread with
 * every other connection. The state flags are volatile so the reader, the timer and callers agree
 * on them. connected flips once the socket connects, and closed flips on close() and silences
 * every later callback, including pending timeouts. Timeouts are kept per event id, so a new wait
 * with an id already pending replaces the earlier one.
 */
package com.qihoo.pushsdk.connection;

import com.qihoo.pushsdk.channel.ChannelCodec;
import com.qihoo.pushsdk.channel.ChannelListener;
import com.qihoo.pushsdk.message.PushMessage;
import com.qihoo.pushsdk.timeout.ResponseTimeOutManager;
import com.qihoo.pushsdk.timeout.TimeOutEvent;
import com.qihoo.pushsdk.utils.LogUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One TCP link to the push server. connect() returns at once; a reader thread connects, reports
 * onConnected, then decodes frames until the link ends and reports onDisconnected. Nothing is
 * reported after close(). It also keeps the link's reply timeouts.
 */
public class PushConnection implements ResponseTimeOutManager {
    private static final String TAG = "PushConnection";
    /**
     * One timer thread for all connections; it is a daemon, so it never keeps the process alive.
     */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "push-timeout");
        t.setDaemon(true);
        return t;
    });

    private final ChannelListener listener;
    private final ChannelCodec codec;
    /**
     * Pending waits by event id, guarded by the map's own lock because the timer thread removes
     * entries as they fire.
     */
    private final Map<String, ScheduledFuture<?>> timeouts = new HashMap<>();
    /**
     * Set by connect() and read by close() from any thread to shut the socket.
     */
    private volatile SocketChannel channel;
    /**
     * Set once the socket connects and never reset in this class; after that, a new connect wait
     * is skipped.
     */
    private volatile boolean connected;
    private volatile boolean closed;

    public PushConnection(ChannelListener listener, ChannelCodec codec) {
        this.listener = listener;
        this.codec = codec;
    }

    public void connect(final InetSocketAddress address) throws IOException {
        final SocketChannel socketChannel = SocketChannel.open();
        // The channel is stored before the thread starts, so a close() right after connect() shuts
        // this socket and unblocks the reader.
        channel = socketChannel;
        Thread reader = new Thread(() -> run(socketChannel, address), "push-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void run(SocketChannel socketChannel, InetSocketAddress address) {
        try {
            // A blocking connect on the reader thread. A failure throws and leads to
            // onDisconnected below, so onDisconnected can come without an earlier onConnected.
            socketChannel.connect(address);
            connected = true;
            // A close() during the connect wins: nothing is reported and the read loop never
            // starts.
            if (closed) {
                return;
            }
            listener.onConnected(socketChannel);
            DataInputStream in = new DataInputStream(Channels.newInputStream(socketChannel));
            while (!closed) {
                // Blocks until a whole frame is read. close() shuts the channel, which makes this
                // read throw and ends the loop.
                PushMessage message = codec.decode(in);
                LogUtils.d(TAG, "recv type " + message.getType());
                // Checked again because close() may have run while decode was blocked.
                if (!closed) {
                    listener.onReceived(message);
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "link ended: " + e);
        }
        // Only a link that ended by itself, such as an EOFException from the peer or a bad frame,
        // cleans up and reports; after an explicit close() the listener hears nothing.
        if (!closed) {
            close();
            listener.onDisconnected();
        }
    }

    public void send(SocketChannel socketChannel, PushMessage message) throws IOException {
        // A null channel or a closed connection fails at once with an IOException.
        if (socketChannel == null || closed) {
            throw new IOException("not connected");
        }
        ByteBuffer buffer = ByteBuffer.wrap(codec.encode(message));
        // Encoding happens outside the lock. The lock only keeps two senders' frames from
        // interleaving on the socket, and the loop repeats because one write may take only part of
        // the buffer.
        synchronized (this) {
            while (buffer.hasRemaining()) {
                socketChannel.write(buffer);
            }
        }
        LogUtils.d(TAG, "sent type " + message.getType());
        // onSent runs on the caller's thread after all bytes have been handed to the socket.
        listener.onSent(message);
    }

    public void close() {
        // The flag is set first so the reader and timer threads see it before the socket closes
        // under them.
        closed = true;
        clear();
        SocketChannel c = channel;
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void addTimeOutEvent(final TimeOutEvent event) {
        final String id = event.getEventId();
        // A connect that already finished needs no wait.
        if (closed || (connected && String.valueOf(TimeOutEvent.CONNECT_EVENT_ID).equals(id))) {
            return;
        }
        // An older wait for the same id is cancelled and replaced, so each id has at most one
        // pending timeout.
        synchronized (timeouts) {
            ScheduledFuture<?> old = timeouts.remove(id);
            if (old != null) {
                old.cancel(false);
            }
            // On firing, the entry is dropped and the callback runs on the shared timer thread
            // with true as the second argument, unless the connection was closed meanwhile.
            timeouts.put(id, timer.schedule(() -> {
                synchronized (timeouts) {
                    timeouts.remove(id);
                }
                if (!closed) {
                    event.getCallback().onTimeOut(id, true);
                }
            }, event.getTimeout(), TimeUnit.MILLISECONDS));
        }
    }

    @Override
    public void removeTimeOutEvent(String eventId) {
        synchronized (timeouts) {
            // Removing an id that is not pending does nothing.
            ScheduledFuture<?> future = timeouts.remove(eventId);
            if (future != null) {
                future.cancel(false);
            }
        }
    }

    /** A reply (type n + 1) ends the wait of its request (type n). */
    @Override
    public void onResponse(PushMessage response) {
        // For example, a reply of type 5 clears the wait stored under "4", since ids are request
        // types written as decimal strings.
        removeTimeOutEvent(String.valueOf(response.getType() - 1));
    }

    @Override
    public void clear() {
        // cancel(false) lets a task that is already running finish; because close() calls this,
        // such a task then sees closed and skips its callback.
        synchronized (timeouts) {
            for (ScheduledFuture<?> future : timeouts.values()) {
                future.cancel(false);
            }
            timeouts.clear();
        }
    }
}
