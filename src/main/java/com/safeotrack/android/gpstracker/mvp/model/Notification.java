package com.safeotrack.android.gpstracker.mvp.model;

/**
 * Only the id is read here: the client puts it in the path of the call that names this record.
 */
public class Notification {
    private long id;

    public long getId() {
        return id;
    }
}
