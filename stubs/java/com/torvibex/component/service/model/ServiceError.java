// Stand-in for the account server's client library: what went wrong with a call.
package com.torvibex.component.service.model;

/**
 * The details of a failed call
 */
public class ServiceError {
    private final Object details;

    public ServiceError(Object details) {
        this.details = details;
    }

    public Object getDetails() {
        return details;
    }
}
