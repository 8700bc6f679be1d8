package com.misalia.app.query.request.forms;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.domain.model.scope.Dataset;
import com.misalia.app.domain.model.scope.Project;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.item.Item;
import com.misalia.core.model.tree.Node;
import com.misalia.core.model.tree.NodeKey;
import com.misalia.core.model.tree.ReportNameFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The form browser's request for the form lists of a project (its application) as one data set
 * (a participant's window) sees them: the form gadgets' {@link
 * com.misalia.app.service.api.query.FormListsQuery}. The browser reads
 * the lists and forms that the server listed as tree nodes, keyed by their labels.
 */
public class FormListsQuery extends com.misalia.app.service.api.query.FormListsQuery {
    private static final long serialVersionUID = 1L;

    public FormListsQuery(final Project project, final Dataset dataset) {
        super((ApplicationId) project, (WindowInfo) dataset);
    }

    /** The form lists as nodes (a list's value is its stored document); null before the server has run the request. */
    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List getFormLists() {
        return super.getFormLists() == null ? null : nodesOf((List) super.getFormLists());
    }

    /** The forms of each list as nodes, keyed by the list's node key; null before the server has run the request. */
    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public SortedMap getFormsByList() {
        if (getFormListsByLabel() == null) {
            return null;
        }
        final SortedMap<NodeKey, List<Node<?>>> result = new TreeMap<NodeKey, List<Node<?>>>();
        for (Map.Entry<Label, List<LabeledValue<com.misalia.app.api.model.form.Content>>> entry : getFormListsByLabel().entrySet()) {
            result.put(keyOf(entry.getKey()), nodesOf((List) entry.getValue()));
        }
        return result;
    }

    /** The item that the server listed for a form node; null for none. */
    public Item<?> itemOf(final Node<?> form) {
        if (form == null || getFormListsByLabel() == null) {
            return null;
        }
        for (List<LabeledValue<com.misalia.app.api.model.form.Content>> forms : getFormListsByLabel().values()) {
            for (LabeledValue<com.misalia.app.api.model.form.Content> item : forms) {
                if (keyOf(item.label()).equals(form.getKey())) {
                    return (Item<?>) (Object) item;
                }
            }
        }
        return null;
    }

    private static List<Node<?>> nodesOf(final List<LabeledValue<? extends Serializable>> items) {
        final List<Node<?>> nodes = new ArrayList<Node<?>>(items.size());
        for (LabeledValue<? extends Serializable> item : items) {
            nodes.add(new Node<Serializable>(item.getValue(), keyOf(item.label()), ReportNameFormatter.DEFAULT));
        }
        return nodes;
    }

    private static NodeKey keyOf(final Label label) {
        return NodeKey.parse(String.valueOf(label));
    }
}
