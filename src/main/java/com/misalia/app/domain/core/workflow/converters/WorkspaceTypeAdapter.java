package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.WorkspaceRef;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ (a workspace's id)
 */
public final class WorkspaceTypeAdapter extends BlobUserType { public WorkspaceTypeAdapter() { super(WorkspaceRef.class); } }
