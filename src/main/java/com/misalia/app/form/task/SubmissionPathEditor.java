/*
 * Imports submission-path settings from CSV rows into a SubmissionPathModel. Each data row is
 * matched to a participant by the label in its PARTICIPANT key column, and each recognised value
 * column gets its own handler that updates the model for that participant. A
 * CLEAR_SUBMISSION_PATHS command ignores every column and empties the model when the import
 * finishes. SubmissionPathWriter writes files in this layout.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.model.submission.SubmissionPathModel;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.csv.ColumnHandler;
import com.misalia.basis.util.csv.CsvCommandImporter;
import java.util.Collection;
import java.util.Collections;

public class SubmissionPathEditor extends CsvCommandImporter<LabeledValue<ParticipantId>> {

	static final String UPDATE_ACTION = "UPDATE_SUBMISSION_PATH"; //$NON-NLS-1$
	static final String CLEAR_ACTION = "CLEAR_SUBMISSION_PATHS"; //$NON-NLS-1$
	
	final SubmissionPathModel submissionModel;

	public SubmissionPathEditor(
			SubmissionPathModel model,
			MessageSink monitor,
			Runnable onClose) {
		super(CLEAR_ACTION, UPDATE_ACTION,
				Collections.emptyList(),
				monitor, onClose);
		this.submissionModel = model;
	}

	@Override
	protected Message getHeaderDescription() {
		return ActionCodes.logger.text("003");  //$NON-NLS-1$
	}

	@Override
	protected Message getFooterDescription() {
		return ActionCodes.logger.text("004");  //$NON-NLS-1$
	}

	@Override
	public String[] getColumnNames() {
		return KEYS;
	}
	/**
	 * Only the participant label is a key column; the value columns are resolved through
	 * createChildHandler.
	 */
	private static final String[] KEYS = {
		"PARTICIPANT"
	};
	
	@Override
	protected boolean isKnownKey(String value) {
		// No key value is treated as known here.
		return false;
	}

	@Override
	protected ColumnHandler createChildHandler(
			String column, String columnLabel) {
		// Under the clear command every column is ignored, so a clear row never edits the model;
		// the clearing itself happens in onFinish.
		if (CLEAR_ACTION.equals(command)) {
			ignoreColumn(column);
			return null;
		}
		if ("IN_ROUTE".equals(column)) { //$NON-NLS-1$
			return new InRouteOption(this, "IN_ROUTE"); //$NON-NLS-1$
		} else if ("AUTO_APPROVAL".equals(column)) { //$NON-NLS-1$
			return new AutoApprovalOption(this,"AUTO_APPROVAL"); //$NON-NLS-1$
		} else if ("SUBMISSION_DELEGATED".equals(column)) { //$NON-NLS-1$
			return new DelegatedOption(this,
					"SUBMISSION_DELEGATED"); //$NON-NLS-1$
		} else if ("SUBMITTEE".equals(column)) { //$NON-NLS-1$
			return new SubmitteeOption(this);
		} else {
			// Unrecognised column names are ignored rather than rejected.
			ignoreColumn(column);
			return null;
		}
	}

	@Override
	protected boolean isClearKey(String action) {
		return CLEAR_ACTION.equals(action);
	}

	@Override
	protected void onFinish() {
		if (CLEAR_ACTION.equals(command)) {
			submissionModel.clear();
		}
	}
	
	@Override
	protected LabeledValue<ParticipantId> importRow(String[] key) {
		Label submissionKey =
				Label.parse(key[0]);
		// Matching is by parsed label against the model's participants, with the list passed to
		// Label.find as a raw Collection.
		LabeledValue<ParticipantId> submission =
				(LabeledValue<ParticipantId>) Label.find(
				(Collection) submissionModel.getParticipants(), submissionKey);
		
		// An unknown participant is reported as an error and null is returned for the row.
		if (submission == null) {
			reportError(ActionCodes.logger.format("005", //$NON-NLS-1$
							new Object[] { submissionKey }));
		}
		
		return submission;
	}

	@Override
	protected Object convertRow(String[] key) {
		// Same lookup as importRow, so an unknown label is reported here too.
		return importRow(key);
	}
}
