package com.safeotrack.android.gpstracker.mvp.model;

/**
 * Travels between the app and the tracking server as it is: this layer reads none of its fields.
 */
public class DeviceBaseReport {
}
