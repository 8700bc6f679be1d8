/*
 * Kinds of selectable part in the spec editor; SpecEditorModel keeps one, or null.
 */
package com.misalia.app.uimodel.documentform;

enum SpecKind {
    AXIS_ELEMENT_SPEC,
    CELL_SPEC_SLOT,
    DEFAULT_SETTING,
    PARAMETER_SPECS,
    IMPORT_SPEC,
    EXPORT_SPEC,
    REPORT_FORMAT,
    ACTIONS
}
