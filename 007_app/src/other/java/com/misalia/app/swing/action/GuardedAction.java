package com.misalia.app.swing.action;

import com.misalia.framework.core.command.Command;

/**
 * Nastartuje akci, pokud to dává smysl. Pokud akci nelze nastartovat (canRun nebo veto), zavolá onSkip bez chybové hlášky.
 */
public abstract class GuardedAction implements Command {
    private final WeakListenerSet listeners;

    private final Runnable beforeRun;
    private final Runnable afterRun;
    private final Runnable onSkip;

    public GuardedAction(final WeakListenerSet listeners) {
        this(listeners, null);
    }

    public GuardedAction(final WeakListenerSet listeners, final Runnable afterRun) {
        this(listeners, afterRun, /*onSkip*/ null);
    }

    public GuardedAction(final WeakListenerSet listeners,
                         final Runnable afterRun,
                         final Runnable onSkip) {
        this(listeners, /*beforeRun*/null, afterRun, onSkip);
    }

    /**
     * Every Runnable is optional; null means that step is skipped.
     */
    public GuardedAction(final WeakListenerSet listeners,
                         final Runnable beforeRun,
                         final Runnable afterRun,
                         final Runnable onSkip) {
        this.listeners = listeners;

        this.beforeRun = beforeRun;
        this.afterRun = afterRun;
        this.onSkip = onSkip;
    }

    @Override
    public boolean isExecutable() {
        return true;
    }

    /**
     * The order is: executable check, canRun, the listeners' veto, beforeRun, doExecute, the
     * listeners' run, afterRun. Either refusal calls onSkip instead, without an error.
     */
    @Override
    public final void execute() {
        // Unlike canRun or a veto, this throws instead of skipping silently.
        if (!this.isExecutable()) {
            throw new IllegalStateException("Not executable !");
        }
        // Vnitřní potvrzení od podřízené akce.
        if (!this.canRun()) {
            if (this.onSkip != null) {
                this.onSkip.run();
            }
            return;
        }
        // Potvrzení od nadřízené akce.
        if (this.listeners.allowsRun(null)) {
            if (this.beforeRun != null) {
                this.beforeRun.run();
            }
            // Toto provede vlastní akci.
            this.doExecute();

            // Off the EDT this only queues the listeners, so afterRun can run before they do.
            this.listeners.runOnEdt();

            if (this.afterRun != null) {
                this.afterRun.run();
            }
        } else {
            if (this.onSkip != null) {
                this.onSkip.run();
            }
        }
    }

    /**
     * Potvrzení od podřízené akce.
     *
     * @return {@code true}, pokud akci za dané situace lze nastartovat.
     */
    protected boolean canRun() {
        return true;
    }

    /**
     * Vykoná vlastní akci akce.
     */
    protected abstract void doExecute();
}
