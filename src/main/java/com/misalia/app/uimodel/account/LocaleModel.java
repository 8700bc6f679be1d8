/*
 * Models the table of locale entries of the parent's selected locale set, plus a locale choice for
 * the selected row. The table holder and the choice-list holder are registered as children. The
 * choice list comes from LocaleListFactory, and edits return through onEdited, which marks the
 * model modified and fires a change. Every getter reads through the table selection and the
 * parent's current entity, so this class keeps no copy of the entries.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.api.model.admin.LocaleSet;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.ui.LazyTableHolder;
import com.misalia.app.common.model.ListChoiceModel;
import com.misalia.app.common.binding.ListSelectionHolder;
import com.misalia.app.uimodel.account2.ProfileEditor;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.model.UiModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.logging.AppLogger;

import java.util.Locale;

public final class LocaleModel extends UiModel {
    public static final String COLUMN_LOCALE_NAME = "Locale Name"; //$NON-NLS-1$
    public static final String COLUMN_LOCALE = "Locale"; //$NON-NLS-1$
    /**
     * Column titles in table order, handed to LocaleTableModel's super constructor.
     */
    static final String[] COLUMN_NAMES = new String[] {
            COLUMN_LOCALE_NAME, COLUMN_LOCALE
    };

    private static final AppLogger log = new AppLogger(LocaleModel.class);

    private final ProfileEditor parent;
    private final Localizer session;
    private final LazyTableHolder<LocaleEntry> localeOptions;
    private final ChoiceModel<Locale> localeChoice;

    LocaleModel(ProfileEditor parent, Localizer session) {
        super(parent);
        this.parent = parent;
        this.session = session;
        localeOptions = new LazyTableHolder(new LocaleOptionsFactory(this, parent));
        addChild(localeOptions);
        ListSelectionHolder localeSelection = new ListSelectionHolder(new LocaleListFactory(this));
        addChild(localeSelection);
        // The choice model wraps the same selection holder that was added as a child just above.
        localeChoice = new ListChoiceModel(this, localeSelection);
    }

    final LocaleSet getSource() {
        return parent.getSelectedEntity();
    }

    final Locale getSelectedLocale() {
        // Null when no row is selected; an entry whose locale is unset also yields null.
        if (getSelectedEntry() == null) {
            return null;
        }
        return getSelectedEntry().getLocale();
    }

    public SelectableTableModel<LocaleEntry> getLocaleOptions() {
        return localeOptions;
    }

    public ChoiceModel<Locale> getLocaleChoice() {
        return localeChoice;
    }

    /** An entry's language was changed: the settings are modified until they are saved. */
    final void onEdited() {
        setModified(true);
        fireChanged();
    }

    final LocaleEntry getSelectedEntry() {
        return getLocaleOptions().getSelected();
    }
}
