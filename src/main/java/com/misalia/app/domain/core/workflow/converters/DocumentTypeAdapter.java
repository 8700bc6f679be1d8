package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.GenerationId;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class DocumentTypeAdapter extends BlobUserType { public DocumentTypeAdapter() { super(GenerationId.class); } }
