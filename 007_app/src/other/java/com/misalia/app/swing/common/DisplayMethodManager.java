/*
 * Keeps the user's chosen way of showing objects, as labels, names or both in either order, and
 * exposes it as one translator whose behavior follows that choice. Four translators, one per
 * DisplayMethod and all built on the shared locale context, are created up front. setDisplayMethod
 * stores the choice in the UI preferences, points the switchable translator at the matching one
 * and refreshes the context. Construction reads the stored choice, falling back to NAMES, and
 * applies it at once, so the preference is written back even when it has not changed.
 */
package com.misalia.app.swing.common;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.misalia.app.swing.inject.UiPreferencesQualifier;
import com.misalia.basis.display.session.LocaleContext;
import com.misalia.basis.display.translator.LabelAndNameTranslator;
import com.misalia.basis.display.translator.LabelTranslator;
import com.misalia.basis.display.translator.NameAndLabelTranslator;
import com.misalia.basis.display.translator.NameTranslator;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.basis.util.translate.SwitchableTranslator;
import com.misalia.basis.util.translate.Translator;

@Singleton
public final class DisplayMethodManager {

    public static final DisplayMethod LABELS_METHOD = DisplayMethod.LABELS;
    public static final DisplayMethod NAMES_METHOD = DisplayMethod.NAMES;
    public static final DisplayMethod LABELS_AND_NAMES_METHOD = DisplayMethod.LABELS_AND_NAMES;
    public static final DisplayMethod NAMES_AND_LABELS_METHOD = DisplayMethod.NAMES_AND_LABELS;
    private final Map<DisplayMethod, Translator> viewers = new HashMap<>();
    /**
     * The translator handed out by getViews. Callers keep this one object while its delegate is
     * swapped.
     */
    private final SwitchableTranslator<Object, Object> views = new SwitchableTranslator<>();
    private final Preferences preferences;
    private final LocaleContext session;
    private DisplayMethod displayMethod;

    @Inject
    public DisplayMethodManager(
            @UiPreferencesQualifier Preferences preferences,
            LocaleContext session) {
        this.preferences = preferences;
        this.session = session;
        // initViewers must run before loadDisplayMethod, because applying the loaded choice looks
        // up its translator in viewers.
        initViewers();
        loadDisplayMethod();
    }

    private void initViewers() {
        viewers.put(LABELS_METHOD, new LabelTranslator(session));
        viewers.put(NAMES_METHOD, new NameTranslator(session));
        viewers.put(LABELS_AND_NAMES_METHOD, new LabelAndNameTranslator(session));
        viewers.put(NAMES_AND_LABELS_METHOD, new NameAndLabelTranslator(session));
    }

    public final LocaleContext getSession() {
        return session;
    }

    public final void setDisplayMethod(DisplayMethod displayMethod) {
        this.displayMethod = displayMethod;
        saveDisplayMethod(displayMethod);
        addView(viewers.get(displayMethod));
    }

    public final DisplayMethod getDisplayMethod() {
        return displayMethod;
    }

    private final void addView(Translator viewer) {
        views.setDelegate(viewer);
        refresh();
    }

    private void refresh() {
        session.refresh();
    }

    public final Translator getViews() {
        return views;
    }

    private void loadDisplayMethod() {
        // DisplayMethod.valueOf throws IllegalArgumentException when the stored text is not the
        // name of a constant.
        setDisplayMethod(
                DisplayMethod.valueOf(
                        preferences.get("display_method", DisplayMethod.NAMES.toString())
                )
        );
    }

    private void saveDisplayMethod(DisplayMethod displayMethod) {
        preferences.put("display_method", UrlEncoder.encode(displayMethod));
    }

}
