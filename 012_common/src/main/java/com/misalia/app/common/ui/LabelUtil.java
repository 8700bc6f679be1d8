package com.misalia.app.common.ui;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The caption binder under the name that the Contributor's screens use: see {@link CaptionBinder}.
 */
public class LabelUtil extends CaptionBinder {

	/** Keeps the binding among a dialog's disposables, so it lives as long as the dialog. */
	public static void addDisposable(java.util.List<Object> disposables, Object binding) {
		disposables.add(binding);
	}

    protected LabelUtil() {
    }

    /** The binding shows its value again whenever the user's locale changes. */
    public static void localize(final Localizer localizer, final BindingNode binding) {
        localizer.getLocaleContext().addObserver(binding::refresh);
    }
}
