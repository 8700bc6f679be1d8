package com.misalia.app.uimodel.notice;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.model.record.Record;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.display.RecordPickerViewModel;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.client.command.CommandBus;

/**
 * The notices of an account as the notice screens show them: a {@link RecordPickerViewModel}, whose
 * latest notice is the first record loaded.
 */
public class NoticeModel extends RecordPickerViewModel {

    public NoticeModel(CommandBus commandBus, PropertyOwner owner, RecordRepository repository,
            AccountStore account, LocaleResources resources) {
        super(commandBus, owner, repository, account, resources);
    }

    /** The notices loaded through the command bus of the form (the notice action). */
    public NoticeModel(com.misalia.app.common.ui.FormGadgetBase.FormSource form, PropertyOwner owner,
            RecordRepository repository, AccountStore account, LocaleResources resources) {
        this(form.getCommandBus(), owner, repository, account, resources);
    }

    /**
     * The notices as the Manager's notice preview builds them: those of the store (the application
     * open now) for the login, over the command bus of the owner or of the nearest model above it.
     */
    public NoticeModel(PropertyOwner owner, com.misalia.app.domain.model.store.DataStore store,
            com.misalia.basis.time.TimeSource clock, LocaleResources resources) {
        this(findCommandBus(owner), owner, (RecordRepository) store, (AccountStore) clock, resources);
    }

    private static CommandBus findCommandBus(PropertyOwner owner) {
        for (com.misalia.app.common.list.UiModel model = owner; model != null; model = model.getParent()) {
            if (model instanceof com.misalia.client.command.CommandBusProvider) {
                return ((com.misalia.client.command.CommandBusProvider) model).getCommandBus();
            }
        }
        return null;
    }

    /** Loads the notices. */
    public void load() {
        update();
    }

    /** Loads the notices and selects the latest one. */
    public void loadLatest() {
        update();
        selectFirstRecord();
    }

    /** The latest notice; null when there is none (or they are not loaded). */
    public Record getLatest() {
        return getSelectedRecord();
    }
}
