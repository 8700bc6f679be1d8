package com.misalia.app.swing.action;

import com.misalia.app.common.binding.UiAction;

/**
 * Action guarded by an {@link ActionGroup}.
 *
 * <p>The action runs only if no listener of the group vetoes it. Optional actions can be
 * given to run before and after the work, and one to run when the action is refused.</p>
 *
 * <p>If some other action should prevent running this action,
 * it should register in the same group.</p>
 */
public abstract class GuardedAction implements UiAction {
    private final ActionGroup target;
    private final Runnable preAction;
    private final Runnable postAction;
    private final Runnable fallbackAction;

    /**
     * Create action step.
     *
     * @param target group to interact with
     */
    public GuardedAction(ActionGroup target) {
        this(target, null);
    }

    /**
     * Create action step.
     *
     * @param target    group to interact with
     * @param postActed Action to be executed after successful execution
     */
    public GuardedAction(ActionGroup target, Runnable postActed) {
        this(target, postActed, null);
    }

    /**
     * Create action step.
     *
     * @param target         group to interact with
     * @param postActed      Action to be executed after successful execution
     * @param fallbackAction action to be executed when the action is refused
     */
    public GuardedAction(ActionGroup target, Runnable postActed, Runnable fallbackAction) {
        this(target, null, postActed, fallbackAction);
    }

    /**
     * Create action step.
     *
     * @param target         group to interact with
     * @param preActed       Action to be executed before the work, once the group allowed it
     * @param postActed      Action to be executed after successful execution
     * @param fallbackAction action to be executed when the action is refused
     */
    public GuardedAction(ActionGroup target, Runnable preActed, Runnable postActed, Runnable fallbackAction) {
        this.target = target;
        this.preAction = preActed;
        this.postAction = postActed;
        this.fallbackAction = fallbackAction;
    }

    /**
     * Executable by default.
     *
     * @return true
     */
    @Override
    public boolean isExecutable() {
        return true;
    }

    /**
     * Runs the action if the group allows it, otherwise runs the fallback action.
     */
    @Override
    public final void run() {
        // Calling run when isExecutable is false throws, so callers must check first; subclasses
        // that override isExecutable change this gate.
        if (!isExecutable()) {
            throw new IllegalStateException("Not executable !");
        }
        // A local refusal here never asks the group, so the group's listeners are not cancelled;
        // only the fallback runs.
        if (!canRun()) {
            if (fallbackAction != null) {
                fallbackAction.run();
            }
            return;
        }
        // Listeners are asked with a null source. A refusal has already cancelled every listener
        // of the group when the fallback runs.
        if (target.tryAcquire(null)) {
            if (preAction != null) {
                preAction.run();
            }
            // This runs on the calling thread. If it throws, the listeners are not started and the
            // post action is skipped.
            execute();
            // Off the event thread this only queues the start, so the post action can run before
            // the listeners have started.
            target.runOnEventThread();
            if (postAction != null) {
                postAction.run();
            }
        } else {
            if (fallbackAction != null) {
                fallbackAction.run();
            }
        }
    }

    /**
     * Hook for subclasses to refuse before the group is asked; the default always allows.
     */
    protected boolean canRun() {
        return true;
    }

    /**
     * The work of the action, run once the group allowed it.
     */
    abstract protected void execute();
}
