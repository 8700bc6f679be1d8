/*
 * Builds the package entries lazily: the constructor only keeps the workspace, the rows, the layer
 * source and the viewer, and each get call reads the rows again. It makes one entry per row, in
 * row order. Each row's slots are cast by position and passed to the workspace's createEntry,
 * together with the layers and the viewer.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.LayerSource;
import com.misalia.app.api.model.submission.PackageEntry;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.tray.TrayKey;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.TextValue;
import com.misalia.basis.util.codec.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the rows that a workspace's status query collected (seven slots each: package, applies-to-all
 * flag, participant, in-charge user id and name, tray, state) into the package entries a viewer sees.
 */
final class RecordListLoader implements Supplier<List<PackageEntry>> {

	private final SubmissionTray2 workspace;
	/**
	 * Each element must be an Object[] with at least seven slots. A shorter row or a slot of
	 * another type makes get throw.
	 */
	private final List<Object> rows;
	private final LayerSource layers;
	private final Criteria viewer;

	RecordListLoader(final SubmissionTray2 workspace, final List<Object> rows, final LayerSource layers,
			final Criteria viewer) {
		this.workspace = workspace;
		this.rows = rows;
		this.layers = layers;
		this.viewer = viewer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<PackageEntry> get() {
		final List<PackageEntry> entries = new ArrayList<PackageEntry>(rows.size());
		for (final Object rowObject : rows) {
			final Object[] row = (Object[]) rowObject;
			// The slot order differs from createEntry's parameter order: the participant at index
			// 2 is passed after the user id and name at 3 and 4.
			entries.add(workspace.createEntry(layers, (LabeledValue<PackageId>) row[0], (Boolean) row[1], viewer,
					(UserAccountName) row[3], (TextValue) row[4], (ParticipantKey) row[2], (TrayKey) row[5],
					(SubmissionState) row[6]));
		}
		// The list is new on each call and wrapped unmodifiable.
		return Collections.unmodifiableList(entries);
	}
}
