package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.ProcessDefinitionRef;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class FormTypeAdapter extends BlobUserType { public FormTypeAdapter() { super(ProcessDefinitionRef.class); } }
