/*
 * Ties a progress-monitored permission base to its owning PermissionModel, reading the access
 * policy from that model's policy field on each getAccess call.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.domain.model.process.AccessPolicy;
import com.misalia.core.progress.ProgressMonitor;

class PermissionHandle extends PermissionBase {

    final PermissionModel owner;

    PermissionHandle(PermissionModel holder, ProgressMonitor source) {
        super(source);
        this.owner = holder;
    }

    @Override
    AccessPolicy getAccess() {
        return owner.policy;
    }
}
