package com.misalia.app.common.document;

/**
 * A document spec as the Contributor's action tab edits it: its triggers ({@link DocumentSpec} is
 * one).
 */
public interface ActionDocument {

    Triggers getActionList();
}
