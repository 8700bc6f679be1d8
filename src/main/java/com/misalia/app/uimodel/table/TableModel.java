package com.misalia.app.uimodel.table;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.display.RecordsViewModel;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.client.command.CommandBus;

/**
 * The table page of the Manager model ({@code ViewManager}): the records of the open application
 * ({@link RecordsViewModel}).
 */
public class TableModel extends RecordsViewModel {

    public TableModel(CommandBus commandBus, ApplicationModel context, RecordRepository repository,
            BundleLoader preferences, ModelContext owner, ModelScope scope, Configuration eventSink) {
        super(commandBus, context, repository, preferences, owner, scope, eventSink);
    }

    /** Loads the records anew. */
    public void refreshState() {
        initialize();
    }
}
