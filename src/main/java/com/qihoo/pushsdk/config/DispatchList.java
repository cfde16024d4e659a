/*
 * Copies the given addresses into its own list at construction; a call with no arguments gives an
 * empty list.
 */
package com.qihoo.pushsdk.config;

import java.util.ArrayList;
import java.util.List;

/** The push server addresses ("host:port") a config load handed out. */
public class DispatchList {
    private final List<String> addresses = new ArrayList<>();

    public DispatchList(String... addresses) {
        for (String address : addresses) {
            this.addresses.add(address);
        }
    }
}
