package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.ProcessSettings;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class PaymentTypeAdapter extends BlobUserType { public PaymentTypeAdapter() { super(ProcessSettings.class); } }
