package com.misalia.app.service.request.general;

import com.misalia.app.command.model.general.ItemsQuery;
import com.misalia.app.common.form.FormItem;
import com.misalia.app.common.pov.ActionItem;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.core.FormPageRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The Browser form's request for the editions that its edition panels offer for a participant's
 * page: the {@link ItemsQuery}, each edition read as an edition item.
 */
public class EditionListQuery extends ItemsQuery {
    private static final long serialVersionUID = 1L;

    public EditionListQuery(final AppId application, final FormPageRef page) {
        super(application, page);
    }

    /** The editions in the server's order; null before the server has run the request. */
    public List<ActionItem> getEditions() {
        final List<FormItem> items = getItems();
        if (items == null) {
            return null;
        }
        final List<ActionItem> editions = new ArrayList<ActionItem>();
        for (final FormItem item : items) {
            editions.add(ActionItem.of(item.getRef()));
        }
        return editions;
    }
}
