package com.misalia.app.uimodel.picker;

import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.ui.ModelContext;

/**
 * An editor page's model of one object stored on the server: it reads the object (reload) and
 * saves the edits (update), and it may be edited while its requirement is met.
 */
public abstract class AccessEditorBase extends BaseModel
{

	protected AccessEditorBase(final Condition requirement) {
		super(ModelContext.of(requirement::isMet));
	}

	/** Reads the object from the server; unsaved edits are dropped. */
	public abstract void reload();

	/**
	 * Saves the edited object on the server.
	 *
	 * @param locked whether the saved object replaces the stored one outright
	 */
	public abstract void update(boolean locked);
}
