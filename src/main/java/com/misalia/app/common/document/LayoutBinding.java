package com.misalia.app.common.document;

/**
 * The document that a form's layout editor edits (a {@link WatermarkDocument}).
 */
public interface LayoutBinding extends WatermarkDocument {
}
