/*
 * Loads the definitions of one entity in an application and queues one DocumentCalcStep per
 * definition on the caller's task deque, so each document is calculated as a later, separate task.
 * The definitions' content references are kept in definitionIds in list order. Each queued step
 * puts its non-empty node list into documentsByDefinition through its owner reference. buildResult
 * pairs the ids with a read-only view of that map, so it reflects only the steps that have run by
 * the time the result is read.
 */
package com.misalia.app.domain.core.submission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class DefinitionLoadStep extends com.misalia.basis.util.codec.AbstractTask {
    final com.misalia.app.core.domain.model.ApplicationId application;
    final com.misalia.app.core.domain.model.ParticipantId period;
    private final com.misalia.app.api.model.process.EntityKey entityKey;
    private final com.misalia.app.api.ledger.process.ProcessKey definitionKey;
    final com.misalia.app.common.dimension.model.ResponsibilityKeys dimension;
    final java.util.Locale locale;
    final com.misalia.app.common.document.DocumentCatalog documentCatalog;
    /**
     * Stays null until execute has run, so calling buildResult before execute passes null as the
     * ids.
     */
    private List<com.misalia.basis.label.LabeledValue<com.misalia.app.api.model.form.Content>> definitionIds;
    /**
     * Caller's deque; execute appends one step per definition to its tail, in the order of the
     * definitions list.
     */
    private final Deque<com.misalia.basis.util.codec.Task> pendingProcesses;
    /**
     * Written by DocumentCalcStep, not by this class; being a HashMap, two definitions with the
     * same content key leave only the list put last.
     */
    final Map<com.misalia.app.api.model.form.Content, List<com.misalia.app.common.document.DocumentNode>> documentsByDefinition = new HashMap<>();

    DefinitionLoadStep(Deque<com.misalia.basis.util.codec.Task> processes,
                       com.misalia.app.core.domain.model.ApplicationId application,
                       com.misalia.app.core.domain.model.ParticipantId period,
                       com.misalia.app.api.model.process.EntityKey entityKey,
                       com.misalia.app.api.ledger.process.ProcessKey definitionKey,
                       com.misalia.app.common.dimension.model.ResponsibilityKeys dimension,
                       java.util.Locale locale,
                       com.misalia.app.common.document.DocumentCatalog documentCatalog) {
        // Reads only: the definitions and the tray are loaded, nothing is written.
        super(com.misalia.basis.util.codec.LockMode.READ_ONLY);
        this.pendingProcesses = processes;
        this.application = application;
        this.period = period;
        this.entityKey = entityKey;
        this.definitionKey = definitionKey;
        this.dimension = dimension;
        this.locale = locale;
        this.documentCatalog = documentCatalog;
    }

    @Override
    public void execute() {
        com.misalia.app.api.model.process.DocumentRepository repo =
                com.misalia.basis.service.ServiceLocator
                        .get(com.misalia.app.api.model.process.DocumentRepository.class);
        // Only the definitions of this entityKey within the application's context are listed.
        List<com.misalia.app.api.model.process.Item> definitions = repo
                .getContext(this.application)
                .definitions().forEntity(this.entityKey).list();

        // The ids are taken before any step is queued, so they cover every definition, including
        // those whose calculation later yields no nodes.
        this.definitionIds = extractDefinitionIds(definitions);

        // The tray is loaded by definitionKey; its edition is handed to every queued step as the
        // entity to read.
        SubmissionTray2 dataContext = SubmissionTray2.session()
                .load(SubmissionTray2.class, this.definitionKey);
        com.misalia.app.api.core.model.Edition targetEntity = dataContext.getEdition();

        // An empty definitions list queues nothing, and the result then holds an empty id list and
        // an empty map.
        for (com.misalia.app.api.model.process.Item definition : definitions) {
            this.pendingProcesses.add(new DocumentCalcStep(this, com.misalia.basis.util.codec.LockMode.READ_ONLY,
                    targetEntity, definition) );
        }
    }

    private List<com.misalia.basis.label.LabeledValue<com.misalia.app.api.model.form.Content>> extractDefinitionIds(List<com.misalia.app.api.model.process.Item> definitions) {
        List<com.misalia.basis.label.LabeledValue<com.misalia.app.api.model.form.Content>> ids = new ArrayList<>(definitions.size());
        for (com.misalia.app.api.model.process.Item definition : definitions) {
            ids.add(definition.getContentRef());
        }

        return ids;
    }

    com.misalia.app.api.model.process.DefinitionDocuments buildResult() {
        // The unmodifiable map is a view over documentsByDefinition, so entries put by steps after
        // this call still show through it.
        return new com.misalia.app.api.model.process.DefinitionDocuments(this.definitionIds,
                Collections.unmodifiableMap(this.documentsByDefinition));
    }
}
