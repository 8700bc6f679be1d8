/*
 * Produces the participant caption for the contributor frame, read fresh from the frame's model on
 * each call. The result is the bare participant text, that text with a bracketed description, or a
 * formatted message combining it with the upper participant's label.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.model.Participant;
import com.misalia.app.common.ui.TextProvider;
import com.misalia.core.command.LocalizedMessage;
import com.misalia.basis.util.text.TextUtil;

final class PaddedCaptionText extends TextProvider {
	PaddedCaptionText(ContributorFrame owner) {
		this.owner = owner;
	}

	@Override
	public Object getValue() {
		String text = buildText();
		// Pads with spaces to 30 characters; for example, a 12-character text gets 18 spaces.
		// Longer text gets none, because Math.max keeps the count at 0.
		return text +TextUtil.repeat(" ", Math.max(0, 30 -text.length()));
	}

	private String buildText() {
		Participant participant = owner.model.getParticipant();
		if (Participant.isSimple(participant)) {
			return TextUtil.valueOf(participant);
		} else if (Participant.hasDescription(participant)) {
			return TextUtil.valueOf(participant) +
					" (" +participant.getDescription(owner.localizer.getLocale()) +")";
		} else {
			return fallbackText.format(owner.localizer.getFormatLocale(),
					new Object[]{TextUtil.valueOf(participant),
							owner.labels.labelOf(owner.model.getUpperParticipant())});
		}
	}

	private LocalizedMessage fallbackText = MessageCodes.logger.message("001");

	final ContributorFrame owner;
}
