package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.SubmissionRef;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class LineItemTypeAdapter extends BlobUserType { public LineItemTypeAdapter() { super(SubmissionRef.class); } }
