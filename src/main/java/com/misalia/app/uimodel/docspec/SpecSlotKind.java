/*
 * What the spec editor has selected: an axis spec, a cell slot or a settings tab.
 */
package com.misalia.app.uimodel.docspec;

enum SpecSlotKind {
    AXIS_ELEMENT_SPEC,
    CELL_SPEC_SLOT,
    DEFAULT_SETTING,
    PARAMETER_SPECS,
    IMPORT_SPEC,
    EXPORT_SPEC,
    REPORT_FORMAT,
    ACTIONS
}
