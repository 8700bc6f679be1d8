package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.GenerationId;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class DocumentTypeAdapter extends EntityType { public DocumentTypeAdapter() { super(GenerationId.class); } }
