package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.SerializedEdition;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class LedgerTypeAdapter extends EntityType { public LedgerTypeAdapter() { super(SerializedEdition.class); } }
