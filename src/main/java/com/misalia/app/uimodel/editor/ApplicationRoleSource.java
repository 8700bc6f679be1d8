/*
 * Backs the sign-in table: the node is the command bus's account, the rows are the owner's roles,
 * and inserting an item signs in through selectApplication, with the value cast to UserRole.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.data.model.session.UserRole;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.auth.Credentials;

import java.util.List;

class ApplicationRoleSource implements TableModelSource {

	final ApplicationModel owner;

	ApplicationRoleSource(ApplicationModel owner) {
		this.owner = owner;
	}

	@Override
	public AccountStore getNode() {
		return this.owner.getCommandBus().getAccount();
	}

	@Override
	public List getChildren() {
		return this.owner.listRoles();
	}

	@Override
	public void insertItem(
			AccountStore node,
			Credentials table,
			int index,
			Object value,
			boolean filter) {
		this.owner.selectApplication(
				node,
				table,
				index,
				(UserRole)value,
				filter);
	}

	/**
	 * Expanded while the license is valid, or while no one is logged in.
	 */
	@Override
	public boolean isExpanded() {
		return this.owner.isLicenseValid()
				|| !this.owner.isLoggedIn();
	}

	/**
	 * A role fixed by the command bus wins over the saved one; loadRole yields null when no role's
	 * name matches the stored name.
	 */
	@Override
	public UserRole getOwner() {
		return this.owner.getCommandBus().getFixedRole() == null
				? this.owner.loadRole()
				: (UserRole) this.owner.getCommandBus().getFixedRole();
	}

	/**
	 * Selectable only when the command bus fixes a role.
	 */
	@Override
	public boolean isSelectable() {
		return this.owner.getCommandBus().getFixedRole() != null;
	}
}
