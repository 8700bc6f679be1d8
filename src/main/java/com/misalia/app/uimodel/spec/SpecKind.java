package com.misalia.app.uimodel.spec;

/**
 * What a spec editor shows of its document spec: one of its sections, an axis element or a cell
 * slot.
 */
enum SpecKind {
    DEFAULT_SETTING,
    PARAMETER_SPECS,
    IMPORT_SPEC,
    EXPORT_SPEC,
    REPORT_FORMAT,
    ACTIONS,
    AXIS_ELEMENT_SPEC,
    CELL_SPEC_SLOT
}
