package com.misalia.app.common.ui;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The caption binder that the Contributor's screens call: see {@link CaptionBinder}.
 */
public class LabelUtil extends CaptionBinder {

	/** Keeps the binding among a dialog's disposables, so it lives as long as the dialog. */
	public static void addDisposable(java.util.List<Object> disposables, Object binding) {
		disposables.add(binding);
	}

    protected LabelUtil() {
    }

    /** Shows the binding now and again whenever the localizer's locale changes. */
    public static void bind(final Localizer localizer, final BindingNode binding) {
        localize(localizer, binding);
        binding.refresh();
    }

    /** The label's text is the caption of the key, in the captions' locale (as bind does). */
    public static void applyCaption(final com.misalia.framework.ui.i18n.MessageSource captions, final Object target,
            final String key) {
        bind(captions, target, key);
    }

    /** The component's text is the caption of the key, in the captions' locale (as bind does). */
    public static void localize(final com.misalia.framework.ui.i18n.MessageSource captions, final Object target,
            final String key) {
        bind(captions, target, key);
    }

    /** A field's languages follow the captions' locale (as applyCaptions does). */
    public static void localize(final com.misalia.framework.ui.i18n.MessageSource captions, final BindingNode binding) {
        applyCaptions(captions, binding);
    }

    /** The caption of the key on a component, border or button (as bind does). */
    public static void caption(final com.misalia.framework.ui.i18n.MessageSource captions, final Object target,
            final String key) {
        bind(captions, target, key);
    }

    /** A label for the field with the caption of the key (as createLabel makes it). */
    public static javax.swing.JLabel labelFor(final javax.swing.JComponent field,
            final com.misalia.framework.ui.i18n.MessageSource captions, final String key) {
        return createLabel(field, captions, key);
    }

    /** The binding shows its value again whenever the user's locale changes. */
    public static void localize(final Localizer localizer, final BindingNode binding) {
        localizer.getLocaleContext().addObserver(binding::refresh);
    }
}
