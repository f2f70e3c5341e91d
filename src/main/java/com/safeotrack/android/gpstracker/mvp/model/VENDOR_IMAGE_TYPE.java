package com.safeotrack.android.gpstracker.mvp.model;

/**
 * Which vendor image uploadVendorImage replaces; it travels as the imageType query value.
 */
public enum VENDOR_IMAGE_TYPE {
    ICON
}
