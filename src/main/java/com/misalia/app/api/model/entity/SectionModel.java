package com.misalia.app.api.model.entity;

/**
 * A section of fiscal labels.
 */
public interface SectionModel {
}
