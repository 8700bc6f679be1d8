package com.misalia.app.maintenance;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.i18n.text.MultilingualText;
import com.misalia.basis.server.ActionStep;
import com.misalia.basis.server.Step;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.server.Task;

/**
 * Two-step task. The prepare step does nothing and the main step purges garbage.
 */
public class SweepGarbageApplication extends Task {

    private int step = 0;

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public Step nextTask() {

        // The first call gives the no-op step, the second gives the purge, and any later call
        // gives null.
        step++;

        switch (step) {
            case 1:
                return new ActionStep(new NoOpSweepStep(this, StepMode.PREPARE));
            case 2:
                return new ActionStep(new PurgeGarbageStep(this, StepMode.MAIN));
        }

        return null;
    }

    @Override
    protected LocalizedText buildTitle() {
        return MultilingualText.of(new String[][]{
                {"en", "Sweep Garbage"},
                {"ja", "不要データ削除"}
        });
    }
}
