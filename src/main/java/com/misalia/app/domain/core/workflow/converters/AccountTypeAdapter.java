package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.RouteDefinitionId;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class AccountTypeAdapter extends BlobUserType { public AccountTypeAdapter() { super(RouteDefinitionId.class); } }
