package com.safeotrack.android.gpstracker.mvp.model;

/**
 * The app's name and package name, which getAppInfo sends as its query.
 */
public class AppInfoRequest {
    private final String name;
    private final String packageName;

    public AppInfoRequest(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
