/*
 * Checks two ways of running server work. TaskRunner runs wrapped tasks in list order, holding the
 * lock a wrapper was given around its task. SteppedCommand keeps asking for steps and runs each
 * one until none is left.
 */
package com.misalia.basis.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.jupiter.api.Test;

class TaskTest {

    @Test
    void wrappedTasksRunOnceEachUnderTheirLock() {
        final ReentrantLock lock = new ReentrantLock();
        final List<String> runs = new ArrayList<>();
        // This task records whether the current thread holds the lock while it runs.
        final ServerTask locked = new ServerTask(TaskKind.DIRECT) {
            @Override
            public void execute(final CommandContext context) {
                runs.add("locked:" + lock.isHeldByCurrentThread());
            }
        };
        final ServerTask free = new ServerTask() {
            @Override
            public void execute(final CommandContext context) {
                runs.add("free:" + lock.isHeldByCurrentThread());
            }
        };
        // Only this wrapper is given the lock; the other wrapper has none.
        final TaskWrapper first = new TaskWrapper(locked, lock);
        new TaskRunner().run(Arrays.asList(first, new TaskWrapper(free)));

        assertEquals(Arrays.asList("locked:true", "free:false"), runs);
        // The lock is released once the locked task ends.
        assertFalse(lock.isLocked());
        // After the run the wrapper has no further step.
        assertNull(first.nextStep());
    }

    @Test
    void steppedCommandRunsStepsUntilNoneIsLeft() {
        final List<Integer> runs = new ArrayList<>();
        final SteppedCommand command = new SteppedCommand() {
            // Counts the calls to createStep, so each call gets the next index.
            private int next;

            @Override
            protected String getKey() {
                return null;
            }

            @Override
            protected LocalizedText getTitle() {
                return null;
            }

            @Override
            public CommandStep createStep() {
                final int index = next++;
                // Indexes 0 to 2 give steps that record themselves; the fourth call gives null,
                // which ends the command.
                return index < 3 ? context -> runs.add(index) : null;
            }
        };
        command.execute(new CommandContext(command));

        assertEquals(Arrays.asList(0, 1, 2), runs);
    }
}
