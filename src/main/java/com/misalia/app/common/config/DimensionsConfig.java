package com.misalia.app.common.config;

import com.misalia.app.common.document.ArbitrationRule;
import com.misalia.app.common.document.BlockList;
import com.misalia.app.common.document.ValueSpec;
import com.misalia.app.common.spec.CaseList;
import com.misalia.app.common.spec.PositionSettings;
import com.misalia.app.common.spec.WatermarkSpec;

/**
 * A cell spec as the document-spec editor's cell panel edits it ({@code document.CellSpec} is one):
 * its value settings, where it takes its settings from (column or row) and its drill-down cases.
 */
public interface DimensionsConfig {

    ValueSpec getPovSpec();

    ArbitrationRule getAttributes();

    BlockList getExtras();

    /** The cell's validation rules. */
    com.misalia.basis.util.collection.Pool<? extends com.misalia.app.common.spec.ValidationRule> getRules();

    /** The validation rules, as the cell editor's rule panel edits them. */
    @SuppressWarnings("rawtypes")
    default com.misalia.basis.util.collection.Pool getNameConfig() {
        return getRules();
    }

    default WatermarkSpec getUnitConfig() {
        return getPovSpec();
    }

    default PositionSettings getDimensionConfig() {
        return getAttributes();
    }

    /** The drill-down cases. */
    default CaseList getColumnConfig() {
        return getExtras();
    }
}
