/*
 * Moves the content loader's result into owner.contents and drops the loader, so contentLoader
 * must be set before this step runs.
 */
package com.misalia.app.domain.core.submission;

class ProcessFinishStep extends com.misalia.basis.util.codec.AbstractTask {
    final TrayLoadState owner;

    ProcessFinishStep(TrayLoadState owner, com.misalia.basis.util.codec.LockMode lockMode) {
        super(lockMode);
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.contents = this.owner.contentLoader.getResult();
        this.owner.contentLoader = null;
    }
}
