/*
 * Immutable authorize result pairing a callback URI with a code string.
 */
package com.misalia.rest.api.entity;

public record AuthorizeResponse(String callbackUri, String code) {
}
