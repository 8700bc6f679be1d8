/*
 * Stores the MFA code as groups of three characters, a digit followed by two spaces, and caps the
 * text at six digits; attachTo installs the filter and the DigitGroupNavigationFilter only when
 * the field's document is an AbstractDocument.
 */
package com.misalia.app.swing.system;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

class MfaCodeDocumentFilter
extends DocumentFilter {

	final MfaCodeDialog owner;
	private final int maxDigits = 6;
	private final int backspaceOffset = 2;
	private final int groupWidth = 3;

	MfaCodeDocumentFilter(final MfaCodeDialog owner) {
		this.owner = owner;
	}

	public void attachTo(final JTextComponent textComponent) {

		final Document document = textComponent.getDocument();

		if (document instanceof AbstractDocument) {

			final AbstractDocument abstractDocument = (AbstractDocument)document;
			abstractDocument.setDocumentFilter(this);

			new DigitGroupNavigationFilter(this).install(textComponent);
			return;

		}

	}

	@Override
	public void replace(final FilterBypass filterBypass, final int offset, final int length,
		final String text, final AttributeSet windowPoint)
		throws BadLocationException {

		// Appending x gives an empty text a non-digit first character, so only text that starts
		// with a digit is handled; anything else, including an empty replacement, leaves the
		// document and any selection untouched.
		switch ((text+"x").charAt(0)) {

			case '0': case '1': case '2': case '3': case '4':
			case '5': case '6': case '7': case '8': case '9': {

				if (0 < length) {
					super.replace(filterBypass, offset, length, null,
						windowPoint);
				}

				final Document document = filterBypass.getDocument();
				int insertOffset = offset;
				for (final char character : text.toCharArray()) {
					// The digit count is recomputed from the document length before each
					// character, so pasting 12345678 into an empty field stores six groups, 18
					// characters, and drops 7 and 8; non-digits after the first character are
					// skipped.
					final int digitCount = document.getLength() / groupWidth;
					if ((character >= '0') && (character <= '9') && (digitCount < maxDigits)) {
						super.insertString(filterBypass, insertOffset, character + "  ", windowPoint);
						insertOffset += groupWidth;
					}
				}

			}

		}

	}

    @Override
    public void remove(final FilterBypass filterBypass, final int offset, final int length)
    	throws BadLocationException {

        int removalLength = length;
        int removalOffset = offset;

        // A one-character delete is widened to a whole group: backspace at the end of "1  2  "
        // removes offset 5, which becomes offset 3 with length 3 and leaves "1  "; longer removals
        // pass through unchanged.
        if (length == 1) {
        	removalOffset = offset - backspaceOffset;
        	if (removalOffset < 0) {
        		removalOffset = 0;
        	}
        	removalLength = groupWidth;
        }

        filterBypass.remove(removalOffset, removalLength);

    }

}
