package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.SubmissionPathId;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class ParticipantTypeAdapter extends BlobUserType { public ParticipantTypeAdapter() { super(SubmissionPathId.class); } }
