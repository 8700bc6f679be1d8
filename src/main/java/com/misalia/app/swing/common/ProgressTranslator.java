/*
 * A ViewContext that turns a ValueType key into a ProgressTask. Each call makes a new task sharing
 * this translator's StateHolder and ValuePolicy, so all such tasks read and write one state.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.SelectableCommand;
import com.misalia.app.uimodel.editor.StateHolder;
import com.misalia.app.uimodel.editor.ValuePolicy;
import com.misalia.core.model.key.ValueType;
import com.misalia.basis.util.view.ViewContext;

public final class ProgressTranslator<S>
        implements
            ViewContext {
    private final StateHolder<S> source;

    private final ValuePolicy<S> policy;

    /**
     * 新しいインスタンスを構築します。
     * @param source セッション値
     * @param policy 値の判定ルール
     */
    public ProgressTranslator(
            StateHolder<S> source,
            ValuePolicy<S> policy) {
        this.source = source;
        this.policy = policy;
    }

    /**
     * タスクを構築します。
     * @param valueType
     * @return 構築したタスク
     */
    public SelectableCommand createTask(ValueType valueType) {
        return new ProgressTask<S>(this.source, policy, valueType);
    }

    /** {@inheritDoc} */
    @Override
    public Object translate(Object key) {
        // The key must be a ValueType; any other object makes the cast throw ClassCastException.
        return createTask((ValueType) key);
    }
}
