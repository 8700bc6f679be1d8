package com.misalia.app.api.model.form;

/**
 * The source that binds a field label.
 */
public interface LabelSource {
}
