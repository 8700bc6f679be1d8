package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.SerializedEdition;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class LedgerTypeAdapter extends BlobUserType { public LedgerTypeAdapter() { super(SerializedEdition.class); } }
