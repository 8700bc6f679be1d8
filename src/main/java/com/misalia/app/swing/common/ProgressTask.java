/*
 * A command tied to one ValueType that writes a checked value into a shared StateHolder and
 * reports whether it is the current choice. apply keeps the holder's value if the policy accepts
 * it, otherwise substitutes the policy's default, and stores the result with this item's code.
 * isSelected is true only when the value is non-null and accepted and the holder's extra equals
 * that code. toPath and toSelection expose the same item as an ItemPath and an ItemKey.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.SelectableCommand;
import com.misalia.app.uimodel.editor.StateHolder;
import com.misalia.app.uimodel.editor.ValuePolicy;
import com.misalia.core.model.key.Applicable;
import com.misalia.basis.text.item.ItemKey;
import com.misalia.core.model.key.ItemPath;
import com.misalia.core.model.key.KeyAware;
import com.misalia.core.model.key.ValueType;
import com.misalia.basis.util.lang.Comparisons;

class ProgressTask<S>
        implements
            KeyAware,
            Applicable,
            SelectableCommand {
    private final StateHolder<S> source;

    private final ValuePolicy<S> policy;

    private final ValueType item;

    /**
     * 新しいインスタンスを構築します。
     * @param source セッション値
     * @param policy 値の判定ルール
     * @param item
     */
    ProgressTask(
            StateHolder<S> source,
            ValuePolicy<S> policy,
            ValueType item) {
        this.source = source;
        this.policy = policy;
        this.item = item;
    }

    /** {@inheritDoc} */
    public ItemPath toPath() {
        return ItemPath.of(this.item);
    }

    /** {@inheritDoc} */
    @Override
    public ItemKey toSelection() {
        return ItemKey.of(this.item);
    }

    /** {@inheritDoc} */
    @Override
    public void apply() {
        S value = source.getValue();
        S updated = null;
        // Example: an accepted value v is stored again unchanged with this item's code, while a
        // rejected one is replaced by policy.defaultValue() before update.
        if (policy.accepts(value)) {
            updated = value;
        } else {
            updated = policy.defaultValue();
        }
        source.update(updated, this.item.getCode());
    }

    /** {@inheritDoc} */
    @Override
    public boolean isSelected() {
        // The null check runs first, so the policy is never asked about a null value here.
        return source.getValue() != null
            && policy.accepts(source.getValue())
            && Comparisons.equal(
                source.getExtra(),
                this.item.getCode());
    }
}
