package com.misalia.app.uimodel.options;

import com.misalia.app.common.uimodel.CachedSelectionModel;
import com.misalia.app.common.uimodel.ListChoiceModel;
import com.misalia.app.common.ui.ListModelHolder;
import com.misalia.app.common.uimodel.ModelBase;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.uimodel.SelectionModel;
import com.misalia.app.domain.settings.model.AccountSettings;
import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.basis.context.locale.LocaleService;
import com.misalia.basis.util.logging.Logger;

import java.util.Locale;

/**
 * Model for assigning locales to the account's locale entries. It combines a single-select table
 * of entries with a choice list of the locales still free for the selected entry.
 */
public final class LocaleSelector extends ModelBase {

	public static final String LOCALE_NAME_COLUMN = "Locale Name";

	public static final String LOCALE_COLUMN = "Locale";

	static final String[] COLUMN_NAMES = new String[] { LOCALE_NAME_COLUMN, LOCALE_COLUMN };

	/** The columns of the entry table, in the order of {@link LocaleTableModel}'s indices. */
	static final String[] COLUMNS = COLUMN_NAMES;

	private final LocaleService localeService;

	private static final Logger LOG = new Logger(LocaleSelector.class);

	private final AccessSettingsModel app;

	private final CachedSelectionModel<LocaleEntry> localeSource;

	private final RowSource<Locale> localeSelection;

	/**
	 * Constructor for LocaleSelector.
	 * 
	 * @param app
	 *          Application context.
	 * @param localeService
	 *          Context for Locale service.
	 */
	LocaleSelector(AccessSettingsModel app, LocaleService localeService) {
		super(app);
		this.app = app;
		this.localeService = localeService;
		// The entry table is cached per AccountSettings object, as keyed by LocaleItemSource, so
		// new account settings rebuild it.
		this.localeSource = new CachedSelectionModel<>(new LocaleItemSource(this, app));
		registerChild(localeSource);
		// The locale choice list is keyed on the selected entry, so it is rebuilt whenever the
		// entry selection changes.
		ListModelHolder listSource = new ListModelHolder(new LocaleListSource(this));
		registerChild(listSource);
		this.localeSelection = new ListChoiceModel(this, listSource);
	}

	/**
	 * Getter for application Settings.
	 * 
	 * @return Application settings.
	 */
	final AccountSettings getApp() {
		// This may be null, and LocaleListSource checks for that before use.
		return app.getAccountSetting();
	}

	/**
	 * @return Selected Locale of selected App Locale.
	 */
	final Locale getSelectedLocale() {
		// Returns null when no entry is selected.
		if (getSelectedEntry() == null) {
			return null;
		}
		return getSelectedEntry().getLocale();
	}

	/**
	 * @return List of App Locales.
	 */
	public SelectionModel<LocaleEntry> getLocaleSource() {
		return localeSource;
	}

	/**
	 * @return which Locale are selected.
	 */
	public RowSource<Locale> getLocaleSelection() {
		return localeSelection;
	}

	/**
	 * @return Selected entry of App Locale.
	 */
	final LocaleEntry getSelectedEntry() {
		return getLocaleSource().getSelected();
	}

	/**
	 * An entry's locale was edited in the table: the choice list, which leaves out the locales
	 * other entries use, is made again, and the settings are marked changed.
	 */
	final void refreshLocales() {
		fireEdited();
	}

	/** Marks the settings changed and tells the views, so the lists and the table are read again. */
	final void fireEdited() {
		app.markModified();
		fireChanged();
	}
}
