/*
 * UI model for four axis preferences and a dimension table, all over one PositionSettings. Each
 * preference is a SelectionListModel over every AxisPreference value, seeded from the stored
 * boolean and wrapped in a DefaultChoiceState, with its own selection listener. The setters turn a
 * preference back into a boolean, write the store and fire a change only when the value differs
 * from what is stored. The table lists the registry's dimensions sorted by name and is built once
 * in the constructor.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.config.ConfigRegistry;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.spec.PositionSettings;
import com.misalia.app.common.ui.ChoiceState;
import com.misalia.app.common.ui.DefaultChoiceState;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.core.format.model.ItemComparators;
import com.misalia.basis.util.text.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * UI model for the axis preferences and the dimension table.
 */
public final class PositionModel extends PropertyOwner {

    /**
     * Backing settings; the read methods query it on every call, so the preferences are not cached
     * here.
     */
    private final PositionSettings      store;
    private final ConfigRegistry        config;

    /**
     * One selection list per stored boolean, each holding every AxisPreference value and starting
     * at the value read from the store.
     */
    private final SelectableList<AxisPreference>     horizontalSource;
    private final SelectableList<AxisPreference>     verticalSource;
    private final SelectableList<AxisPreference>     marginSource;
    private final SelectableList<AxisPreference>     offsetSource;

    /**
     * Choice states handed to the view; each wraps the list of the same axis.
     */
    private final ChoiceState<AxisPreference>     horizontalState;
    private final ChoiceState<AxisPreference>     verticalState;
    private final ChoiceState<AxisPreference>     marginState;
    private final ChoiceState<AxisPreference>     offsetState;

    /**
     * Name-sorted, read-only copy of the registry's dimensions, taken once, so later additions to
     * the registry are not listed.
     */
    private List<DimensionDefinition>   sortedItems;
    /**
     * Table over sortedItems and the settings, created once in the constructor.
     */
    private DimensionTableModel         tableModel;

    public PositionModel(PositionSettings settings, ConfigRegistry registry,
        ModelContext context) {
        super(context);

        store = settings;
        config = registry;

        // The list model is created without a type argument, so the raw cast lets it go into the
        // typed field.
        horizontalSource = (SelectableList) new SelectionListModel(this,
            Arrays.asList(AxisPreference.values()),
            readHorizontal(), new HorizontalAxisListener(this));

        verticalSource = (SelectableList) new SelectionListModel(this,
            Arrays.asList(AxisPreference.values()),
            readVertical(), new VerticalAxisListener(this));

        marginSource = (SelectableList) new SelectionListModel(this,
            Arrays.asList(AxisPreference.values()),
            readMargin(), new MarginAxisListener(this));
        
        offsetSource = (SelectableList) new SelectionListModel(this,
            Arrays.asList(AxisPreference.values()),
            readOffset(), new DimensionSelectionListener(this));
        
        // The choice states must come after the lists, since each wraps a list that already
        // exists.
        horizontalState = new DefaultChoiceState(this, horizontalSource);
        verticalState = new DefaultChoiceState(this, verticalSource);
        marginState = new DefaultChoiceState(this, marginSource);
        offsetState = new DefaultChoiceState(this, offsetSource);

        // Sorting must finish first because the table receives the sorted list; isEditable() is
        // evaluated once here and passed as a plain boolean.
        sortedItems = sortItems(registry);
        tableModel = new DimensionTableModel(this, isEditable(),
                sortedItems, settings);
    }

    public ChoiceState<AxisPreference> getHorizontalState() {
        return horizontalState;
    }

    public ChoiceState<AxisPreference> getVerticalState() {
        return verticalState;
    }

    public ChoiceState<AxisPreference> getMarginState() {
        return marginState;
    }
    
    public ChoiceState<AxisPreference> getOffsetState() {
        return offsetState;
    }
    
    /**
     * Converts the stored boolean into a preference; the mapping itself lives in
     * AxisPreference.fromBoolean.
     */
    private AxisPreference readHorizontal() {
        return AxisPreference.fromBoolean(store.isHorizontal());
    }

    final void setHorizontal(AxisPreference s) {
        // Reselecting the current value is a no-op: Strings.equal compares against a fresh read,
        // so nothing is written and no change fires.
        if (Strings.equal(s,
            readHorizontal())) {
            return;
        }
        // isColumns turns the preference back into the boolean the store keeps.
        store.setHorizontal(AxisPreference.isColumns(s));
        fireChanged();
    }

    private AxisPreference readVertical() {
        return AxisPreference.fromBoolean(store.isVertical());
    }

    /**
     * Same guarded write as setHorizontal, for the vertical flag.
     */
    final void setVertical(AxisPreference s) {
        if (Strings.equal(s,
            readVertical())) {
            return;
        }
        store.setVertical(AxisPreference.isColumns(s));
        fireChanged();
    }

    private AxisPreference readMargin() {
        return AxisPreference.fromBoolean(store.isMargin());
    }

    /**
     * Same guarded write as setHorizontal, for the margin flag.
     */
    final void setMargin(AxisPreference s) {
        if (Strings.equal(s,
            readMargin())) {
            return;
        }
        store.setMargin(AxisPreference.isColumns(s));
        fireChanged();
    }
    
    private AxisPreference readOffset() {
        return AxisPreference.fromBoolean(store.isOffset());
    }
    
    /**
     * Same guarded write as setHorizontal, for the offset flag.
     */
    final void setOffset(AxisPreference s) {
        if (Strings.equal(s,
            readOffset())) {
            return;
        }
        store.setOffset(AxisPreference.isColumns(s));
        fireChanged();
    }

    /**
     * Copies the values of the registry's dimension map, sorts them with ItemComparators.BY_NAME
     * and wraps the result read-only; an empty map gives an empty list.
     */
    private static List<DimensionDefinition> sortItems(ConfigRegistry registry) {
        ArrayList<DimensionDefinition> items = new ArrayList<>(registry.getDimensionMap().values());
        Collections.sort(items, ItemComparators.BY_NAME);
        return Collections.<DimensionDefinition> unmodifiableList(items);
    }

    /**
     * Returns the one table built in the constructor on every call.
     */
    public TableModel getTableModel() {
        return tableModel;
    }
}
