package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.SubmissionTrayRef;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class ReceiptTypeAdapter extends BlobUserType { public ReceiptTypeAdapter() { super(SubmissionTrayRef.class); } }
