/*
 * Keeps the chosen display method, one renderer for each method, and a single ViewContextCache
 * whose delegate is switched to the chosen method's renderer. The choice is read from preferences
 * when the object is built and written back on every set, and each switch refreshes the
 * environment. Callers get the cache from getCache or getViews; because it is one final object,
 * they see the new renderer without fetching it again.
 */
package com.misalia.app.swing.common;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.i18n.render.LabelsAndNamesRenderer;
import com.misalia.basis.i18n.render.LabelsRenderer;
import com.misalia.basis.i18n.render.NamesAndLabelsRenderer;
import com.misalia.basis.i18n.render.NamesRenderer;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.view.ViewContextCache;
import com.misalia.app.swing.inject.InjectionBinding;

/**
 * Manage the display method setting.
 */
@Singleton
public final class DisplayMethodManager {

	/** Display labels */
	public static final DisplayMethod	labelsMethod = DisplayMethod.LABELS;

	/** Display names */
	public static final DisplayMethod	namesMethod = DisplayMethod.NAMES;

	/** Display labels and names */
	public static final DisplayMethod	labelsAndNamesMethod = DisplayMethod.LABELS_AND_NAMES;

	/** Display names and labels */
	public static final DisplayMethod	namesAndLabelsMethod = DisplayMethod.NAMES_AND_LABELS;

	/** The four methods, for the menu bar. */
	public static final DisplayMethod	Labels = labelsMethod;
	public static final DisplayMethod	Names = namesMethod;
	public static final DisplayMethod	LabelsAndNames = labelsAndNamesMethod;
	public static final DisplayMethod	NamesAndLabels = namesAndLabelsMethod;

	private final PreferenceStore				preferences;
	private final BundleLoader				environment;
	private final Map<DisplayMethod, ViewContext> renderers = new HashMap<>();
	/**
	 * Handed out to callers; only its delegate changes when the method switches.
	 */
	private final ViewContextCache<Object, Object>	cache = new ViewContextCache<>();

	private DisplayMethod displayMethod;

	/** Constructor */
	@Inject
	public DisplayMethodManager(@InjectionBinding PreferenceStore preferences,
			BundleLoader environment)
	{
		this.preferences = preferences;
		this.environment = environment;
		// The renderers must be in the map before loading, because loading calls setDisplayMethod,
		// which looks up the renderer for the loaded method.
		initRenderers();
		loadDisplayMethod();
	}

	private void initRenderers()
	{
		renderers.put(labelsMethod, new LabelsRenderer(environment));
		renderers.put(namesMethod, new NamesRenderer(environment));
		renderers.put(labelsAndNamesMethod, new LabelsAndNamesRenderer(environment));
		renderers.put(namesAndLabelsMethod, new NamesAndLabelsRenderer(environment));
	}

	/** Return environment */
	public final BundleLoader getEnvironment()
	{
		return environment;
	}

	/** Set current display method */
	public final void setDisplayMethod(DisplayMethod displayMethod)
	{
		this.displayMethod = displayMethod;
		// Saves before it switches the renderer, so loading during construction also writes the
		// loaded value back to the preferences.
		saveDisplayMethod(displayMethod);
		applyRenderer(renderers.get(displayMethod));
	}

	/** Return current display method. */
	public final DisplayMethod getDisplayMethod()
	{
		return displayMethod;
	}

	/** Perform post-processing related to renderer switch */
	private final void applyRenderer(ViewContext newRenderer)
	{
		cache.setDelegate(newRenderer);
		refreshDisplay();
	}

	private void refreshDisplay()
	{
		environment.refresh();
	}

	/** Return object selector that contains cached renderers */
	public final ViewContext getCache() {
		return cache;
	}

	/** The translator of the method chosen now, as the menus show objects. */
	public final ViewContext getViews() {
		return getCache();
	}

	/** Load display method */
	private void loadDisplayMethod()
	{
		// The stored text must be the name of an enum constant, or valueOf throws
		// IllegalArgumentException. NAMES is passed as the fallback for a missing key.
		setDisplayMethod(DisplayMethod.valueOf(preferences.get(
				"display_method", DisplayMethod.NAMES.toString())));
	}

	/** Save display method */
	private void saveDisplayMethod(DisplayMethod method)
	{
		preferences.put("display_method", TextUtil.asString(method));
	}
}
