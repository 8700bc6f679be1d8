package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.InvoiceRecord;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class InvoiceTypeAdapter extends EntityType { public InvoiceTypeAdapter() { super(InvoiceRecord.class); } }
