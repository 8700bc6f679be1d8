/*
 * Four-column table model over action history entries: participant, person in charge, action and a
 * formatted date and time.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.SimpleTableModel;
import com.misalia.app.domain.model.workspace.ActionHistoryEntry;
import com.misalia.app.model.entity.contribution.ParticipantAction;
import com.misalia.app.core.model.user.User;
import com.misalia.basis.kernel.data.DataSet;
import com.misalia.basis.util.lang.Timestamp;

import java.text.DateFormat;

final class ContributorTableModel extends SimpleTableModel<ActionHistoryEntry> {

	/**
	 * Names and types are index-aligned with the cases of getValue; a column added here needs a
	 * matching case there.
	 */
	private static final String[] COLUMN_NAMES =
		{ "Participant" ,
		  "Person in Charge",
		  "Action",
		  "DateTime" };

	private static final Class[] COLUMN_TYPES =
		{ DataSet.class,
		  User.class,
		  ParticipantAction.class,
		  Timestamp.class };

	private final DateFormat dateFormat;

	ContributorTableModel() {

		super(COLUMN_NAMES, COLUMN_TYPES);

		// A date-time format for the default locale, fixed once per model.
		this.dateFormat = DateFormat.getDateTimeInstance();

	}

	@Override
	public Object getValue(ActionHistoryEntry row, int columnIndex) {

		switch (columnIndex) {

		case 0: return row.getParticipant();
		case 1: return row.getPersonInCharge();
		case 2: return row.getAction();

		case 3:

			// An entry without a time shows an empty cell instead of failing on toDate.
			if (row.getDateTime() == null) return null;

			Timestamp dateTime = row.getDateTime();

			// The text starts with one space.
			return " " + dateFormat.format(dateTime.toDate());

		default:

			// Any index outside 0 to 3 is rejected.
			throw new IllegalArgumentException("Column index : " + columnIndex);

		}

	}

}
