/*
 * Immutable status code and message pair. ok() gives 200 "OK" and badRequest gives 400, while isOk
 * is true only for 200.
 */
package com.misalia.rest.api.entity;

public record SimpleResponse(int statusCode, String message) {

    public static SimpleResponse ok() {
        return new SimpleResponse(200, "OK");
    }

    public static SimpleResponse badRequest(String message) {
        return new SimpleResponse(400, message);
    }

    public boolean isOk() {
        return statusCode == 200;
    }
}
