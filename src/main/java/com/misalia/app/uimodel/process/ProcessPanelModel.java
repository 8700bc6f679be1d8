package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.display.RecordPickerViewModel;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.client.command.CommandBus;

/**
 * The detail of the contributor's process dialog: the notices that go with the processes, for the
 * signed-in account (a {@link RecordPickerViewModel}, which the dialog shows beside the list).
 */
public abstract class ProcessPanelModel extends RecordPickerViewModel {

    protected ProcessPanelModel(CommandBus commandBus, PropertyOwner propertyOwner,
            RecordRepository repository, AccountStore accounts, LocaleResources preferences) {
        super(commandBus, propertyOwner, repository, accounts, preferences);
    }
}
