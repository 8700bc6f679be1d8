/*
 * Holds one pattern list for editing and offers an active-flag property and a lazily built table
 * binding. setPattern swaps in a new list, clears the modified flag and fires a change, so a
 * freshly loaded pattern starts clean. Later edits through the flag or the table mark the model
 * modified. The table's data source comes from the registered holder via PatternSource, which
 * reads the current pattern field.
 */
package com.misalia.app.uimodel.pattern;

import com.misalia.app.common.pattern.PatternList;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * Presentation model for a single pattern.
 */
public final class PatternModel extends PropertyOwner {

    public static final String PATTERN = "Pattern";
    static final String[] NAMES = new String[]{ PATTERN };
    static final Class[] TYPES = new Class[]{ String.class };
    private final BindingFactory source = new PatternSource(this);
    private final LazyHolder state = new LazyHolder();
    private final BooleanBinding table;
    PatternList pattern;

    public PatternModel(final PropertyOwner parent,
                        final ModelContext addresses) {
        super(parent, addresses, null);
        this.register(this.state);
        // The flag property uses this model as both its owner and its parent, with the parent's
        // context.
        this.table = new PatternFlagModel(
                this, this, parent.getContext());
    }

    public void setPattern(final PatternList pattern) {
        this.pattern = pattern;
        this.setModified(false);
        this.fireChanged();
    }

    public PatternList getPattern() {
        return this.pattern;
    }

    public BooleanBinding getTableModel() {
        return this.table;
    }

    public DataSource getBinding() {
        return (DataSource) this.state.get(this.source);
    }
}
