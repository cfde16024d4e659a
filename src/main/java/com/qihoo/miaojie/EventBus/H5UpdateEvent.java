/*
 * Parent type of the two update events, progress and finish. Each is an interface, so any class
 * implementing it can be posted.
 */
package com.qihoo.miaojie.EventBus;

/**
 * Events H5UpdateHelper posts on the default EventBus while it downloads and installs an H5 package.
 */
public interface H5UpdateEvent {

    /** Bytes of the package read so far, and its whole size (-1 when the server gives none). */
    interface DownloadProgressEvent extends H5UpdateEvent {
        long getDownloadedSize();

        long getTotalSize();
    }

    interface FinishEvent extends H5UpdateEvent {
        boolean isUpdateSuccess();
    }
}
