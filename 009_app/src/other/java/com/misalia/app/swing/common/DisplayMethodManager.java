/*
 * Keeps the chosen display method in user preferences and switches one shared presenter holder to
 * the presenter registered for that method. The constructor fills the method-to-presenter map,
 * then reads the stored method and applies it through setDisplayMethod. That method records the
 * field, writes the preference, points the holder at the matching presenter and refreshes the
 * application context. Callers keep the single object returned by getPresenterHolder, and only its
 * delegate changes.
 */
package com.misalia.app.swing.common;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.misalia.app.swing.qualifier.UserPreferences;
import com.misalia.core.base.pov.PointOfView;
import com.misalia.core.base.pov.PointOfViewHolder;
import com.misalia.core.base.prefs.PreferenceStore2;
import com.misalia.core.base.util.StringHelper;
import com.misalia.core.ui.context.AppContext;
import com.misalia.core.ui.presenter.AccountsPresenter;
import com.misalia.core.ui.presenter.AppKeysPresenter;
import com.misalia.core.ui.presenter.LabelsFirstPresenter;
import com.misalia.core.ui.presenter.NamesFirstPresenter;

/**
 * 表示方法を管理するクラス。
 * 選択された表示方法を設定に保存し、対応するプレゼンターに切り替える。
 */
@Singleton
public final class DisplayMethodManager {

    public static final DisplayMethod labelsMethod = DisplayMethod.LABELS;
    public static final DisplayMethod namesMethod = DisplayMethod.NAMES;
    public static final DisplayMethod labelsAndNamesMethod = DisplayMethod.LABELS_AND_NAMES;
    public static final DisplayMethod namesAndLabelsMethod = DisplayMethod.NAMES_AND_LABELS;

    @Inject
    public DisplayMethodManager(@UserPreferences PreferenceStore2 profile, AppContext context) {
        this.preferences = profile;
        this.context = context;
        // Registration must come before loading, because loadDisplayMethod looks presenters up in
        // the map and an empty map would hand the holder a null delegate. The map itself already
        // exists here because field initializers run before the constructor body.
        registerPresenters();
        loadDisplayMethod();
    }

    private void registerPresenters() {
        presenters.put(labelsMethod, new AppKeysPresenter(context));
        presenters.put(namesMethod, new AccountsPresenter(context));
        presenters.put(labelsAndNamesMethod, new LabelsFirstPresenter(context));
        presenters.put(namesAndLabelsMethod, new NamesFirstPresenter(context));
    }

    private final AppContext context;

    public final AppContext getContext() {
        return context;
    }

    private final PreferenceStore2 preferences;
    private DisplayMethod displayMethod;

    private final Map<DisplayMethod, PointOfView>
            presenters
            = new HashMap<>();

    private final PointOfViewHolder<Object, Object>
            presenterHolder = new PointOfViewHolder<>();

    public final void setDisplayMethod(DisplayMethod displayMethod) {
        this.displayMethod = displayMethod;
        saveDisplayMethod(displayMethod);
        // All four constants are registered, so each one finds a presenter.
        attachPresenter(presenters.get(displayMethod));
    }

    public final DisplayMethod getDisplayMethod() {
        return displayMethod;
    }

    private void attachPresenter(PointOfView pov) {
        presenterHolder.setDelegate(pov);
        refreshContext();
    }

    private void refreshContext() {
        context.refresh();
    }

    public final PointOfView getPresenterHolder() {
        return presenterHolder;
    }

    private void loadDisplayMethod() {
        // Falls back to NAMES when no value is stored. A stored string that matches no constant
        // makes valueOf throw IllegalArgumentException out of the constructor. Loading also writes
        // the value straight back through setDisplayMethod.
        setDisplayMethod(DisplayMethod.valueOf(preferences.get("display_method", DisplayMethod.NAMES.toString())));
    }

    private void saveDisplayMethod(DisplayMethod displayMethod) {
        preferences.put("display_method", StringHelper.toText(displayMethod));
    }

}
