package com.misalia.app.common.dimension.attribute;

import com.misalia.app.common.dimension.model.MemberType;

/**
 * How much of a dimension definition a save takes over: STANDARD takes every member up to the
 * user-defined ones, DRAFT only the template members (a draft leaves user-defined members out).
 */
public enum SaveOption {
	STANDARD(MemberType.UDEF),
	DRAFT(MemberType.TEMPLATE);

	private final MemberType level;

	SaveOption(MemberType level) {
		this.level = level;
	}

	public MemberType getLevel() {
		return level;
	}
}
