/*
 * Task that applies a dimension expression to the edition behind one scope of an application. It
 * resolves the scope to its descriptor, then to its edition key, then to the edition itself, and
 * stops without error when any of these is null. Only after all three resolve does it open a
 * ledger with the expression, apply it, save the application context and report progress.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.TaskKind;

/**
 * Applies the dimension expression to the edition of a scope.
 *
 */
final class ApplyExpressionTask extends ApplicationBoundService {

    private final EditionScope scope;
    private final DimensionExpression expression;

    ApplyExpressionTask(ApplicationId application, EditionScope scope, DimensionExpression expression) {
        super(TaskKind.STANDARD, application);
        this.scope = scope;
        this.expression = expression;
    }

    @Override
    public void execute(CommandContext progress) {
        // The local scope hides the field: this.scope is the EditionScope given to the
        // constructor, while scope is the descriptor found for it and is what message 118
        // receives.
        ItemDescriptor scope = this.getApplicationContext().getScopes().find(this.scope);
        if (scope == null) { return; }
        if (scope.getEditionKey() == null) { return; }

        EditionManager manager = this.getLedgerEditionRegistry();
        Edition to = manager.findEdition(scope.getEditionKey());
        if (to == null) { return; }

        LedgerProvider ledgerProvider = ServiceLocator.get(LedgerProvider.class);

        // The application context is saved only after apply has returned.
        ledgerProvider.openLedger(this.application, expression).apply(to, this.scope);

        this.getApplicationContext().save();

        progress.show(LedgerMessages.emptyMessageKey.getMessage("118", new Object[]{scope}));
    }

}
