package com.misalia.app.swing.action;

import com.misalia.app.common.ui.ButtonAction;

/**
 * 条件付きの {@link ButtonAction} を提供します。
 */
public abstract class GuardedAction extends ButtonAction {
    /**
     * Must not be null, because execute() calls tryProceed and fire on it.
     */
    private final VetoChain listeners;
    private final java.lang.Runnable preAction;
    private final java.lang.Runnable postAction;
    private final java.lang.Runnable rejectAction;
    
    /**
     * オブジェクトを初期化します。
     * @param listeners プロパティ変更時に拒否権を発行するオブジェクト
     */
    public GuardedAction(VetoChain listeners) {
        this(listeners, null);
    }

    /**
     * オブジェクトを初期化します。
     * @param listeners プロパティ変更時に拒否権を発行するオブジェクト
     * @param postAction 処理完了後に実行するアクション
     */
    public GuardedAction(VetoChain listeners, java.lang.Runnable postAction) {
        this(listeners, postAction, null);
    }

    /**
     * オブジェクトを初期化します。
     * @param listeners プロパティ変更時に拒否権を発行するオブジェクト
     * @param postAction 処理完了後に実行するアクション
     * @param rejectAction 実行が拒否された場合に実行するアクション
     */
    public GuardedAction(VetoChain listeners, 
        java.lang.Runnable postAction, java.lang.Runnable rejectAction) {
        this(listeners, null, postAction, rejectAction);
    }

    /**
     * オブジェクトを初期化します。
     * @param listeners プロパティ変更時に拒否権を発行するオブジェクト
     * @param preAction アクションの実行直前に実行するアクション
     * @param postAction アクションの実行直後に実行するアクション
     * @param rejectAction 実行が拒否された場合に実行するアクション
     */
    public GuardedAction(
            VetoChain listeners,
            java.lang.Runnable preAction, 
            java.lang.Runnable postAction, 
            java.lang.Runnable rejectAction) {
        this.listeners = listeners;
        this.preAction = preAction;
        this.postAction = postAction;
        this.rejectAction = rejectAction;
    }

    /** An action whose listeners are a listener set, with the steps run before, after and on rejection. */
    public GuardedAction(WeakListenerSet listeners, java.lang.Runnable preAction, java.lang.Runnable postAction,
            java.lang.Runnable rejectAction) {
        this(chainOf(listeners), preAction, postAction, rejectAction);
    }

    /**
     * Guarded by an action group (a browser panel's veto chain): the group is asked before the action and
     * started after it. The group's owner keeps it; the chain holds it weakly.
     * @param group the group that may veto the action
     */
    public GuardedAction(ActionGroup group) {
        this(chainOf(group));
    }
    /** Guarded by an action group (a browser panel's), with the step run after the action. */
    public GuardedAction(ActionGroup group, java.lang.Runnable postAction) {
        this(chainOf(group), postAction);
    }

    /** An action whose change the listener set may veto, and whose listeners run once it is made. */
    public GuardedAction(WeakListenerSet listeners) {
        this(chainOf(listeners));
    }

    private static VetoChain chainOf(WeakListenerSet listeners) {
        VetoChain chain = VetoChain.create();
        chain.addListener(listeners);
        return chain;
    }

    private static VetoChain chainOf(ActionGroup group) {
        VetoChain chain = VetoChain.create();
        chain.addListener(group);
        return chain;
    }

    @Override
    public boolean isExecutable() {
        return true;
    }
    
    /**
     * Steps run in a fixed order: executable check, checkCondition, veto query, preAction,
     * performAction, fire, postAction. The method is final, so subclasses cannot reorder them.
     */
    @Override
    public final void execute() {
        // Calling this on a non-executable action is a caller error, not a rejection, so
        // rejectAction does not run.
        if (!isExecutable()) {
            throw new IllegalStateException("Not executable !");
        }
        
        // A failed condition rejects without asking or cancelling any veto listener.
        if (!checkCondition()) {
            if (rejectAction != null) {
                rejectAction.run();
            }
            return;
        }
        
        // On a veto the chain has already cancelled every listener before rejectAction runs.
        if (listeners.tryProceed(null)) {
            if (preAction != null) {
                preAction.run();
            }
            
            performAction();
            // fire may defer to the Swing event thread. Off that thread, postAction can therefore
            // run before the listeners' proceed.
            listeners.fire();

            if (postAction != null) {
                postAction.run();
            }
        } else if (rejectAction != null) {
            rejectAction.run();
        }
    }

    /**
     * アクションを発行する条件を指定します。
     * <p>この {@link #checkCondition()} メソッドは拒否権を発行する前にチェックされます。</p>
     * @return 条件を満たしている場合は真、それ以外の場合は偽
     */
    protected boolean checkCondition() {
        return true;
    }

    /**
     * 実際の処理を実装します。    
     * このメソッドは、{@link VetoChain#tryProceed(Object)} が真を返した場合のみ呼び出されます。
     */
    protected void performAction() {
        doExecute();
    }

    /** The work of the action. */
    protected void doExecute() {
    }
}
