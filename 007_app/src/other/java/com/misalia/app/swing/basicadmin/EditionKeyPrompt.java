/*
 * Asks the user for an edition key in an input dialog, prefilled with the text UrlEncoder.encode
 * gives for a starting key, and parses the returned text into a key.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.util.function.UrlEncoder;
import com.misalia.basis.util.function.Provider;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.Component;

import javax.swing.JOptionPane;

final class EditionKeyPrompt implements Provider<EditionKey, EditionKey> {
	private final Component owner;
	private final CaptionBundle messages;
	private final String titleKey;
	private final CaptionBundle captions;

	EditionKeyPrompt(Component owner, CaptionBundle messages, String titleKey) {
		this.owner = owner;
		this.messages = messages;
		this.titleKey = titleKey;
		this.captions = com.misalia.framework.ui.caption.CaptionBundles.forClass(Captions.class);
	}

	/**
	 * The dialog title comes from the caller's bundle and titleKey, while the prompt label always
	 * comes from Captions; the entered text goes straight to EditionKey.parse.
	 */
	public EditionKey promptEditionKey(EditionKey sourceEditionKey) {
		String initialEnteredText = UrlEncoder.encode(sourceEditionKey);
		String entered = (String) JOptionPane.showInputDialog(owner,
				captions.getString(Captions.KEY_TITLE_ENTER_EDITION_KEY),
				messages.getString(titleKey),
				JOptionPane.QUESTION_MESSAGE, null, null, initialEnteredText);
		EditionKey enteredKeyList = EditionKey.parse(entered);
		return enteredKeyList;
	}

	/**
	 * Provider entry point; the value must be an EditionKey or null, since any other type fails
	 * the cast with ClassCastException.
	 */
	@Override
	public Object provide(Object value) {
		return promptEditionKey((EditionKey) value);
	}

}
