package com.misalia.app.domain.core.submission;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.model.calc.RecalculationRequest;
import com.misalia.app.api.model.calc.RecalculationService;
import com.misalia.app.api.model.calc.RecalculationStep;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.filter.DimensionFilter;
import com.misalia.app.core.domain.resource.ResourceResolver;
import com.misalia.app.domain.core.ledger.ApplicationForms;
import com.misalia.app.engine.api.action.Action;
import com.misalia.app.platform.core.calculation.CalculationRequest;
import com.misalia.app.platform.core.calculation.CalculationService;
import com.misalia.app.platform.core.calculation.CalculationServiceQualifier;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.codec.LockMode;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Recalculates a workspace's documents through the calculation engine: each layout is calculated
 * as the workspace's participant, in the edition under the ledger key, for the members that the
 * request's dimensions fix, and its values saved when the request says so.
 */
@Singleton
public class DocumentRecalculationService implements RecalculationService {

    private final Injector injector;

    private final ResourceResolver forms;

    /**
     * The calculation engine is looked up when a step is created: the server's engine module binds
     * it beside the domain's module.
     */
    @Inject
    public DocumentRecalculationService(final Injector injector, final ResourceResolver forms) {
        this.injector = injector;
        this.forms = forms;
    }

    /**
     * A document that the engine has nothing to calculate for gets no step.
     */
    @Override
    public RecalculationStep createStep(final RecalculationRequest request) {
        final ChangeEvent application = request.context.getApplication();
        final CalculationService calculator = injector.getInstance(Key.get(CalculationService.class,
                CalculationServiceQualifier.class));
        final Action action = calculator.createJob(new CalculationRequest(application,
                application.getDirectory().getParticipants().get(request.participant.getOwner()), request.ledgerKey,
                application.getEdition(request.ledgerKey), new LayoutDocument(request.layout.getDefinition()),
                DimensionFilter.fromMap(fixedMembers(request.dimensions)), request.save, request.interactive,
                forms.resolve(application.getResourceKey()), request.resetHandler));
        return action == null ? null : new Step(action);
    }

    /**
     * Each dimension of the tree with a single member, mapped to that member.
     */
    private static Map<Label, Label> fixedMembers(final DimensionTree tree) {
        final Map<Label, Label> members = new LinkedHashMap<>();
        if (tree != null) {
            for (final Label dimension : tree.getDimensions()) {
                if (tree.getMembers(dimension).size() == 1) {
                    members.put(dimension, tree.getMembers(dimension).get(0));
                }
            }
        }
        return members;
    }

    /**
     * The calculation, one run of it each time the queue runs the step.
     */
    private static final class Step implements RecalculationStep {

        private final Action action;

        Step(final Action action) {
            this.action = action;
        }

        @Override
        public LockMode lockMode() {
            return LockMode.READ_WRITE;
        }

        @Override
        public void run() {
            action.run();
        }

        @Override
        public boolean isDone() {
            return action.isFinished();
        }
    }

    /**
     * A package's calculation document, as the engine knows it: the same document as the form of
     * the same label.
     */
    private static final class LayoutDocument extends ApplicationForms.FormDocument {

        LayoutDocument(final DocumentDefinition definition) {
            super(definition.label(), definition);
        }

        /**
         * The package lists it among the documents that its workspaces recalculate.
         */
        @Override
        public boolean isCalculable() {
            return true;
        }
    }
}
