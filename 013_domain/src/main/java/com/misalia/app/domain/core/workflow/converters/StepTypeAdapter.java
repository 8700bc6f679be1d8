package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.FormBlob;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class StepTypeAdapter extends EntityType { public StepTypeAdapter() { super(FormBlob.class); } }
