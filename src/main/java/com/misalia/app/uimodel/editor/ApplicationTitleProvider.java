/*
 * Derives the window title from the owner: a placeholder while logged out or with no application,
 * otherwise the application key followed by flags for view-only and restricted access.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ObservableValue;
import com.misalia.basis.util.text.TextUtil;

final class ApplicationTitleProvider
		implements ObservableValue<String> {

	final ApplicationModel owner;

	ApplicationTitleProvider(
			ApplicationModel owner) {
		this.owner = owner;
	}

	public void onTitleChanged(
			String text) {
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	/**
	 * Example: an application that is both view-only and restricted gives "KEY (View-only,
	 * Admin-only)", one that is only restricted gives "KEY (Admin-only)", and one with neither
	 * flag gives just "KEY".
	 */
	public String getTitle() {
		if (!this.owner.isLoggedIn())
			return "(Not logged in.)";

		if (!this.owner.hasApplication())
			return "(No application selected.)";

		StringBuilder sb = new StringBuilder();

		if (this.owner.currentApplication.viewOnly) {
			this.appendFlag(sb, "View-only");
		}
		if (this.owner.currentApplication.restricted) {
			this.appendFlag(sb, "Admin-only");
		}
		// The closing parenthesis is added once, and only when at least one flag opened the list.
		if (sb.length() > 0)
			sb.append(")");

		return TextUtil.asString(
				this.owner.getCurrentAppKey())
				+ sb.toString();
	}

	/**
	 * The first flag opens " (" and any later flag is joined with ", ".
	 */
	private void appendFlag(StringBuilder sb, String flag) {
		if (sb.length() == 0)
			sb.append(" (");
		else
			sb.append(", ");

		sb.append(flag);
	}

	/**
	 * Writes are dropped, since onTitleChanged does nothing; isEditable reports false to match.
	 */
	public void setValue(String value) {
		this.onTitleChanged(value);
	}

	public String getValue() {
		return this.getTitle();
	}
}
