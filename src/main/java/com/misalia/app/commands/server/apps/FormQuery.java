package com.misalia.app.commands.server.apps;

import com.misalia.app.remote.dto.app.AppId;
import com.misalia.app.request.server.application.ListDimensionsRequest;
import com.misalia.base.meta.item.SelectionItem;
import com.misalia.basis.data.item.LabeledItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The spec editor's request for the pages that a document may be saved to: the {@link
 * ListDimensionsRequest}'s targets, each read as an item.
 */
public class FormQuery extends ListDimensionsRequest {
    private static final long serialVersionUID = 1L;

    public FormQuery(final AppId application, final Object userContext) {
        super(application, userContext);
    }

    /** The enabled targets and the other ones, as items. */
    public List[] getPayload() {
        final List[] dimensions = getDimensions();
        final List[] payload = new List[dimensions.length];
        for (int i = 0; i < dimensions.length; i++) {
            final List<SelectionItem> items = new ArrayList<SelectionItem>();
            for (final Object dimension : dimensions[i]) {
                final LabeledItem item = (LabeledItem) dimension;
                items.add(new SelectionItem(item.getValue(), String.valueOf(item.label()), item.label()));
            }
            payload[i] = items;
        }
        return payload;
    }
}
