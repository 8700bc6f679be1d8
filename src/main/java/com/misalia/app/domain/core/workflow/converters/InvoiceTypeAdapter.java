package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.PackageDefinitionKey;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class InvoiceTypeAdapter extends BlobUserType { public InvoiceTypeAdapter() { super(PackageDefinitionKey.class); } }
