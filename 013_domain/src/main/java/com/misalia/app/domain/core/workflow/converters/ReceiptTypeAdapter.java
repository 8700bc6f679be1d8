package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.TrayRef;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class ReceiptTypeAdapter extends EntityType { public ReceiptTypeAdapter() { super(TrayRef.class); } }
