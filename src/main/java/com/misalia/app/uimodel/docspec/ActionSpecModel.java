/*
 * Model behind an action specification editor: a table of the specification's action entries, and
 * a list of available actions that can be assigned to the selected entry. Both bindings come from
 * a shared LazyHolder keyed by factory, so each is made when it is first requested. The selected
 * row of the section table decides which entry the action list edits, and getSelectedEntry maps
 * that row index to the specification's entry list.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.action.ActionItem;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.OwnedValueView;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.model.ValueView;
import com.misalia.app.common.spec.ActionEntry;
import com.misalia.app.common.spec.DocumentSpecification;

import java.util.List;

public final class ActionSpecModel extends PropertyOwner {

    public static final String ACTION_NUMBER = "Action Number";
    public static final String ACTION = "Action";
    public static final String ACTION_TYPE = "Action Type";
    /**
     * These are the column headers in display order. COLUMN_CLASSES gives a matching Object type
     * for each of the three columns.
     */
    static final String[] COLUMN_NAMES = {ACTION_NUMBER, ACTION, ACTION_TYPE};
    static final Class[] COLUMN_CLASSES = {Object.class, Object.class, Object.class};

    private final BindingFactory sectionFactory = new ActionSectionFactory(this);

    private final BindingFactory listFactory = new ActionListFactory(this);

    /**
     * Holds the bindings made by sectionFactory and listFactory, keyed by factory. It is added as
     * a child at the end of the constructor.
     */
    private final LazyHolder cells = new LazyHolder();

    final DocumentSpecification specification;

    final List<ActionItem> actions;

    private final ValueView actionList;

    /**
     * @param aSpecification the specification whose actions are edited
     * @param aActions the available actions
     * @param aContext the model context
     */
    public ActionSpecModel(final DocumentSpecification aSpecification, final List<ActionItem> aActions,
        final ModelContext aContext) {
        super(aContext);

        specification = aSpecification;
        actions = aActions;

        // The action list binding is created here through the list factory, before cells is added
        // as a child.
        actionList =
            new OwnedValueView(this, createSelectedActionList());
        addChild(cells);
    }

    private SelectionSource createSelectedActionList() {
        return (SelectionSource)cells.get(listFactory);
    }

    /**
     * @return the selected section
     */
    public final DataSource getSelectedSection() {
        return (DataSource)cells.get(sectionFactory);
    }

    /**
     * @return the actionList
     */
    public ValueView getActionList() {
        return actionList;
    }

    /**
     * @return the entry of the selected row, or null if no row is selected
     */
    final ActionEntry getSelectedEntry() {
        // A negative index means no row is selected. Otherwise the index is used directly on the
        // entry list, so it must be within range; for example, index 2 returns the third entry.
        if (getSelectedSection().getSelectedIndex() < 0) {
            return null;
        }
        return specification.getActionSpec()
            .getEntries()
            .get(getSelectedSection().getSelectedIndex());
    }

}
