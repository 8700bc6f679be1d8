/*
 * Holds a selection's node, dimension entry, point of view and options so applying them to the
 * form can run later as a Runnable. run passes all four unchanged to the owner's applyDimension.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.domain.model.node.ModelNode;
import com.misalia.basis.data.item.LabeledItem;

/**
 * Applies a validated selection (model item, node and point of view) to the form.
 */
final class ApplySelectionTask implements Runnable {

    final DocumentFormModel owner;

    final LabeledItem<ModelNode> node;

    final LabeledItem<DimensionValue> entry;

    final PointOfView state;

    /**
     * This task never reads the options. It only hands them on to applyDimension.
     */
    final Object options;

    ApplySelectionTask(DocumentFormModel owner, LabeledItem<ModelNode> node, LabeledItem<DimensionValue> entry,
            PointOfView state, Object options) {
        this.owner = owner;
        this.node = node;
        this.entry = entry;
        this.state = state;
        this.options = options;
    }

    @Override
    public void run() {
        owner.applyDimension(node, entry, state, options);
    }
}
