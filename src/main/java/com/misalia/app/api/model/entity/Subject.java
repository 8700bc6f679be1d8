package com.misalia.app.api.model.entity;

/**
 * The subjects a template may be about; a template offers all of them.
 */
public enum Subject {
}
