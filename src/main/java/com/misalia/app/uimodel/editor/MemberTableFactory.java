package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ListTableData;
import com.misalia.app.common.model.TableData;
import com.misalia.app.common.model.TableModelFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Create the table model for member data.
 */
class MemberTableFactory
    implements TableModelFactory<com.misalia.basis.model.dimension.Member> {
    /**
     * Container of the table to build a model for.
     */
    final MemberTableModel table;
    /**
     * Container of the model to build a table model from.
     */
    final DimensionModel model;


    /**
     * Create a table model factory.
     *
     * @param table container of the table to build a model for.
     * @param model container of the model to build a table model from.
     */
    MemberTableFactory(MemberTableModel table, DimensionModel model) {
        this.table = table;
        this.model = model;
    }

    /**
     * The key combines the model state with the show-all flag. Toggling the flag therefore
     * produces a different key, even when the state is unchanged.
     */
    public Object getKey() {
        // the model state together with the display mode
        return new com.misalia.basis.util.codec.Pair(this.model.getState(), this.table.includeAll);
    }

    /**
     * Building the table also replaces the member table's member list. Its selected-index methods
     * read that list, so they are only as current as the last build.
     */
    public TableData<com.misalia.basis.model.dimension.Member> create() {
        // the list of dimensions with their selected value(s)
        com.misalia.app.common.dimension.set.DimensionSet ds = this.model.getDimensionSet();

        // Without a dimension set, every model member is listed, whatever the show-all flag says.
        if (ds == null) {
            this.table.members = com.misalia.basis.util.data.Lists.copyOf(
                this.model.getMembers());
        } else {
            this.table.members = mergeMembers(
                this.model.getMembers(), ds.getLabels(), this.table.includeAll);
        }
        // build the table model with a column adapter
        return new ListTableData(
            this.table,
            this.table.members,
            new MemberColumnAdapter(this.table, this.model), null);
    }


    /**
     * Selected labels that have no matching member come first, in the set's iteration order, as
     * Label objects. The model's members follow in model order: all of them, or only the selected
     * ones. For example, members A, B, C with {B, X} selected give [X, B], or [X, A, B, C] when
     * all are included.
     */
    private List<com.misalia.basis.model.dimension.Member> mergeMembers(List<? extends com.misalia.basis.model.dimension.Member> members,
                                                              Set<com.misalia.basis.label.Label> selected, boolean includeAll) {
        // the list of objects to return
        List ms = new ArrayList<>();
        // for each of the selected values
        for (com.misalia.basis.label.Label v : selected) {
            // check if there is a member for the selected value
            // if not then include the value as an extra item
            if (com.misalia.basis.label.Label.find((Collection) members, v) == null) {
                ms.add(v);
            }
        }
        // for all available members
        for (com.misalia.basis.model.dimension.Member dm : members) {
            // unless all are to be included
            if (!includeAll
                // or the member happens to be selected
                && !selected.contains(dm.label())) {
                // skip it
                continue;
            }

            ms.add(dm);
        }
        return ms;
    }
}
