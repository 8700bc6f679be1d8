package com.misalia.app.common.mlgadgets;

import javax.swing.JComponent;
import javax.swing.JFrame;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The client screens' dialog over a binding model: a {@link ModelDialog} with its button bar in
 * the South region, taking the application's locale context under whichever of its names the
 * screen holds (BundleLoader, Localizer, AppContext).
 */
public class BaseDialog<M extends BindingNode> extends ModelDialog<M> {

	private final LocaleContext localeContext;

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final LocaleContext context) {
		super(frame, modal, model, context);
		this.localeContext = context;
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final LocaleContext context,
			final boolean autoFocus) {
		super(frame, modal, model, context, autoFocus);
		this.localeContext = context;
	}

	/** A dialog with no owner, model or locale context. */
	protected BaseDialog() {
		this(null, false, null, (LocaleContext) null);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final BundleLoader context) {
		this(frame, modal, model, context.getLocaleContext());
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final BundleLoader context,
			final boolean autoFocus) {
		this(frame, modal, model, context.getLocaleContext(), autoFocus);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final Localizer context) {
		this(frame, modal, model, context.getLocaleContext());
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final Localizer context,
			final boolean autoFocus) {
		this(frame, modal, model, context.getLocaleContext(), autoFocus);
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final AppContext context) {
		this(frame, modal, model, context.getLocaleContext());
	}

	public BaseDialog(final JFrame frame, final boolean modal, final M model, final AppContext context,
			final boolean autoFocus) {
		this(frame, modal, model, context.getLocaleContext(), autoFocus);
	}

	/** The button bar in the South region. */
	protected ButtonBar getButtonBar() {
		return getButtonPanel();
	}

	protected ButtonBar getActionBar() {
		return getButtonPanel();
	}

	protected ButtonBar getActions() {
		return getButtonPanel();
	}

	protected ButtonBar getCommandBar() {
		return getButtonPanel();
	}

	protected ButtonBar getControls() {
		return getButtonPanel();
	}

	protected ButtonBar getButtons() {
		return getButtonPanel();
	}

	protected ButtonBar getHelper() {
		return getButtonPanel();
	}

	protected ButtonBar getCloseSupport() {
		return getButtonPanel();
	}

	/** The application's locale context that the dialog was made with. */
	public LocaleContext getLocaleContext() {
		return localeContext;
	}

	public LocaleContext getBundleLoader() {
		return localeContext;
	}

	protected LocaleContext getResources() {
		return localeContext;
	}

	protected LocaleContext getEnvironment() {
		return localeContext;
	}

	protected LocaleContext getLocalizer() {
		return localeContext;
	}

	public LocaleContext getUiContext() {
		return localeContext;
	}

	protected LocaleContext getBindingContext() {
		return localeContext;
	}

	protected LocaleContext getSettings() {
		return localeContext;
	}

	protected LocaleContext getOptions() {
		return localeContext;
	}

	/** The frame that owns the dialog. */
	public JFrame getOwnerFrame() {
		return getFrame();
	}

	protected JFrame getParentFrame() {
		return getFrame();
	}

	protected JFrame getOwnerWindow() {
		return getFrame();
	}

	/** Focuses the component when the dialog opens. */
	protected void setInitialFocus(final JComponent component) {
		addWindowListenerFor(component);
	}
}
