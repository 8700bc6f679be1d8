package com.misalia.app.api.model.entity;

/**
 * A template of a document page.
 */
public interface TemplateModel {
}
