/*
 * Lets a screen open a ModelDialog over its binding model by passing whichever locale-bearing
 * object it already holds. Each constructor forwards the owner frame, modality, model and context
 * unchanged to the matching ModelDialog constructor, so this class adds no state or behaviour of
 * its own. Most context types have a twin that also takes autoFocus, which is passed through the
 * same way. A LocaleResources argument is not forwarded as it is but reduced to its LocaleContext
 * first.
 */
package com.misalia.app.common.mlgadgets;

import java.util.Locale;

import javax.swing.JFrame;

import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The client screens' dialog over a binding model: a {@link ModelDialog} (its button bar in the
 * South region), with the same constructors; the context is the application's locale context
 * under whichever of its types the screen holds.
 */
public class BaseDialog<M extends BindingNode> extends ModelDialog<M> {

	/** A dialog with no owner, model or locale context. */
	protected BaseDialog() {
		// The cast to DocumentSource picks that overload; a bare null would match every
		// four-argument context constructor here and fail to compile as ambiguous.
		this(null, false, null, (DocumentSource) null);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final DocumentSource context) {
		super(frame, modal, model, context);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final DocumentSource context,
			final boolean autoFocus) {
		// autoFocus goes to ModelDialog unchanged; this class never reads it.
		super(frame, modal, model, context, autoFocus);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final LocaleContext context) {
		super(frame, modal, model, context);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final LocaleContext context,
			final boolean autoFocus) {
		super(frame, modal, model, context, autoFocus);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final BundleLoader context) {
		super(frame, modal, model, context);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final BundleLoader context,
			final boolean autoFocus) {
		super(frame, modal, model, context, autoFocus);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model,
			final com.misalia.basis.i18n.bundle.LocaleResources resources) {
		// resources must not be null, since getLocaleContext is called on it before delegating;
		// the result then takes the LocaleContext constructor above.
		this(frame, modal, model, resources.getLocaleContext());
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final Localizer context) {
		super(frame, modal, model, context);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final Localizer context,
			final boolean autoFocus) {
		super(frame, modal, model, context, autoFocus);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final AppContext context) {
		super(frame, modal, model, context);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final AppContext context,
			final boolean autoFocus) {
		super(frame, modal, model, context, autoFocus);
	}

	/**
	 * Unlike the other context types, a plain Locale has no autoFocus overload here.
	 */
	public BaseDialog(final JFrame frame, final boolean modal, final M model, final Locale locale) {
		super(frame, modal, model, locale);
	}
}
