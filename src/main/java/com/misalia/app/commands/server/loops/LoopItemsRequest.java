package com.misalia.app.commands.server.loops;

import com.misalia.app.remote.dto.app.AppId;
import com.misalia.app.request.server.dimension.ListDependentItemsRequest;
import com.misalia.base.meta.item.SelectionItem;
import com.misalia.basis.data.item.LabeledItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The spec editor's request for the items of another application that a loop may go over: the
 * {@link ListDependentItemsRequest}, each item read as a selection item.
 */
public class LoopItemsRequest extends ListDependentItemsRequest {
    private static final long serialVersionUID = 1L;

    public LoopItemsRequest(final AppId application) {
        super(application);
    }

    /** The items; null before the server has run the request. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List getResult() {
        final List<LabeledItem> items = super.getResult();
        if (items == null) {
            return null;
        }
        final List<SelectionItem> result = new ArrayList<SelectionItem>();
        for (final LabeledItem item : items) {
            result.add(new SelectionItem(item.getValue(), String.valueOf(item.label()), item.label()));
        }
        return result;
    }
}
