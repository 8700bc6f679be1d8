/*
 * Holds the display mode for captions and the resolver that renders them. The four resolvers all
 * read the same Localizer and are registered by mode. setMode stores the mode, writes it to the
 * preferences, points the switchable presenter at that mode's resolver and fires a change on the
 * Localizer so listeners redraw. The two constructors differ only in the locale they set, and each
 * ends by restoring the saved mode.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.resource.display.LabelAndNameResolver;
import com.misalia.basis.resource.display.LabelResolver;
import com.misalia.basis.resource.display.NameAndLabelResolver;
import com.misalia.basis.resource.display.NameResolver;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.value.SwitchableResolver;
import com.misalia.basis.i18n.locale.LocaleContext;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DisplayModeManager<S> {
	public DisplayModeManager() {
		sourceByMode.put(LABELS_MODE, labelsSource);
		sourceByMode.put(NAMES_MODE, namesSource);
		sourceByMode.put(LABELS_AND_NAMES_MODE, labelsAndNamesSource);
		sourceByMode.put(NAMES_AND_LABELS_MODE, namesAndLabelsSource);
		presenter = new SwitchableResolver<Object, Object>();
		resources.useDefaultLocale();
		// Must run after presenter is assigned, because setMode hands a resolver to presenter. It
		// also writes the restored mode straight back to the preferences.
		loadSavedMode();
	}

	public DisplayModeManager(Locale locale) {
		sourceByMode.put(LABELS_MODE, labelsSource);
		sourceByMode.put(NAMES_MODE, namesSource);
		sourceByMode.put(LABELS_AND_NAMES_MODE, labelsAndNamesSource);
		sourceByMode.put(NAMES_AND_LABELS_MODE, namesAndLabelsSource);
		presenter = new SwitchableResolver<Object, Object>();
		resources.setLocale(locale);
		loadSavedMode();
	}

	public final Localizer getResources() {
		return resources;
	}

	public final void setMode(DisplayMethod mode) {
		this.mode = mode;
		saveMode(mode);
		applySource(sourceByMode.get(mode));
	}

	public final DisplayMethod getMode() {
		return mode;
	}

	private final void applySource(StringResolver source) {
		presenter.setDelegate(source);
		refresh();
	}

	private void refresh() {
		resources.fireChanged();
	}

	public final StringResolver getPresenter() {
		return presenter;
	}

	/** The localizer, for the menus (see getResources): a LocaleContext, the bundles' loader. */
	public final BundleLoader getLocalizer() {
		return (BundleLoader) getResources();
	}

	/** The resolver, for the menus (see getPresenter). */
	public final StringResolver getStringResolver() {
		return getPresenter();
	}

	private void loadSavedMode() {
		// Defaults to NAMES when nothing is stored. The stored text goes through
		// DisplayMethod.valueOf, so it must be a constant's exact name or construction throws
		// IllegalArgumentException.
		setMode(DisplayMethod.valueOf(settings.get("display_method", DisplayMethod.NAMES.toString())));
	}

	private void saveMode(DisplayMethod newValue) {
		settings.put("display_method", TextUtil.valueOf(newValue));
	}

	public static final DisplayMethod LABELS_MODE = DisplayMethod.LABELS;
	public static final DisplayMethod NAMES_MODE = DisplayMethod.NAMES;
	public static final DisplayMethod LABELS_AND_NAMES_MODE = DisplayMethod.LABELS_AND_NAMES;
	public static final DisplayMethod NAMES_AND_LABELS_MODE = DisplayMethod.NAMES_AND_LABELS;

	/**
	 * Static, so every manager reads and writes the same display_method entry; the last mode set
	 * by any instance is the one the next instance starts with.
	 */
	private static final PreferenceStore settings = PreferenceStore.forPath("com/misalia/app");

	private final Localizer resources = new LocaleContext();

	/**
	 * These initializers call getResources, so they depend on resources being declared above them.
	 * Field initializers run in order before the constructor body, and if resources were declared
	 * below them they would receive null.
	 */
	private final StringResolver labelsSource = (StringResolver) new LabelResolver(getResources());
	private final StringResolver namesSource = (StringResolver) new NameResolver(getResources());
	private final StringResolver labelsAndNamesSource = (StringResolver) new LabelAndNameResolver(
			getResources());
	private final StringResolver namesAndLabelsSource = (StringResolver) new NameAndLabelResolver(
			getResources());

	private final Map<DisplayMethod, StringResolver> sourceByMode = new HashMap<DisplayMethod, StringResolver>();

	private final SwitchableResolver<Object, Object> presenter;

	private DisplayMethod mode;
}
