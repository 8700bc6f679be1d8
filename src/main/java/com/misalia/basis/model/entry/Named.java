package com.misalia.basis.model.entry;

import com.misalia.basis.label.LocalizedString;

/**
 * An object with a name in several languages.
 */
public interface Named {

	LocalizedString getName();

	void setName(LocalizedString name);
}
