/*
 * Immutable result of an approve call holding a single boot URI string.
 */
package com.misalia.rest.api.entity;

public record ApproveResponse(String bootUri) {
}
