package com.misalia.app.common.content.model;

/**
 * How a text value is to be shown: as it stands, or formatted from its markup.
 */
public enum ContentType {
    PLAIN,
    FORMATTED
}
