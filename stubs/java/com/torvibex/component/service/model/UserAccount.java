// Stand-in for the account server's client library: the logged-in user.
package com.torvibex.component.service.model;

import com.torvibex.component.service.ServiceEnvironment;

/**
 * The user of the account, kept in the app's store; a null login means nobody is logged in
 */
public class UserAccount {
    private final String login;
    private final String secret;

    public UserAccount(String login, String secret) {
        this.login = login;
        this.secret = secret;
    }

    /** The stored user; its login is null when none is stored. */
    public static UserAccount load(ServiceEnvironment environment) {
        return new UserAccount(environment.getValue("login"), environment.getValue("secret"));
    }

    /** Stores the user; a null login or secret removes the stored one. */
    public void save(ServiceEnvironment environment) {
        environment.putValue("login", login);
        environment.putValue("secret", secret);
    }

    public String getLogin() {
        return login;
    }

    public String getSecret() {
        return secret;
    }
}
