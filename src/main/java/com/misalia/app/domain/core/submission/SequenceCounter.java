/*
 * Exposes a Submission's action count as a Counter: get reads the stored count and set writes it
 * back, so a SequenceLock built over it works on that count.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.codec.Counter;

class SequenceCounter
implements Counter {

    final Submission submission;

    SequenceCounter(Submission submission) {

        this.submission =
                submission;
    }

    @Override
    public int get() {

        return this.submission
                    .getActionCountValue();
    }

    @Override
    public void set(int value) {

        this.submission
            .setActionCount(value);
    }
}
