/*
 * Builds the record list's binding. Each createBinding call, whatever the id, yields a new
 * SourceBinding over a new RecordsSource, which reaches the list model through this factory's
 * owner field.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

/**
 * 記録バインディングファクトリ
 */
class RecordsBindingFactory implements BindingFactory {
    final RecordsViewModel owner;

    /**
     * コンストラクタ
     *
     * @param outer 記録一覧のUIModel
     */
    RecordsBindingFactory(RecordsViewModel outer) {
        owner = outer;
    }

    public Binding createBinding(Object id) {
        return new SourceBinding(new RecordsSource(this));
    }
}
