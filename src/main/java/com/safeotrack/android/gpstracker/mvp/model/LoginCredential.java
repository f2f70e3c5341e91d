package com.safeotrack.android.gpstracker.mvp.model;

/**
 * The user name and password that login sends as its form fields.
 */
public class LoginCredential {
    private final String username;
    private final String password;

    public LoginCredential(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
