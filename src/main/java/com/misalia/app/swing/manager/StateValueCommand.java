/*
 * ValueSettingCommand for a StateProperty whose label and application group both come from the
 * dimension the manager's view manager reports as current. Each call looks the dimension up again,
 * so both results follow changes of the current dimension. With no current dimension, the label is
 * DisplayLabel.EMPTY and the group is DialogFactory.NONE.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.domain.model.entity.DimensionDialog;
import com.misalia.app.swing.common.ValueSettingCommand;
import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.basis.core.label.DialogFactory;
import com.misalia.basis.core.label.DisplayLabel;
import com.misalia.basis.label.Labeled;

/**
 * Value setting command whose label follows the currently selected dimension.
 */
class StateValueCommand<S> extends ValueSettingCommand<S>
        implements Labeled {

    final Manager manager;

    public StateValueCommand(Manager manager, StateProperty<S> property, S valueObject) {
        super(property, valueObject, null);
        this.manager = manager;
    }

    @Override
    public com.misalia.basis.label.Label label() {
        DimensionDialog dimension
                = manager.viewManager.getCurrentDimension();

        if (dimension == null) {
            return DisplayLabel.EMPTY;

        } else {
            // The label and the group are built from the same dimension key, so they agree for any
            // given dimension.
            return DisplayLabel.of(
                    dimension.getKey());
        }
    }

    public DialogFactory getApplicationGroup() {
        DimensionDialog dimension
                = manager.viewManager.getCurrentDimension();

        if (dimension == null) {
            return DialogFactory.NONE;

        } else {
            return DialogFactory.of(
                    dimension.getKey());
        }
    }

}
