/*
 * Keeps one process-wide, bounded record of message ids and says whether an id was already seen,
 * recording it in the same step.
 */
package com.qihoo.pushsdk.message;

import java.util.LinkedHashMap;
import java.util.Map;

/** Remembers the last 200 message ids, so a message the server sends again is handled once. */
public class MessageDeduplicator {
    private static final int MAX_IDS = 200;
    private static final MessageDeduplicator instance = new MessageDeduplicator();

    /**
     * Access order (true) moves a re-seen id to the newest end, so at 201 ids the one seen least
     * recently is dropped.
     */
    private final Map<Long, Boolean> seen = new LinkedHashMap<Long, Boolean>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, Boolean> eldest) {
            return size() > MAX_IDS;
        }
    };

    public static MessageDeduplicator getInstance() {
        return instance;
    }

    public synchronized boolean isDuplicate(long id) {
        // put returns the earlier value, non-null only for a recorded id; synchronized because
        // even a hit reorders the map.
        return seen.put(id, Boolean.TRUE) != null;
    }
}
