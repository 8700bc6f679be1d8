package com.misalia.app.domain.admin.state;

/**
 * What the Manager is doing: NORMAL while no page holds unsaved edits, EDITING while one does.
 */
public enum EditMode {
    NORMAL,
    EDITING
}
