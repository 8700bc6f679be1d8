/*
 * Two-column table model whose rows are labeled contributor entries. Column 0 returns the row
 * itself so the label can be shown, and column 1 asks the StatusResolver for the status of the
 * wrapped entry. The column classes are declared to match these two values.
 */
package com.misalia.app.uimodel.contributor;

final class ParticipantTableModel extends com.misalia.app.common.model.ColumnTableModel<com.misalia.basis.model.data.Labeled<com.misalia.app.domain.model.form.ContributorEntry>> {

	private static final String[] COLUMN_NAMES = new String[] { "Name", "Status" };
	private static final Class[] COLUMN_CLASSES = new Class[] { com.misalia.basis.model.data.Labeled.class, com.misalia.app.domain.model.form.ContributionStatus.class };

	private com.misalia.app.domain.model.form.StatusResolver participantModel;

	ParticipantTableModel(com.misalia.app.domain.model.form.StatusResolver participantModel) {
		super(COLUMN_NAMES, COLUMN_CLASSES);
		this.participantModel = participantModel;
	}

	@Override
	public Object getValueAt(com.misalia.basis.model.data.Labeled<com.misalia.app.domain.model.form.ContributorEntry> rowObject, int columnIndex) {
		// Only indexes 0 and 1 are valid; index 2, for example, reaches the final branch and
		// throws IllegalArgumentException.
		if (columnIndex == 0) {
			return rowObject;
		} else if (columnIndex == 1) {
			return participantModel.getStatus(rowObject.getValue());
		} else {
			throw new IllegalArgumentException("Column index : " + columnIndex);
		}
	}
}
