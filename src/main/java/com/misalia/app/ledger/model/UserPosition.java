/*
 * Lists three user positions, each with localized display text and an administrative flag.
 * fromName maps a name to a constant: it returns null for null and rethrows an unknown name as an
 * InvalidValueException with a bundled message. checkPermission throws AccessDeniedException when
 * a RoleSet lacks the roles a position needs.
 */
package com.misalia.app.ledger.model;

import com.misalia.basis.lang.InvalidValueException;
import com.misalia.basis.security.AccessDeniedException;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.ui.Displayable;

import java.io.Serializable;
import java.util.Locale;

public enum UserPosition implements Displayable, Serializable {

	DESIGNER("ja;\u8a2d\u8a08\u8005;en;Designer", true),
	ADMINISTRATOR("ja;\u7ba1\u7406\u8005;en;Administrator", true),
	CONTRIBUTOR("ja;\u696d\u52d9\u5b9f\u884c\u62c5\u5f53\u8005;en;Contributor", false),;

	UserPosition(String text, boolean administrative) {
		this.text = new LocalizedText(text);
		this.administrative = administrative;
	}

	public static UserPosition fromName(String name) {

		if(name == null) {
			return null;
		}

		// valueOf matches constant names exactly and case-sensitively, so "designer" fails here.
		try {
			return valueOf(name);
		}
		catch(RuntimeException rx) {
			throw new InvalidValueException(Messages.BUNDLE.format("003", new Object[]{name}));
		}
	}

	public boolean isAdministrative() {
		return administrative;
	}

	public String getText(Locale locale) {
		return text.getText(locale);
	}

	public void checkPermission(RoleSet roles) {
		checkPermission(roles, true);
	}

	public void checkPermission(RoleSet roles, boolean hintUser) {

		// DESIGNER needs Role.DESIGNER, and ADMINISTRATOR accepts DESIGNER or ADMINISTRATOR.
		// CONTRIBUTOR matches no case and passes every RoleSet, while hintUser only chooses which
		// message key is used.
		switch(this) {

			case DESIGNER :
				if(!roles.contains(Role.DESIGNER)) {
					throw new AccessDeniedException(Messages.BUNDLE.get(hintUser ? "001" : "004"));
				}
				break;

			case ADMINISTRATOR :
				if(!(roles.contains(Role.DESIGNER) || roles.contains(Role.ADMINISTRATOR))) {
					throw new AccessDeniedException(Messages.BUNDLE.get(hintUser ? "002" : "005"));
				}
				break;
		}
	}

	private final LocalizedText text;
	private final boolean administrative;
}
