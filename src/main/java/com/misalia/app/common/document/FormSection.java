package com.misalia.app.common.document;

import com.misalia.app.common.spec.WatermarkSpec;
import com.misalia.basis.util.collection.ObservableList;
import com.misalia.basis.util.collection.Pool;

/**
 * A cell spec as the Contributor's cell panel edits it ({@link CellSpec} is one): where it takes
 * its settings from, column or row, and its drill-down cases; with its value settings (the form)
 * and its validation rules.
 */
public interface FormSection {

    ArbitrationRule getAttributes();

    BlockList getExtras();

    ValueSpec getPovSpec();

    Pool<? extends ValidationRule> getRules();

    default DimensionSettings getDimensions() {
        return getAttributes();
    }

    default CaseEntryHolder getCases() {
        return getExtras();
    }

    /** The cell's value settings, as the cell panel's value form edits them. */
    default WatermarkSpec getForm() {
        return getPovSpec();
    }

    /** The validation rules, as the cell panel's rule list edits them (the rules' own list). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default ObservableList<ValidationRule> getValidationRules() {
        return (ObservableList) getRules();
    }
}
