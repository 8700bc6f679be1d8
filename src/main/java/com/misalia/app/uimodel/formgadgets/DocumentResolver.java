package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.domain.model.node.DimensionEntry;
import com.misalia.app.domain.model.node.ModelNode;
import com.misalia.client.command.CommandExecutor;

/**
 * What the documents of a form are read through: the bus of its requests, the model item it shows
 * and the entry of its default dimension.
 */
final class DocumentResolver {

    final CommandExecutor service;

    final ModelNode node;

    final DimensionEntry entry;

    DocumentResolver(CommandExecutor service, ModelNode node, DimensionEntry entry) {
        this.service = service;
        this.node = node;
        this.entry = entry;
    }
}
