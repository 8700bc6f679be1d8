package com.misalia.app.form.task;

import com.misalia.app.domain.core.submission.Submission;

class DefinitionAssigner implements Runnable {

    final SubmitPackageAction owner;

    DefinitionAssigner(final SubmitPackageAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Requires pendingResult to hold a Submission; it is cleared afterwards, so the
        // result is used once.
        owner.definition = owner.pendingResult.get();
        owner.pendingResult = null;
    }
}
