package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.api.model.tray.Source;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.TimestampValue;

/**
 * Read-only view of one recorded submission action (SubmissionAction): its kind, sequence,
 * execution time, automatic flag, comment, submission, executing participant and user account.
 */
interface FormMetadata {

	Page getType();

	int getActionSeq();

	TimestampValue getExecutionTime();

	boolean isAutomatic();

	String getComment();

	Source getSubmissionId();

	ParticipantId getExecutorParticipantId();

	UserAccountName getExecutorName();

}
