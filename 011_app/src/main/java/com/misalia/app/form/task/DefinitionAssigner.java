package com.misalia.app.form.task;

import com.misalia.app.domain.core.submission.PackageDefinition;

class DefinitionAssigner implements Runnable {

    final SubmitPackageAction owner;

    DefinitionAssigner(final SubmitPackageAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Requires pendingResult to hold a PackageDefinition; it is cleared afterwards, so the
        // result is used once.
        owner.definition = (PackageDefinition)owner.pendingResult.getResult();
        owner.pendingResult = null;
    }
}
