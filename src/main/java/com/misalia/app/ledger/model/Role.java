/*
 * Lists the roles a user can hold, each with two fixed flags. DESIGNER and ADMINISTRATOR allow
 * both design and management, VIEW_ONLY allows design only, and the others allow neither.
 */
package com.misalia.app.ledger.model;

public enum Role {

	/**
	 * Declaration order is the enum's natural order. RoleSet's TreeSets follow it when picking the
	 * first design role, so reordering these constants changes that choice.
	 */
	DESIGNER(true, true),

	ADMINISTRATOR(true, true),
	PERSONAL_APPLICATION_MANAGER,
	USER_MANAGER,
	LICENSE_MANAGER,
	LOG_MANAGER,

	VIEW_ONLY(true, false),

	APPLICATION_SPECIFIED;

	Role() {
		this(false, false);
	}

	Role(boolean allowsDesign, boolean allowsManage) {
		this.allowsDesign = allowsDesign;
		this.allowsManage = allowsManage;
	}

	public boolean allowsDesign() {
		return allowsDesign;
	}

	public boolean allowsManage() {
		return allowsManage;
	}

	private final boolean allowsDesign;
	private final boolean allowsManage;
}
