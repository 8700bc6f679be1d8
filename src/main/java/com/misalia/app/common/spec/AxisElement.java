package com.misalia.app.common.spec;

/**
 * An element of a document spec's axis as the spec editor edits it: of its kind, holding
 * elements under it where it may, and taken out of its axis where it may.
 */
public interface AxisElement {

    AxisElementKind getKind();

    /** Whether an element may be added under this one. */
    boolean canAddChild();

    void addChild(AxisElement child);

    /** Whether the element may be taken out of its axis. */
    boolean isRemovable();

    /** Takes the element out of its axis. */
    void remove();
}
