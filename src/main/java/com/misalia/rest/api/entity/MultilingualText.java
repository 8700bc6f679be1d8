/*
 * Immutable text value with one string per language, in the ja and en components.
 */
package com.misalia.rest.api.entity;

public record MultilingualText(String ja, String en) {
}
