/*
 * Computes the contributor panel's name text from its model's party, padded to a fixed width.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.message.MessageDefinition;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.domain.Party;
import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * Computed contributor's name
 */

final class ContributorNameValue extends ComputedStringProperty
{
	/** Message format */
	private MessageDefinition	messageFormat;

	final ContributorEditorPanel owner;

	ContributorNameValue(ContributorEditorPanel editorPanel)
	{
		owner = editorPanel;
		messageFormat = ContributorLog.catalog.template("001");
	}

	/** Return the name padded with spaces to at least 30 characters */
	public Object compute()
	{
		String result = formatName();
		// Pads with spaces to 30 characters: a 12-character name gains 18 spaces, while a
		// 34-character name gets max(0, -4) = 0 spaces and is not cut.
		result += TextUtil.repeat(" "
			, Math.max(0
			, (30 - result.length())));
		return result;
	}

	/** Return formatted name */
	private String formatName()
	{
		Party party = owner.model.getParty();
		// Three forms: the party text alone, the party text with its qualifier in parentheses, or
		// the message template filled with the party text and the translated role.
		if (Party.hasNameOnly(party))
		{
			return TextUtil.asString(party);
		}
		if (Party.hasQualifier(party))
		{
			return TextUtil.asString(party) + " (" +
				party.getQualifier(owner.messages.getDisplayLocale()) + ")";
		}
		return messageFormat.format(owner.messages.getLocale()
			, new Object[] { TextUtil.asString(party)
			, owner.cellRenderer.translate(owner.model.getRole()) });
	}
}
