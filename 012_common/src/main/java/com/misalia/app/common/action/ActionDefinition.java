package com.misalia.app.common.action;

/**
 * An action that a document spec's trigger can run, under the name that the action tables of the
 * document-spec editors give it (the same as {@link ActionItem}).
 */
public interface ActionDefinition extends ActionItem {
}
