package com.misalia.app.maintenance;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.message.ResultStatus;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.server.SteppedCommand;

import java.util.Locale;

/**
 * Two-step task. The prepare step does nothing and the main step purges garbage. Back at the
 * client, the task is its own result: the number of unused blobs that it removed.
 */
public class SweepGarbageApplication extends SteppedCommand implements OperationResult {

    int removed;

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
    public String getMessage(Locale locale) {
        return String.format(LocalizedTexts.of(new String[][]{
                {"en", "Sweep Garbage: %d unused blobs removed."},
                {"ja", "不要データ削除: 未使用の BLOB %d 件を削除しました。"}
        }).getText(locale), removed);
    }

    @Override
    public String format(Locale locale) {
        return getMessage(locale);
    }

    @Override
    public ResultStatus getStatus() {
        return ResultStatus.OK;
    }

    @Override
    protected String getKey() {
        // The sweep covers every application, so it names no target.
        return null;
    }
}
