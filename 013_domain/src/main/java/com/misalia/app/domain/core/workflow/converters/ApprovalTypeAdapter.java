package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.ActionRef;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class ApprovalTypeAdapter extends EntityType { public ApprovalTypeAdapter() { super(ActionRef.class); } }
