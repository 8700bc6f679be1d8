/*
 * Calculates the document nodes of one definition for its owning DefinitionLoadStep, reading the
 * owner's application, period, dimension, locale and catalog, and stores a non-empty result in the
 * owner's map under the definition's content.
 */
package com.misalia.app.domain.core.submission;

import java.util.List;

class DocumentCalcStep extends com.misalia.basis.util.codec.AbstractTask {
    final com.misalia.app.api.core.model.Edition entity;
    final com.misalia.app.api.model.process.Item template;
    final DefinitionLoadStep owner;

    DocumentCalcStep(DefinitionLoadStep owner,
                     com.misalia.basis.util.codec.LockMode lockMode,
                     com.misalia.app.api.core.model.Edition entity,
                     com.misalia.app.api.model.process.Item document) {
        super(lockMode);
        this.owner = owner;
        this.entity = entity;
        this.template = document;
    }

    @Override
    public void execute() {
        com.misalia.app.api.core.model.ChangeEvent app =
                com.misalia.basis.service.ServiceLocator
                .get(com.misalia.app.api.core.model.EditionInterceptor.class)
                .findApplication(this.owner.application);
        // Period criteria come from the owner's period, and their range bounds the calculation.
        com.misalia.app.api.core.model.Criteria period = app.criteria().forOwner(this.owner.period);
        com.misalia.app.common.localledger.LedgerTransaction sourceTransaction = app.readTransaction(period, this.entity);
        com.misalia.app.common.document.DocumentCalculator calculator = new com.misalia.app.common.document.DocumentCalculator(
                template.getTemplate(), sourceTransaction, this.owner.dimension, period.getPeriodRange(),
                app.getOptions());
        calculator.setLocale(this.owner.locale);

        // The transaction is loaded after the calculator is built on it but before calculate runs.
        sourceTransaction.load();

        List<com.misalia.app.common.document.DocumentNode> docNodes = calculator.calculate(this.owner.documentCatalog);
        // An empty node list adds no entry, so such a definition still appears in the owner's ids
        // but has no documents in the map.
        if (docNodes.size() > 0) {
            this.owner.documentsByDefinition.put(template.getContent(), docNodes);
        }
    }
}
