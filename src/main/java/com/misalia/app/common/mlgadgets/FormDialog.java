/*
 * Gives the screens a dialog type over a binding model M by passing every constructor straight to
 * BaseDialog, so all of the dialog's behaviour is inherited. The constructors differ only in what
 * supplies the captions: a DocumentSource, a LocaleContext, a BundleLoader, a Localizer, an
 * AppContext or a plain Locale. Nothing is stored or done here beyond the super call, so any
 * change in how the context is used belongs in BaseDialog.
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
 * The screens' dialog over a binding model ({@link BaseDialog}), with the same constructors.
 */
public class FormDialog<M extends BindingNode> extends BaseDialog<M> {

	/**
	 * Each context type comes as a pair: this shorter form passes no autoFocus flag, so
	 * BaseDialog's own choice holds, while the longer form passes the flag on.
	 */
	public FormDialog(final JFrame frame, final boolean modal, final M model, final DocumentSource context) {
		super(frame, modal, model, context);
	}

	public FormDialog(final JFrame frame, final boolean modal, final M model, final DocumentSource context,
			final boolean autoFocus) {
		super(frame, modal, model, context, autoFocus);
	}

	public FormDialog(final JFrame frame, final boolean modal, final M model, final LocaleContext context) {
		super(frame, modal, model, context);
	}

	public FormDialog(final JFrame frame, final boolean modal, final M model, final LocaleContext context,
			final boolean autoFocus) {
		super(frame, modal, model, context, autoFocus);
	}

	public FormDialog(final JFrame frame, final boolean modal, final M model, final BundleLoader context) {
		super(frame, modal, model, context);
	}

	public FormDialog(final JFrame frame, final boolean modal, final M model, final BundleLoader context,
			final boolean autoFocus) {
		super(frame, modal, model, context, autoFocus);
	}

	public FormDialog(final JFrame frame, final boolean modal, final M model, final Localizer context) {
		super(frame, modal, model, context);
	}

	public FormDialog(final JFrame frame, final boolean modal, final M model, final Localizer context,
			final boolean autoFocus) {
		super(frame, modal, model, context, autoFocus);
	}

	public FormDialog(final JFrame frame, final boolean modal, final M model, final AppContext context) {
		super(frame, modal, model, context);
	}

	public FormDialog(final JFrame frame, final boolean modal, final M model, final AppContext context,
			final boolean autoFocus) {
		super(frame, modal, model, context, autoFocus);
	}

	/**
	 * The Locale form is the only one without an autoFocus variant, so a caller that needs that
	 * flag must use one of the context types above.
	 */
	public FormDialog(final JFrame frame, final boolean modal, final M model, final Locale locale) {
		super(frame, modal, model, locale);
	}
}
