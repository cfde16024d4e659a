/*
 * Stand-in for the push server the push client (com.qihoo.pushsdk) connects to. Plain JDK, loopback
 * only. It speaks the client's frame format (see com.qihoo.pushsdk.channel.ChannelCodec): answers
 * bind, ping, unbind, token and alias; records acks; and pushes messages to a bound device.
 */
package com.qihoo.pushsdk.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PushServer implements AutoCloseable {
    private final ServerSocket serverSocket;
    private final Map<String, Client> bound = new ConcurrentHashMap<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    /** Bound device ids and the app ids they bound for, in bind order. */
    public final List<String> bindLog = new CopyOnWriteArrayList<>();
    public final List<String> bindApps = new CopyOnWriteArrayList<>();
    public final List<String> acks = new CopyOnWriteArrayList<>();
    public final AtomicInteger pings = new AtomicInteger();
    public volatile boolean answerPings = true;

    public PushServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(this::acceptLoop, "push-server");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Pushes one message entry (id, JSON payload) to a bound device, asking for an ack. */
    public void push(String deviceId, long id, String payload) throws IOException {
        Client client = bound.get(deviceId);
        if (client == null) {
            throw new IOException("device not bound: " + deviceId);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("ack", String.valueOf(id));
        client.send(4, fields, id, payload.getBytes(StandardCharsets.UTF_8));
    }

    /** Drops every link, as a server restart would. */
    public void dropAll() {
        for (Client client : clients) {
            client.close();
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        dropAll();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Client client = new Client(serverSocket.accept());
                clients.add(client);
                Thread reader = new Thread(client::readLoop, "push-server-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private class Client {
        private final Socket socket;
        private final DataOutputStream out;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    in.readInt();
                    int type = in.readUnsignedByte();
                    Map<String, String> fields = new LinkedHashMap<>();
                    int count = in.readUnsignedShort();
                    for (int i = 0; i < count; i++) {
                        fields.put(in.readUTF(), in.readUTF());
                    }
                    int entries = in.readUnsignedShort();
                    for (int i = 0; i < entries; i++) {
                        in.readLong();
                        in.readFully(new byte[in.readInt()]);
                    }
                    handle(type, fields);
                }
            } catch (IOException e) {
                close();
            }
        }

        private void handle(int type, Map<String, String> fields) throws IOException {
            Map<String, String> reply = new LinkedHashMap<>();
            switch (type) {
                case 0: // ping
                    pings.incrementAndGet();
                    if (answerPings) {
                        send(1, reply, 0, null);
                    }
                    break;
                case 2: // bind
                    String device = fields.get("dev");
                    bound.put(device, this);
                    bindApps.add(fields.get("app"));
                    bindLog.add(device);
                    reply.put("r", device == null || device.isEmpty() ? "1" : "0");
                    send(3, reply, 0, null);
                    break;
                case 5: // message ack
                    acks.add(fields.get("ack"));
                    break;
                case 6: // unbind
                    bound.values().remove(this);
                    send(7, reply, 0, null);
                    break;
                case 8: // maker token
                    send(9, reply, 0, null);
                    break;
                case 17: // alias
                    reply.put("sa", fields.get("sa"));
                    reply.put("f", "0");
                    send(17, reply, 0, null);
                    break;
                default:
                    break;
            }
        }

        synchronized void send(int type, Map<String, String> fields, long entryId, byte[] payload) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream frame = new DataOutputStream(body);
            frame.writeByte(type);
            frame.writeShort(fields.size());
            for (Map.Entry<String, String> field : fields.entrySet()) {
                frame.writeUTF(field.getKey());
                frame.writeUTF(field.getValue());
            }
            frame.writeShort(payload == null ? 0 : 1);
            if (payload != null) {
                frame.writeLong(entryId);
                frame.writeInt(payload.length);
                frame.write(payload);
            }
            out.writeInt(body.size());
            body.writeTo(out);
            out.flush();
        }

        void close() {
            bound.values().remove(this);
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Runs the stand-in on the port the manifest names (7077), or the one given. */
    public static void main(String[] args) throws Exception {
        PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 7077);
        System.out.println("push stand-in on 127.0.0.1:" + server.getPort());
        int seen = 0;
        while (true) {
            Thread.sleep(500);
            for (; seen < server.bindLog.size(); seen++) {
                System.out.println("bound " + server.bindLog.get(seen));
            }
        }
    }
}
