package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.ActionEntity;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class ContractTypeAdapter extends EntityType { public ContractTypeAdapter() { super(ActionEntity.class); } }
