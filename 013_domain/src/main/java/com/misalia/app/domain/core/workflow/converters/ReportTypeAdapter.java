package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.FormIdentifier;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class ReportTypeAdapter extends EntityType { public ReportTypeAdapter() { super(FormIdentifier.class); } }
