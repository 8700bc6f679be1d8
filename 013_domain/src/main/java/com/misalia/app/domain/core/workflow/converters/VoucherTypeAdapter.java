package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.TranslationTableIdImpl;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class VoucherTypeAdapter extends EntityType { public VoucherTypeAdapter() { super(TranslationTableIdImpl.class); } }
