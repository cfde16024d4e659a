/*
 * Pairs a message id with its raw payload bytes; the array is stored and returned as given, so
 * callers share it.
 */
package com.qihoo.pushsdk.message;

/** One message inside a push frame: its id and its JSON payload. */
public class PushMessageEntry {
    private final long id;
    private final byte[] payload;

    public PushMessageEntry(long id, byte[] payload) {
        this.id = id;
        this.payload = payload;
    }

    public long getId() {
        return id;
    }

    public byte[] getPayload() {
        return payload;
    }
}
