package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.DocumentBytes;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class TaskTypeAdapter extends BlobUserType { public TaskTypeAdapter() { super(DocumentBytes.class); } }
