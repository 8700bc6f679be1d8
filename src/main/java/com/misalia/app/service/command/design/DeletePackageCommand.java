package com.misalia.app.service.command.design;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.server.ServerJob;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Deletes a process definition, for the Manager's process definition page: the
 * definition by its ID, as {@code DeleteProcessDefinition} does with the definition. Unconfirmed
 * ({@code referenced} false), it only asks: the definition's deletion messages come back as an
 * error and nothing is deleted; confirmed, the definition goes with its processes. It holds the
 * application's lock.
 */
public class DeletePackageCommand extends ServerJob {

    private static final long serialVersionUID = 1L;

    private final ApplicationId application;

    private final ProcessDefId definition;

    private final boolean referenced;

    public DeletePackageCommand(final ApplicationId context, final ProcessDefId definition, final boolean referenced) {
        super(AccessLevel.ADMINISTRATOR);
        this.application = context;
        this.definition = definition;
        this.referenced = referenced;
    }

    @Override
    public List<Lock> getLocks() {
        return Collections.singletonList(ApplicationLocks.lockFor(application));
    }

    @Override
    public void execute(final CommandContext env) {
        final AppSession session = ServiceLocator.lookup(SessionService.class).getSession(application);
        setDetail("APPLICATION=" + session.getApplication().label()
                + ",PROCESS-DEF=" + session.getProcessDefinitionManager().getRoute(definition).label());
        session.getProcessDefinitionManager().updateRoute(definition, referenced);
    }

    @Override
    protected LocalizedText getTitle() {
        return MultilingualText.of(new String[][]{
            {"en", "Delete Process Definition"},
            {"ja", "\u696D\u52D9\u30D7\u30ED\u30BB\u30B9\u5B9A\u7FA9\u524A\u9664"}
        });
    }

    @Override
    protected String getKey() {
        return application + "," + definition;
    }
}
