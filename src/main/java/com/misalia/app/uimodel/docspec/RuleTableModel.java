/*
 * Three-column table model over the action bindings of the owner's specification: row position,
 * bound action and that action's label. Only column 1 is editable, and only while the owner is;
 * every set and refresh fires the owner's change.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.action.ActionDefinition;
import com.misalia.app.common.spec.ActionBinding;
import com.misalia.app.common.ui.ColumnTableModel;

class RuleTableModel extends ColumnTableModel<ActionBinding> {

    final ActionSpecModel owner;

    public RuleTableModel(ActionSpecModel parent, String[] title, Class<?>[] type) {
        super(title, type);
        owner = parent;
    }

    @Override
    public Object getColumnValue(ActionBinding r, int c) {
        ActionDefinition action = r.getAction();
        switch (c) {
            case 0:
                // Looked up with indexOf on each call, so the first row shows 1 and a binding
                // missing from the rows would show 0.
                return owner.specification.getActionTable().getRows().indexOf(r) + 1;
            case 1:
                // Returns the matching element of owner.actions rather than the binding's own
                // object, or null when the action is not in that list.
                int pos = owner.actions.indexOf(action);
                return pos >= 0 ? owner.actions.get(pos) : null;
            case 2:
                return action == null ? null : action.getLabel();
            default:
                // Any column outside 0 to 2 throws here, and likewise in the other two methods.
                throw new IllegalArgumentException("Column Index [" +
                    c + "] not defined.");
        }
    }

    @Override
    public boolean isColumnEditable(ActionBinding r, int c) {
        switch (c) {
            case 0:
                return false;
            case 1:
                return owner.isEditable();
            case 2:
                return false;
            default:
                throw new IllegalArgumentException("Column Index [" +
                    c + "] not defined.");
        }
    }

    @Override
    public void setColumnValue(ActionBinding r, int c, Object o) {
        switch (c) {
            case 0:
                break;
            case 1:
                // Anything that is not an ActionDefinition, null included, clears the binding's
                // action.
                if (o instanceof ActionDefinition) {
                    r.setAction((ActionDefinition) o);
                } else {
                    r.setAction(null);
                }
                break;
            case 2:
                break;
            default:
                throw new IllegalArgumentException("Column Index [" +
                    c + "] not defined.");
        }
        // Fires for every valid column, including the read-only ones that write nothing.
        owner.fireChanged();
    }

    public void refresh() {
        owner.fireChanged();
    }
}
