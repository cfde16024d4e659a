/*
 * Turns a PushMessage into one length-prefixed frame and reads one back from a stream. encode
 * builds the body first so its size is known, then writes that size ahead of it. decode reads
 * fields and entries in the same sequence, so the two methods must change together.
 */
package com.qihoo.pushsdk.channel;

import com.qihoo.pushsdk.message.PushMessage;
import com.qihoo.pushsdk.message.PushMessageEntry;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * The push wire format, big-endian: int length of the rest; byte type; short field count, then
 * each key and value as modified UTF-8; short entry count, then each entry as long id, int length
 * and payload bytes.
 */
public class ChannelCodec {
    /**
     * Upper bound of 1,048,576 bytes on a frame's length and on each entry payload read back.
     */
    private static final int MAX_FRAME = 1 << 20;

    public byte[] encode(PushMessage message) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeByte(message.getType());
        // decode reads this count as unsigned, so counts from 0 to 65535 survive the trip; the
        // entry count below works the same way.
        out.writeShort(message.getFields().size());
        for (Map.Entry<String, String> field : message.getFields().entrySet()) {
            out.writeUTF(field.getKey());
            out.writeUTF(field.getValue());
        }
        out.writeShort(message.getEntries().size());
        for (PushMessageEntry entry : message.getEntries()) {
            out.writeLong(entry.getId());
            out.writeInt(entry.getPayload().length);
            out.write(entry.getPayload());
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        // The length prefix covers the body only, not its own 4 bytes. For example, a message with
        // no fields or entries has a body of 1 + 2 + 2 = 5 bytes, so the frame is 9 bytes.
        new DataOutputStream(frame).writeInt(body.size());
        body.writeTo(frame);
        return frame.toByteArray();
    }

    /** Reads one frame; throws EOFException when the peer closed the link. */
    public PushMessage decode(DataInputStream in) throws IOException {
        int length = in.readInt();
        // A zero, negative or over-limit length ends the read with an IOException before anything
        // is allocated.
        if (length <= 0 || length > MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        // readUnsignedByte yields 0 to 255; ChannelListener then picks the callback by this type.
        PushMessage message = new PushMessage(in.readUnsignedByte());
        int fields = in.readUnsignedShort();
        for (int i = 0; i < fields; i++) {
            message.setField(in.readUTF(), in.readUTF());
        }
        int entries = in.readUnsignedShort();
        for (int i = 0; i < entries; i++) {
            long id = in.readLong();
            int size = in.readInt();
            if (size < 0 || size > MAX_FRAME) {
                throw new IOException("bad entry length " + size);
            }
            byte[] payload = new byte[size];
            // readFully blocks until all size bytes arrive, or throws EOFException if the stream
            // ends first.
            in.readFully(payload);
            message.getEntries().add(new PushMessageEntry(id, payload));
        }
        return message;
    }
}
