/*
 * Immutable request carrying scope, initial and maximum heap sizes, and language as strings.
 */
package com.misalia.rest.api.entity;

public record ApproveRequest(
        String scope,
        String initialHeapSize,
        String maxHeapSize,
        String language
) {
}
