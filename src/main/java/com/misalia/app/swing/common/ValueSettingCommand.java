/*
 * A toggle that sets a state property to one fixed value and key, and counts as selected while the
 * property holds both.
 */
package com.misalia.app.swing.common;

import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.basis.util.lang.ObjectUtils;
import com.misalia.framework.ui.toggle.Toggle;

public class ValueSettingCommand<S> implements Toggle {
    private final StateProperty<S> setting;
    private final S value;
    private final Object key;

    public ValueSettingCommand(StateProperty<S> setting,
                               S value, Object key) {
        this.setting = setting;
        this.value = value;
        this.key = key;
    }

    @Override
    public void select() {
        setting.set(value, key);
    }

    @Override
    public boolean isSelected() {
        // equals is called on value, so value must be non-null; with value X and key k the toggle
        // is selected only while the property has X and k.
        return value.equals(setting.getValue())
                && ObjectUtils.equal(key, setting.getKey());
    }
}
