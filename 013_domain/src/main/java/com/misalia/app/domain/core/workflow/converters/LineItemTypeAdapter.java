package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.SubmissionRef;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class LineItemTypeAdapter extends EntityType { public LineItemTypeAdapter() { super(SubmissionRef.class); } }
