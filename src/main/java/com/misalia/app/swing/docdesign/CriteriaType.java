package com.misalia.app.swing.docdesign;

/**
 * The tabs of the cell pages of the design editor, as {@link DesignTab} gives the form designer's.
 */
enum CriteriaType {
    BASIC,
    VALUE_CRITERIA,
    COLUMN_ROW_DISPLAY_RULE,
    ARBITRATION_RULE,
    VALIDATION_SPEC,
    DRILL_DOWN_SPEC,
    LOCAL_MASK,
    REFLECTION_OPTIONS,
    INPUT_CONDITION
}
