package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.ProcessSettings;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class PaymentTypeAdapter extends EntityType { public PaymentTypeAdapter() { super(ProcessSettings.class); } }
