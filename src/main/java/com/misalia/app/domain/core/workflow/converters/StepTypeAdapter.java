package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.FormBlob;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class StepTypeAdapter extends BlobUserType { public StepTypeAdapter() { super(FormBlob.class); } }
