package com.misalia.app.api.model.form;

/**
 * An item of content that fields, sections and permissions refer to.
 */
public interface ContentItem {
}
