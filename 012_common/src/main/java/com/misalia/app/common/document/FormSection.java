package com.misalia.app.common.document;

/**
 * A cell spec as the Contributor's cell panel edits it ({@link CellSpec} is one): where it takes
 * its settings from, column or row, and its drill-down cases.
 */
public interface FormSection {

    ArbitrationRule getAttributes();

    BlockList getExtras();

    default DimensionSettings getDimensions() {
        return getAttributes();
    }

    default CaseEntryHolder getCases() {
        return getExtras();
    }
}
