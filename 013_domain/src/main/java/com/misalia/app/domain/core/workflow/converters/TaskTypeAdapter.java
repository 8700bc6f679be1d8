package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.FormListKey;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class TaskTypeAdapter extends EntityType { public TaskTypeAdapter() { super(FormListKey.class); } }
