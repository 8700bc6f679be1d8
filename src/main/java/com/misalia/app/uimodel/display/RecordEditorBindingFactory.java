/*
 * Builds the editor's label binding. Each createBinding call, whatever the id, yields a new
 * SourceBinding over a new RecordEditorSource, which reaches the editor through this factory's
 * owner field.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

/**
 * 記録編集バインディングファクトリ
 */
class RecordEditorBindingFactory implements BindingFactory {
    final RecordEditorViewModel owner;

    /**
     * コンストラクタ
     *
     * @param outer 記録編集のUIModel
     */
    RecordEditorBindingFactory(RecordEditorViewModel outer) {
        owner = outer;
    }

    public Binding createBinding(Object id) {
        return new SourceBinding(new RecordEditorSource(this));
    }
}
