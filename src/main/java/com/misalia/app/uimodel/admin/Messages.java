package com.misalia.app.uimodel.admin;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.MessageSource;

/**
 * The messages of the application file tasks (create, restore, backup), by code, from this
 * package's bundle.
 */
final class Messages {

	static final MessageSource BUNDLE = new BundleMessageRegistry(Messages.class.getPackage().getName());

	private Messages() {
	}
}
