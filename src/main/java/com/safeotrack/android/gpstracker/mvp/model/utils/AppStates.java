package com.safeotrack.android.gpstracker.mvp.model.utils;

/**
 * Handed on as it is: this layer reads none of its fields.
 */
public class AppStates {
}
