package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.RouteDefinitionId;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class AccountTypeAdapter extends EntityType { public AccountTypeAdapter() { super(RouteDefinitionId.class); } }
