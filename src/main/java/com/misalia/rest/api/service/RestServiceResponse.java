/*
 * Immutable pair of a body and a status code. ok() fixes the code at 200, while status() accepts
 * any code, such as 400.
 */
package com.misalia.rest.api.service;

public record RestServiceResponse<T>(T data, int statusCode) {
    public static <T> RestServiceResponse<T> ok(T data) {
        return new RestServiceResponse<T>(data, 200);
    }

    public static <T> RestServiceResponse<T> status(T data, int statusCode) {
        return new RestServiceResponse<T>(data, statusCode);
    }
}
