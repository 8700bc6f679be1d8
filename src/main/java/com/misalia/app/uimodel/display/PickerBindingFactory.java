/*
 * Builds the picker's record binding. Each createBinding call, whatever the id, yields a new
 * SourceBinding over a new PickerSource, which reaches the picker through this factory's owner
 * field.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

/**
 * 選択肢バインディングファクトリ
 */
class PickerBindingFactory implements BindingFactory {
    final RecordPickerViewModel owner;

    /**
     * コンストラクタ
     *
     * @param outer 記録ピックのUIModel
     */
    PickerBindingFactory(RecordPickerViewModel outer) {
        owner = outer;
    }

    public Binding createBinding(Object id) {
        return new SourceBinding(new PickerSource(this));
    }
}
