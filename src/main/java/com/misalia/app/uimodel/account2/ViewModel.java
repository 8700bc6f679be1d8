/*
 * Holds the locale-entry editing state for a profile editor. It combines a table binding over the
 * editor's locale entries with a choice binding listing the locales the selected entry may take.
 * Both bindings are registered with this owner in the constructor, and localeValue wraps the
 * choice binding. The selected table row drives the choice list and the locale value.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ChoiceListBinding;
import com.misalia.app.common.ui.ChoiceValueModel;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.model.entity.profile.LocaleSettings;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.logging.Logger;

import java.util.Locale;

public final class ViewModel extends PropertyOwner {
    /**
     * Header names for the two locale columns, index 0 then 1, as LocaleTableModel uses them.
     */
    static final String[] COLUMN_NAMES = { ViewModel.LOCALE_NAME, ViewModel.LOCALE };
    private static final Logger LOG = new Logger(ViewModel.class);

    private final ProfileEditor editor;

    private final BundleLoader loader;

    ViewModel(ProfileEditor editor, BundleLoader loader) {
        super(editor);
        this.editor = editor;
        this.loader = loader;
        // sourceBinding is assigned before the choice source is built, because that source reads
        // the selection through getSource.
        sourceBinding = new SourceBinding<LocaleEntry>(new LocaleSource(this, editor));
        register(sourceBinding);
        ChoiceListBinding versionValue = new ChoiceListBinding(new LocaleChoiceSource(this));
        register(versionValue);
        // localeValue presents the choice binding as a Locale value model.
        localeValue = new ChoiceValueModel(this, versionValue);
    }

    final LocaleSettings getPermissions() {
        return editor.getPermissions();
    }

    final Locale getLocale() {
        // Null when no row is selected; otherwise that row's locale, which may itself be null.
        return getSelectedInfo() == null ? null : getSelectedInfo().getLocale();
    }

    private final ValueModel<Locale> localeValue;

    private final SourceBinding<LocaleEntry> sourceBinding;

    public DataSource<LocaleEntry> getSource() {
        return sourceBinding;
    }

    public ValueModel<Locale> getLocaleValue() {
        return localeValue;
    }

    /** The entries as the table's cell editor selects a row in them. */
    public DataSource<LocaleEntry> getSelection() {
        // Returns the same object as getSource.
        return getSource();
    }

    final LocaleEntry getSelectedInfo() {
        return getSource().getSelected();
    }

    /**
     * column names.
     */
    public static final String LOCALE_NAME = "Locale Name";
    public static final String LOCALE = "Locale";
}
