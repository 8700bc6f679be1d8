package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.ProcessDefinitionRef;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class FormTypeAdapter extends EntityType { public FormTypeAdapter() { super(ProcessDefinitionRef.class); } }
