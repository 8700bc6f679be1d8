/*
 * Acts as a ChangeRule on applications. An insert gets a master edition saved through
 * ApplicationContextRegistry.findMasterEdition. An update that changes whether the type is shared
 * is vetted by checkUpdate, which may return a rejection message. onUpdate recomputes the
 * management-process finalizers for the same kind of change and flushes the session.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.document.model.Edition;
import com.misalia.app.api.model.form.DocumentRecord;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

class ApplicationLifecycleCallback
    extends ChangeRule<ChangeEvent>
{

    @Override
    public void onInsert (
        ChangeEvent app)
    {
        ApplicationContextRegistry.logger.info("ApplicationLifecycleCallback.afterCreation called.");
        // The returned id is not used here; saving the edition is the effect.
        ApplicationContextRegistry.findMasterEdition(app.getId());
        ApplicationContextRegistry.logger.info("ApplicationLifecycleCallback.afterCreation ended.");
    }

    @Override
    public List<Message> checkUpdate (
        ChangeEvent app,
        Object req)
    {
        // The request is cast without a check, so anything other than ApplicationDetails throws
        // ClassCastException.
        ApplicationDetails request = (ApplicationDetails) req;
        // Only a change in shared status is checked, and switching to shared is always
        // allowed. Leaving shared requires exactly one edition and no process or route
        // definitions. Otherwise a single CODE_042 issue is returned, carrying the current and
        // target type.
        if (app.getType().isShared() == request.getType().isShared())
        {
            return Collections.emptyList();
        }
        if (request.getType().isShared())
        {
            return Collections.emptyList();
        }
        // Counts every edition of the application, master or not; any count but one, including
        // zero, rejects the change.
        if (MasterEdition
                .findAllByApplication(app.getId()).size() != 1)
        {
            return rejectTypeChange(app.getType(), request.getType());
        }
        // The context comes from the registry's cache, so this call may build and cache it on
        // first use.
        DocumentRecord context =
            ServiceLocator.lookup(DocumentRepository.class)
                .getContext(app.getId());
        if (!context.getProcessDefinitionManager().listRoutes().isEmpty())
        {
            return rejectTypeChange(app.getType(), request.getType());
        }
        if (!context.getRouteDefinitionManager().listDefinitions().isEmpty())
        {
            return rejectTypeChange(app.getType(), request.getType());
        }
        return Collections.emptyList();
    }

    private List<Message> rejectTypeChange (
            Edition curType,
            Edition toType)
    {
        // A fresh ArrayList is returned, unlike the immutable empty lists of the accepting
        // branches, so the caller can add to it.
        List<Message> errors = new ArrayList<>();
        errors.add(MessageCatalog.catalog.create(
            MessageCatalog.CODE_042,
            curType, toType));
        return errors;
    }

    @Override
    public void onUpdate (
        ChangeEvent app,
        Object req,
        Deque<Task> queue)
    {
        ApplicationDetails request = (ApplicationDetails) req;
        // These guards mirror checkUpdate, so finalizers are recomputed only when an
        // application leaves a shared type. The change is then flushed at once.
        if (app.getType().isShared() == request.getType().isShared())
        {
            return;
        }
        if (request.getType().isShared())
        {
            return;
        }
        ManagementProcess
            .recomputeFinalizers(app.getId());
        ApplicationContextRegistry.runtime().flushSession();
    }

    /**
     * Generic entry point that treats any event as an inserted ChangeEvent and runs onInsert; any
     * other object throws ClassCastException.
     */
    public void handle (
        Object event)
    {
        onInsert((ChangeEvent) event);
    }
}
