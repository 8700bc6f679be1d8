package com.misalia.app.service.request.model;

import com.misalia.app.csvexport.RetrieveApplicationList;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.model.node.ModelNode;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;

/**
 * Finds the model item (the application) of a label among the applications that the signed-in
 * user may open; none where no application has the label.
 */
public class ModelNodeRequest extends RetrieveApplicationList {

    private final Label selection;

    private LabeledItem<ModelNode> result;

    public ModelNodeRequest(final Label selection) {
        super(null);
        this.selection = selection;
    }

    @Override
    public void execute(final ExecutionContext context) {
        this.result = null;
        for (ApplicationEntry entry : ServiceLocator.lookup(ApplicationService.class).listApplicationsForSignedInUser()) {
            if (entry.label().equals(this.selection)) {
                this.result = LabeledItem.<ModelNode>of(entry.getApplicationId(), entry.label(), entry.name());
            }
        }
    }

    /** The model item found; null where none was, and until the request has run. */
    public LabeledItem<ModelNode> getResult() {
        return this.result;
    }
}
