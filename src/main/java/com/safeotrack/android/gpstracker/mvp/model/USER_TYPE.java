package com.safeotrack.android.gpstracker.mvp.model;

/**
 * The kind of user that getUsersByType lists; it travels as the userType query value.
 */
public enum USER_TYPE {
    MANAGER
}
