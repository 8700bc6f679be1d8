/*
 * Exports a SubmissionPathModel as separator-delimited text that SubmissionPathEditor can read
 * back: a CLEAR_SUBMISSION_PATHS line, a header row, then one detail row per participant. Each
 * detail row holds the quoted, escaped participant label, TRUE or FALSE for route membership,
 * auto-approval and delegation, and the submittee's label. Progress messages are shown before and
 * after the export, and any IOException from the output is rethrown unchecked.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.model.submission.SubmissionPathModel;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.text.Strings;
import java.io.IOException;
import java.util.List;

public final class SubmissionPathWriter {
	
	/**
	 * Same text as SubmissionPathEditor.UPDATE_ACTION, so the header and detail rows are read back
	 * as update rows.
	 */
	private static final String SUBMISSION_PATH_ROW_TYPE =
			"UPDATE_SUBMISSION_PATH"; //$NON-NLS-1$
	
	private final SubmissionPathModel submissionModel;
	private final Appendable output;
	private final char separator;
	private final MessageSink progress;

	public SubmissionPathWriter(
			SubmissionPathModel model, Appendable output, char separator,
			MessageSink progress) {
		this.submissionModel = model;
		this.output = output;
		this.separator = separator;
		this.progress = progress;
	}
	
	public void writeAll() {
		progress.show(
				ActionCodes.logger.text("001")); //$NON-NLS-1$
		try {
			// The clear marker is written first, on its own line with no leading newline.
			writeClearMarker();
			writeHeader();
			// Unchecked raw cast so the participant list can be iterated as LabeledValue<ParticipantId>.
			for (LabeledValue<ParticipantId> submission :
				(List<LabeledValue<ParticipantId>>) (List) submissionModel.getParticipants()) {
				writeDetail(submission);
			}
		} finally {
			// Runs even when writing fails; the count adds 2 for the clear line and the header, so
			// 3 participants report 5 lines.
			progress.show(
					ActionCodes.logger.format("002",
							new Object[] {
									submissionModel.getParticipants().size() + 2 }));
		}
	}
	
	private void writeHeader() {
		try {
			// Each row starts with a newline rather than ending with one, so the output has no
			// trailing newline.
			output.append('\n');
			
			output.append(SUBMISSION_PATH_ROW_TYPE)
				.append(separator)
				.append("HDR") //$NON-NLS-1$
				.append(separator)
				.append("PARTICIPANT") //$NON-NLS-1$
				.append(separator)
				.append("IN_ROUTE") //$NON-NLS-1$
				.append(separator)
				.append("AUTO_APPROVAL") //$NON-NLS-1$
				.append(separator)
				.append("SUBMISSION_DELEGATED") //$NON-NLS-1$
				.append(separator)
				.append("SUBMITTEE"); //$NON-NLS-1$
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	private void writeClearMarker() {
		try {
			output.append("CLEAR_SUBMISSION_PATHS"); //$NON-NLS-1$
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	private void writeDetail(
			LabeledValue<ParticipantId> submission) {
		try {
			output.append('\n');
			
			output.append(SUBMISSION_PATH_ROW_TYPE)
				.append(separator)
				.append("DTL") //$NON-NLS-1$
				.append(separator)
				.append('"')
				.append(Strings.escape(
						submission.label()))
				.append('"')
				.append(separator)
				.append('"')
				.append(Boolean.toString(isInRoute(submission)).toUpperCase())
				.append('"')
				.append(separator)
				.append('"')
				.append(Boolean.toString(isAutoApproval(submission)).toUpperCase())
				.append('"')
				.append(separator)
				.append('"')
				.append(Boolean.toString(isDelegated(submission)).toUpperCase())
				.append('"')
				.append(separator)
				.append('"')
				.append(Strings.escape(
						TextUtil.valueOf(Label.of(submissionModel.getSubmittee(submission)))))
				.append('"');
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private boolean isInRoute(LabeledValue<ParticipantId> submission) {
		return submissionModel
				.getRoute().contains(
						submission);
	}

	private boolean isAutoApproval(LabeledValue<ParticipantId> submission) {
		return this.submissionModel.isAutoApproval(submission);
	}

	private boolean isDelegated(LabeledValue<ParticipantId> submission) {
		return this.submissionModel.isDelegated(submission);
	}

}
