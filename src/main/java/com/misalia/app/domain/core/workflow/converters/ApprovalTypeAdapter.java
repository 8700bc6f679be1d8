package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.ActionRef;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class ApprovalTypeAdapter extends BlobUserType { public ApprovalTypeAdapter() { super(ActionRef.class); } }
