package com.misalia.app.common.ui;

/**
 * A section of a document spec that a spec editor shows (its default settings, parameters,
 * import, export, report format or actions): chosen or not.
 */
public interface SpecSection {

    /** Whether the section is the one chosen. */
    boolean isSelected();

    /** Chooses the section. */
    void select();
}
