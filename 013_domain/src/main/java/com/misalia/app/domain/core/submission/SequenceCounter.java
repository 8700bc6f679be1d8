package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.lock.SequenceSource;

/**
 * Backs the submission's SequenceLock with its action count, so the sequence is kept on the
 * submission itself.
 */
class SequenceCounter
implements SequenceSource {

    final Submission submission;

    SequenceCounter(Submission submission) {

        this.submission =
                submission;
    }

    @Override
    public int getSequence() {

        return this.submission
                    .getActionCountValue();
    }

    @Override
    public void setSequence(int value) {

        this.submission
            .setActionCount(value);
    }
}
