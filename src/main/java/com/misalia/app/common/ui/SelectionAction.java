package com.misalia.app.common.ui;

/**
 * The action of a model that applies a selection (a key and its names) that the user made: a
 * subclass says when it is enabled and how the selection is applied, as the action base chains
 * them.
 */
public abstract class SelectionAction extends AbstractCommand {

	protected SelectionAction() {
	}
}
