/*
 * Builds the participant table's data source from the loaded sheet's entries. It also supplies a
 * state pair of sheet and revision that identifies which data the table reflects.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.data.model.entity.ParticipantEntry;
import com.misalia.basis.util.collection.ItemCollection;
import com.misalia.basis.util.codec.Pair;

class ParticipantSourceFactory implements ValueSource<ParticipantEntry> {

	final ParticipantEditor owner;

	ParticipantSourceFactory(ParticipantEditor owner) {
		this.owner= owner;
	}

	@Override
	public Object createState() {
		return new Pair(owner.participant, owner.revision);
	}

	@Override
	public DataSource<ParticipantEntry> createTable() {
		// When no sheet is loaded, a null source is passed. No selection callback is given; the
		// editor reads the selected entry back through getSelectedValue.
		ItemCollection source= (owner.participant== null) ?
			null : owner.participant.getEntries();

		return new ListDataSource(
			owner, source,
			ColumnSorters.DEFAULT,
			new ParticipantTableModel(owner), null
		);
	}

}
