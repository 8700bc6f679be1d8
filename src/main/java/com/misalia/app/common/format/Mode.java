package com.misalia.app.common.format;

/**
 * Display mode of a document.
 */
public interface Mode {
}
