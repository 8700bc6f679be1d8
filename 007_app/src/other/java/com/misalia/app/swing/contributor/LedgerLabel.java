package com.misalia.app.swing.contributor;

import com.misalia.app.common.localledger.Ledger;
import com.misalia.app.common.view.TextSource;
import com.misalia.basis.util.lang.UrlEncoder;

// Provides the ledger description, padded with spaces to 30 characters
final class LedgerLabel extends TextSource
{

	// Context supplying the model, locale context and translator
	final ContributorContext owner;

	// Used to format text string
	private com.misalia.basis.message.MessageFormatter formatter =
		ContributorCodes.log.get("001");


	/**
	 * Constructor
	 */
	LedgerLabel(ContributorContext owner) {
		this.owner = owner;
	}


	// Returns the padded ledger description
	@Override
    public Object getValue()
    {
		// For example, a 12-character description gets 18 spaces. Text of 30 characters or more is
		// left as is, not cut, and Math.max keeps the repeat count from going negative.
		String result = describeLedgerEntry();

		/* Pad with spaces up to 30 characters */
		String padding =
			UrlEncoder.repeat(
				" ",
				Math.max(0, 30 - result.length()));
		return result + padding;
    }


	// Returns a string that explains this ledger entry
	private String describeLedgerEntry() {
		Ledger ledger = owner.model.getLedger();
		// Simple ledgers show only their text. Labeled ledgers add their locale text in
		// parentheses. Any other ledger uses message "001" with the translated edition name.
		if (Ledger.isSimple(ledger)) {
			return UrlEncoder.toText(ledger);
		} else if (Ledger.isLabeled(ledger)) {
			/* Append the ledger's text in parentheses */
            return
				UrlEncoder.toText(ledger) + " (" +
				ledger.getText(owner.context.getLocale()) + ")";
		}

		// Uses the message locale here, while the labeled branch uses the plain locale.
		return formatter.format(owner.context.getMessageLocale(), new Object[]{
			UrlEncoder.toText(ledger),
			owner.translator.translate(owner.model.getEditionName())});
	}

}
