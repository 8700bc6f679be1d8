package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentLayout;
import com.misalia.app.common.document.ImportSource;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.codec.LockMode;
import com.misalia.basis.util.codec.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Imports a document into the ledger under a key, as a participant: the edition under the key is
 * made to exist, the layout is bound to the participant's ledger for the members that the source
 * covers, and, when the import is saved, the application is told of the change.
 */
final class ImportStep implements Task {

	private final ApplicationContext context;
	private final Criteria participant;
	private final EditionKey key;
	private final DocumentLayout layout;
	private final ImportSource source;
	private final boolean save;
	private boolean done;

	ImportStep(final ApplicationContext context, final Criteria participant, final EditionKey key,
			final DocumentLayout layout, final ImportSource source, final boolean save) {
		this.context = context;
		this.participant = participant;
		this.key = key;
		this.layout = layout;
		this.source = source;
		this.save = save;
	}

	@Override
	public LockMode lockMode() {
		return LockMode.READ_WRITE;
	}

	@Override
	public void run() {
		context.getEditionService().ensureKeyExists(key);
		final LocalLedger ledger = context.openLedger(participant, key);
		layout.bind(ledger, keysOf(source.getDimensionTree()));
		if (save) {
			context.getApplication().notifyChanged();
		}
		done = true;
	}

	/**
	 * The members that the source fixes: each of its dimensions with a single member.
	 */
	private static ResponsibilityKeys keysOf(final DimensionTree tree) {
		final List<Label> dimensions = new ArrayList<Label>();
		final List<Label> members = new ArrayList<Label>();
		for (final Label dimension : tree.getDimensions()) {
			if (tree.getMembers(dimension).size() == 1) {
				dimensions.add(dimension);
				members.add(tree.getMembers(dimension).get(0));
			}
		}
		return ResponsibilityKeys.of(dimensions.toArray(new Label[0]), members.toArray(new Label[0]));
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
