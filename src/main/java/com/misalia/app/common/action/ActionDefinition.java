package com.misalia.app.common.action;

/**
 * An action that a document spec's trigger can run, as the action tables of the document-spec
 * editors list it: an {@link ActionItem}.
 */
public interface ActionDefinition extends ActionItem {
}
