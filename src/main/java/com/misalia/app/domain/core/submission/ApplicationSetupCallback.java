package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.model.form.DocumentRecord;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Guards the application's setup against losing its workflow: an application that leaves the
 * workflow edition (and stays shared, which ApplicationLifecycleCallback checks) may not keep process
 * or route definitions, since nothing could run them.
 */
final class ApplicationSetupCallback extends ChangeRule<ChangeEvent> {
    @Override
    public List<Message> checkUpdate(ChangeEvent app, Object req) {
        ApplicationDetails request = (ApplicationDetails) req;
        if (!app.getType().isWorkflow() || request.getType().isWorkflow()) {
            return Collections.emptyList();
        }
        DocumentRecord context =
            ServiceLocator.lookup(DocumentRepository.class).getContext(app.getId());
        if (context.getProcessDefinitionManager().listRoutes().isEmpty()
                && context.getRouteDefinitionManager().listDefinitions().isEmpty()) {
            return Collections.emptyList();
        }
        // The same issue as ApplicationLifecycleCallback's, with the current and target type.
        List<Message> errors = new ArrayList<>();
        errors.add(MessageCatalog.catalog.create(MessageCatalog.CODE_042, app.getType(), request.getType()));
        return errors;
    }
}
