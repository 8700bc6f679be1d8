package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.TranslationTableIdImpl;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class VoucherTypeAdapter extends BlobUserType { public VoucherTypeAdapter() { super(TranslationTableIdImpl.class); } }
