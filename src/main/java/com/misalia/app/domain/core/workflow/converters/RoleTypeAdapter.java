package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.EditionId;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class RoleTypeAdapter extends BlobUserType { public RoleTypeAdapter() { super(EditionId.class); } }
