package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.SubmissionPathId;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class ParticipantTypeAdapter extends EntityType { public ParticipantTypeAdapter() { super(SubmissionPathId.class); } }
