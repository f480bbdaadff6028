// Stand-in for the account server's client library: the answers of the server.
package com.torvibex.component.service.api;

/**
 * The outcome of a call to the account server
 */
public enum ResponseCode {
    OK,
    /** the login or the password is empty: nothing is sent */
    PRE_SEND_INVALID_USER_DATA,
    HTTP_CODE_401_UNAUTHORIZED_LOGIN,
    HTTP_CODE_401_UNAUTHORIZED_PASSWORD,
    HTTP_CODE_403_FORBIDDEN_DEVICE_LIMIT,
    /** no network connection */
    NETWORK_UNAVAILABLE
}
