package com.misalia.app.logic.design.commands;

import com.misalia.app.domain.design.routes.CommitListener;
import com.misalia.app.form.task.RouteDefinitionListTask;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.kit.values.Entry;

import java.util.List;

/**
 * The route selection's load of an application's submission route definitions:
 * {@link RouteDefinitionListTask}; each route is an entry whose value
 * is its key.
 */
public class LoadRoutesQuery extends RouteDefinitionListTask {

    public LoadRoutesQuery(final RecordRepository context) {
        super(context);
    }

    /** The routes; null until the query has run. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List<Entry<CommitListener>> getResult() {
        return (List) getRoutes();
    }
}
