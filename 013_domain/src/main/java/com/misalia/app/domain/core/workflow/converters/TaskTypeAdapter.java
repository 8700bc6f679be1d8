package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.FormListKey;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class TaskTypeAdapter extends BlobUserType { public TaskTypeAdapter() { super(FormListKey.class); } }
