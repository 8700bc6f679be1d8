/*
 * Settings model for one pattern list, shown as a single-column table with a toggle for the list's
 * enabled flag. setPattern replaces the list, clears the modified state and notifies listeners;
 * the table and the toggle read the shared pattern field.
 */
package com.misalia.app.uimodel.patterns;

import com.misalia.app.common.binding.BindingRegistry;
import com.misalia.app.common.binding.AccessContext;
import com.misalia.app.common.binding.SourceFactory;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.pattern.PatternList;

public final class PatternModel extends SettingsModel {

    public static final String          patternColumn = "Pattern";
    static final String[]               columnNames = { patternColumn };
    static final Class[]                columnTypes = new Class[] { String.class };

    private final SourceFactory sourceFactory = new PatternFactory(this);
    private final BindingRegistry bindings = new BindingRegistry();
    private final ToggleModel selector;

    /**
     * May be null; the table then shows no rows and the toggle reads as off.
     */
    PatternList pattern;

    public PatternModel(SettingsModel owner, AccessContext settings) {
        super(owner, settings, null);
        register(bindings);
        // The toggle checks permissions against the owning settings model's access context, not
        // the one passed in.
        selector = new PatternSelector(this, this, owner.getAccessContext());
    }

    public void setPattern(PatternList pattern) {
        this.pattern = pattern;
        setModified(false);
        fireChanged();
    }

    public PatternList getPattern() { return pattern; }

    public ToggleModel getSelector() { return selector; }

    public TableSource getPatternRows() { return (TableSource) bindings.bind(sourceFactory); }
}
