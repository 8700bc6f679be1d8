package com.misalia.app.maintenance;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.server.SteppedCommand;

/**
 * Two-step task. The prepare step does nothing and the main step purges garbage.
 */
public class SweepGarbageApplication extends SteppedCommand {

    private int step = 0;

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public CommandStep createStep() {

        // The first call gives the no-op step, the second gives the purge, and any later call
        // gives null.
        step++;

        switch (step) {
            case 1:
                return new SingleTask(new NoOpSweepStep(this, StepMode.PREPARE));
            case 2:
                return new SingleTask(new PurgeGarbageStep(this, StepMode.MAIN));
        }

        return null;
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][]{
                {"en", "Sweep Garbage"},
                {"ja", "不要データ削除"}
        });
    }

    @Override
    protected String getKey() {
        // The sweep covers every application, so it names no target.
        return null;
    }
}
