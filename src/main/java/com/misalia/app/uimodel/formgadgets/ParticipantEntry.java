/*
 * Display entry for one state in the gadget's form history. Everything is computed once in the
 * constructor. It reads the FormState at the given position, marks it current if the history is at
 * that index, and translates and URL-encodes the document names. It also builds a heading and a
 * description from the state's name mappings. The getters only format these values, most with a "
 * - " prefix. showDetails starts an EntrySelectAction that moves the history to this entry.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.collections.Translator;

public final class ParticipantEntry {
	public String getDisplayName() {
		// Subtitle followed by the mapping heading in brackets: with subtitle "B" and heading "x,
		// y" this gives "B(x, y)".
		return subtitle + "(" + labels.first + ")";
	}

	public String getSummary() {
		return labels.second;
	}

	public String getSubtitle() {
		return " - " + title;
	}

	public String getSecondaryTitle() {
		return " - " + subtitle;
	}

	public String getDetail() {
		return " - " + translateName(entry.reference);
	}

	public String getFullLabel() {
		// The fallback ledger is appended after an arrow only when the entry's flag is true.
		return " - " + entry.ledger.getText(gadget.localization.getLocale())
				+ (entry.flag.booleanValue() ? " ↔ " + entry.fallbackLedger.getText(gadget.localization.getLocale()) : "");
	}

	public boolean isCurrent() {
		return current;
	}

	private String translateName(final com.misalia.basis.kernel.domain.LocalizedName reference) {
		// Each translated name is URL-encoded before display.
		return UrlEncoder.encode(translator.translate(reference));
	}

	/**
	 * Builds the heading from mapped target names joined by ", ", and the description from
	 * "source: target" lines. For mappings (a,x) and (b,y) this gives "x, y" and " - a: x\n - b:
	 * y". An empty mapping gives two empty strings. Names pass through translateName.
	 */
	com.misalia.basis.util.codec.Pair<String, String> buildDescriptions(final Translator translator) {
		final StringBuffer heading = new StringBuffer();
		final StringBuffer description = new StringBuffer();
		for (int i = 0; i < entry.mapping.size(); i++) {
			if (i == 0) {
				description.append(" - ");
			} else {
				heading.append(", ");
				description.append("\n - ");
			}
			final com.misalia.basis.util.codec.Pair<com.misalia.basis.kernel.domain.LocalizedName, com.misalia.basis.kernel.domain.LocalizedName> binding = (com.misalia.basis.util.codec.Pair) entry.mapping.get(i);
			final String sourceName = translateName(binding.first);
			final String targetName = translateName(binding.second);
			heading.append(targetName);
			description.append(sourceName);
			description.append(": ");
			description.append(targetName);
		}
		return new com.misalia.basis.util.codec.Pair<String, String>(heading.toString(),
				description.toString());
	}

	public ParticipantEntry(DocumentFormModel gadget, final Translator translator, int position) {
		this.gadget = gadget;
		this.translator = translator;
		this.entry = gadget.history.get(position);
		this.index = position;
		// Only the entry at the history's current index is marked current.
		this.current = gadget.history.getCurrentIndex() == position;
		this.title = translateName(entry.primaryDoc);
		this.subtitle = translateName(entry.secondaryDoc);
		// Runs last, because buildDescriptions reads entry and needs the translator already set.
		this.labels = buildDescriptions(translator);
	}

	final DocumentFormModel gadget;
	final int index;
	private final Translator translator;
	private final FormState entry;
	private final String title;
	private final String subtitle;
	private final com.misalia.basis.util.codec.Pair<String, String> labels;
	private final boolean current;

	public void showDetails() {
		// The gadget's pendingValues serves as the action context for the history move.
		new EntrySelectAction(this, gadget.pendingValues).start();
	}
}
