/*
 * Holds a set of Roles whose granted contents depend on one design role: the first role in
 * iteration order that allows design. parse builds a set from comma-separated names. withRole
 * returns a new RoleSet with a role granted or revoked under that rule and never changes this
 * instance. contains, hasAdminRights, equals and hashCode all read the same set.
 */
package com.misalia.app.ledger.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public final class RoleSet implements Serializable {

	private static final Set<Role> NO_ROLES =
			Collections.emptySet();

	public static final RoleSet NONE =
			new RoleSet(NO_ROLES);

	public static final RoleSet parse(String text) {

		// A null text gives null, not NONE. An empty or all-comma text gives an empty set.
		if(text == null) {
			return null;
		}

		String[] levels = SPLITTER.split(text);

		Set<Role> roles = new TreeSet<Role>();

		for(String r : levels) {

			// Names are trimmed and upper-cased, so " designer ,view_only" yields DESIGNER and
			// VIEW_ONLY. An unknown name makes Role.valueOf throw IllegalArgumentException.
			r = r.trim().toUpperCase();
			if(r.length() == 0) {
				continue;
			}

			roles.add(Role.valueOf(r));
		}

		return new RoleSet(roles);
	}

	private RoleSet(Set<Role> roles) {
		this.roles = roles;
	}

	public RoleSet withRole(Role r, boolean hasRole) {

		Set<Role> newRoles =
				new TreeSet<Role>();

		// Example: granting LOG_MANAGER to {ADMINISTRATOR, USER_MANAGER} keeps ADMINISTRATOR,
		// which allows management, and yields {ADMINISTRATOR, USER_MANAGER, LOG_MANAGER}. Granting
		// it to {VIEW_ONLY} yields just {VIEW_ONLY}, and granting DESIGNER to {VIEW_ONLY} yields
		// {DESIGNER}, since the loop skips design roles.
		if(hasRole) {

			Role designRole =
					findDesignRole(this.roles);

			if(r.allowsDesign()) {
				designRole = r;
			}

			// without a design role nothing is granted; other roles are kept only if it allows management
			if(designRole != null) {

				newRoles.add(designRole);

				if(designRole.allowsManage()) {

					newRoles.add(r);

					for(Role e : this.roles) {
						if(e.allowsDesign()) {
							continue;
						}
						newRoles.add(e);
					}
				}
			}
		}
		else {
			// Revoking drops r, then clears everything if no design role is left, or keeps only
			// the design role if that role cannot manage. Removing ADMINISTRATOR from
			// {ADMINISTRATOR, USER_MANAGER} therefore gives an empty set.
			newRoles.addAll(this.roles);
			newRoles.remove(r);

			Role designRole =
					findDesignRole(newRoles);

			if(designRole == null) {
				newRoles.clear();
			}
			else if(!designRole.allowsManage()) {
				newRoles = new HashSet<Role>();
				newRoles.add(designRole);
			}
		}

		return new RoleSet(newRoles);
	}

	public boolean contains(Role role) {
		return roles.contains(role);
	}

	public boolean hasAdminRights(Role role) {

		// A design-capable argument always passes. Otherwise the answer depends on this set's
		// first design role, so LOG_MANAGER on {VIEW_ONLY} is false and on {ADMINISTRATOR} is
		// true.
		if(role == null) {
			return false;
		}

		if(role.allowsDesign()) {
			return true;
		}

		Role designRole =
				findDesignRole(this.roles);

		if(designRole == null) {
			return false;
		}

		return designRole.allowsManage();
	}

	/**
	 * With the TreeSets built here, iteration follows enum order, so DESIGNER is found before
	 * ADMINISTRATOR and VIEW_ONLY. The method returns null when no role allows design.
	 */
	private static Role findDesignRole(Set<Role> roles) {

		Role designRole = null;

		for(Role r : roles) {
			if(r.allowsDesign()) {
				designRole = r;
				break;
			}
		}

		return designRole;
	}

	public String toString() {

		StringBuilder sb = new StringBuilder();

		int index = 0;
		for(Role r : roles) {

			if(index > 0) {
				sb.append(',');
			}

			sb.append(r);

			++index;
		}

		return sb.toString();
	}

	public boolean equals(Object obj) {

		if(this == obj) {
			return true;
		}

		if(!(obj instanceof RoleSet)) {
			return false;
		}

		RoleSet that = (RoleSet)obj;

		if(!(this.roles.equals(that.roles))) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		return this.roles.hashCode();
	}

	private final Set<Role> roles;
	private static final Pattern SPLITTER = Pattern.compile(",");
}
