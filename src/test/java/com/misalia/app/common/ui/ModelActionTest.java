package com.misalia.app.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.misalia.app.common.mlgadgets.BackupAction;

/**
 * The rules of a dialog's save button and of a model's reload: a button applies its model's
 * command with its flag, only while the command may run; an invalidated model loads its object
 * again on the next synchronize.
 */
class ModelActionTest {

    static final class SaveCommand extends ValidatedCommand {
        boolean valid;
        final List<Boolean> runs = new ArrayList<>();

        @Override
        public boolean isExecutable() {
            return valid;
        }

        @Override
        protected void execute(boolean state) {
            runs.add(state);
        }
    }

    @Test
    void aButtonAppliesItsCommandOnlyWhileItMayRun() {
        SaveCommand save = new SaveCommand();
        BackupAction button = new BackupAction(null, null, save, true);

        button.execute();
        assertEquals(List.of(), save.runs);

        save.valid = true;
        button.execute();
        assertEquals(List.of(true), save.runs);
    }

    static final class LoadingModel extends PropertyOwner {
        int loads;

        LoadingModel(ModelScope<Object> scope) {
            super(null, ModelContext.DEFAULT, scope);
        }

        @Override
        protected void applyState(Object state) {
            loads++;
        }
    }

    @Test
    void anInvalidatedModelLoadsTheSameObjectAgain() {
        Object subject = "account";
        LoadingModel model = new LoadingModel(() -> subject);

        model.synchronize();
        model.synchronize();
        assertEquals(1, model.loads);

        model.invalidate();
        model.synchronize();
        assertEquals(2, model.loads);
    }
}
