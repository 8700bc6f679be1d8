package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.EditionId;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class RoleTypeAdapter extends EntityType { public RoleTypeAdapter() { super(EditionId.class); } }
