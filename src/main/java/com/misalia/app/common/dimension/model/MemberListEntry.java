package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * A member as a member list shows it: its level, its label and its name.
 */
public interface MemberListEntry {

	/** The level below the list's first members. */
	int getLevel();

	Label label();

	/** The member's name in its languages, or null. */
	LocalizedString getDescription();
}
