package com.misalia.app.document.model;

/**
 * Marker interface
 */
public interface Marker {
}
