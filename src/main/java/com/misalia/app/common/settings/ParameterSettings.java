package com.misalia.app.common.settings;

/**
 * A parameter's member list as the document-spec editor's parameter panel edits it
 * ({@code document.ParameterSpec} is one): how its members are listed and the predefined member
 * list.
 */
public interface ParameterSettings {

	ParameterMode getMode();

	void setMode(ParameterMode mode);

	/** Sets the label of the predefined member list. */
	void setItemKey(com.misalia.basis.label.Label key);

	/** The label of the member list (the item). */
	com.misalia.basis.label.Label getItemKey();

	default com.misalia.basis.label.Label getColumnKey() {
		return getItemKey();
	}

	default void setColumnKey(com.misalia.basis.label.Label key) {
		setItemKey(key);
	}
}
