package com.misalia.basis.content.items;

import java.util.Locale;

/**
 * An object with a name in several languages that a form edits: the locales its name is edited in,
 * whether it may be edited now, and whether a change of it is still pending, which locks the form.
 */
public interface Named extends com.misalia.basis.model.entry.Named {

	Locale[] getLocales();

	boolean isEnabled();

	boolean hasPendingChange();
}
