package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.FormIdentifier;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class ReportTypeAdapter extends BlobUserType { public ReportTypeAdapter() { super(FormIdentifier.class); } }
