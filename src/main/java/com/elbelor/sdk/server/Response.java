/*
 * Immutable holder for a fetched response body as text.
 */
package com.elbelor.sdk.server;

public class Response {

    private final String body;

    public Response(String body) {
        this.body = body;
    }

    public String body() {
        return body;
    }
}
