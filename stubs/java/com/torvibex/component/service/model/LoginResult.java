// Stand-in for the account server's client library: the answer to a log-in.
package com.torvibex.component.service.model;

import com.torvibex.component.service.api.ResponseCode;

import java.util.List;

/**
 * The answer to a log-in: its code and, on success, the user and the account's products
 */
public class LoginResult {
    private final ResponseCode code;
    private final UserAccount user;
    private final List<Product> products;
    private final ServiceError error;

    public LoginResult(ResponseCode code, UserAccount user, List<Product> products, ServiceError error) {
        this.code = code;
        this.user = user;
        this.products = products;
        this.error = error;
    }

    public ResponseCode getCode() {
        return code;
    }

    public UserAccount getUser() {
        return user;
    }

    public List<Product> getProducts() {
        return products;
    }

    /** Null unless the call failed with details. */
    public ServiceError getError() {
        return error;
    }
}
