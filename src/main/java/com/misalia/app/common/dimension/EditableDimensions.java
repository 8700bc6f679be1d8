package com.misalia.app.common.dimension;

/**
 * Opens edits of dimensions.
 */
public final class EditableDimensions {

    private EditableDimensions() {
    }

    /** An edit seeded with the name, under the config; only an editable one takes changes. */
    public static EditableDimension create(String name, DimensionConfig config, boolean editable) {
        return new EditableDimension(name, config, editable);
    }
}
