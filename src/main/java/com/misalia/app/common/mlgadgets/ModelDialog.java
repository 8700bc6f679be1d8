/*
 * Base dialog that ties a binding model to a button bar in the South region and to a document
 * context used for error messages and captions. Every constructor ends in the five-argument one,
 * after turning its context argument into a DocumentSource; BundleLoader, Localizer and AppContext
 * arguments go through their getLocaleContext. When autoFocus is true, a focus listener is added
 * at construction, and setInitialFocus adds more for chosen components. The many getters are
 * aliases: each group returns the same button bar, frame or locale context. getLocaleContext falls
 * back to the application's context when the stored one is not a LocaleContext.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.caption.CaptionBundles;

public abstract class ModelDialog<M extends BindingNode> extends JDialog {
	/**
	 * Kept as given; getLocaleContext uses it for captions only when it is also a LocaleContext.
	 */
	protected final DocumentSource context;
	private final JFrame frame;
	private final ButtonBar buttonPanel;
	private final M model;

	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final DocumentSource context) {
		this(frame, modal, bindingNode, context, true);
	}

	/**
	 * The button bar is built from the same binding node that getModel later returns.
	 */
	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final DocumentSource context,
			final boolean autoFocus) {
		super(frame, modal);
		this.frame = frame;
		this.context = context;
		this.buttonPanel = new ButtonBar(bindingNode);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(this.buttonPanel, "South");
		this.model = bindingNode;
		if (autoFocus) {
			this.addWindowListener(new FocusOnOpenListener(this));
		}
	}

	// The client screens hand in the application's locale context as another of its types.

	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final LocaleContext context) {
		this(frame, modal, bindingNode, (DocumentSource) context);
	}

	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final LocaleContext context,
			final boolean autoFocus) {
		this(frame, modal, bindingNode, (DocumentSource) context, autoFocus);
	}

	/**
	 * Resolves the loader to its locale context and goes on through the LocaleContext constructor,
	 * so autoFocus is true as in every short form.
	 */
	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final BundleLoader context) {
		this(frame, modal, bindingNode, context.getLocaleContext());
	}

	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final BundleLoader context,
			final boolean autoFocus) {
		this(frame, modal, bindingNode, context.getLocaleContext(), autoFocus);
	}

	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final Localizer context) {
		this(frame, modal, bindingNode, context.getLocaleContext());
	}

	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final Localizer context,
			final boolean autoFocus) {
		this(frame, modal, bindingNode, context.getLocaleContext(), autoFocus);
	}

	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final AppContext context) {
		this(frame, modal, bindingNode, context.getLocaleContext());
	}

	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final AppContext context,
			final boolean autoFocus) {
		this(frame, modal, bindingNode, context.getLocaleContext(), autoFocus);
	}

	/** A locale names no context of its own: the dialog takes the application's. */
	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final Locale locale) {
		// autoFocus is on here, as in the other constructors without that flag.
		this(frame, modal, bindingNode, CaptionBundles.getContext());
	}

	private void focusDefaultButton() {
		final JButton defaultButton = this.findEnabledButton();
		if (defaultButton != null) {
			defaultButton.requestFocusInWindow();
		}
	}

	/**
	 * Checks OK, Execute, Cancel and Close in that order and returns the first that exists and is
	 * enabled. For example, with OK disabled and no Execute button it picks Cancel; it returns
	 * null when none qualifies.
	 */
	private JButton findEnabledButton() {
		if (this.isButtonUsable(this.buttonPanel.getOkButton())) {
			return this.buttonPanel.getOkButton();
		}
		if (this.isButtonUsable(this.buttonPanel.getExecuteButton())) {
			return this.buttonPanel.getExecuteButton();
		}
		if (this.isButtonUsable(this.buttonPanel.getCancelButton())) {
			return this.buttonPanel.getCancelButton();
		}
		if (this.isButtonUsable(this.buttonPanel.getCloseButton())) {
			return this.buttonPanel.getCloseButton();
		}
		return null;
	}

	/**
	 * Each call registers another FocusOnOpenHandler and none are removed, so calling it for two
	 * components leaves two listeners.
	 */
	protected void addWindowListenerFor(final JComponent component) {
		this.addWindowListener(new FocusOnOpenHandler(this, component));
	}

	private boolean isButtonUsable(final JButton button) {
		return button != null && button.isEnabled();
	}

	/**
	 * The instance from the constructor; getFormModel and getDialogModel return it too.
	 */
	public final M getModel() {
		return this.model;
	}

	/** The model of the dialog ({@link #getModel()}), as the comment dialog reads it. */
	public final M getFormModel() {
		return getModel();
	}

	public final M getDialogModel() {
		return this.model;
	}

	/**
	 * A new notifier is built on each call from the owner frame, not this dialog, and from the
	 * stored context.
	 */
	protected final void showError(final Exception exception) {
		new MessageNotifier(this.frame, this.context).notifyException(exception);
	}

	protected final ButtonBar getButtonPanel() {
		return this.buttonPanel;
	}

	/** What the dialog's captions are read through: its locale context. */
	protected final com.misalia.basis.locale.caption.Localizer getCaptions() {
		// Because this returns whatever getLocaleContext returns, a subclass that overrides
		// getLocaleContext changes the captions here as well, even though this method is final.
		return getLocaleContext();
	}

	protected final DocumentSource getContext() {
		return this.context;
	}

	public final JFrame getFrame() {
		return this.frame;
	}

	/** The dialog's title, as set from its captions. */
	public String getDialogTitle() {
		return getTitle();
	}

	// The names the client dialogs call these by.

	/** The button bar in the South region. */
	protected ButtonBar getButtonBar() {
		return getButtonPanel();
	}

	/**
	 * From getButtonBar through getWindowEvents, each accessor returns the one ButtonBar made in
	 * the constructor. getBindings is public and the rest are protected; none is final.
	 */
	protected ButtonBar buttonBar() {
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

	protected ButtonBar getFooter() {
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

	protected ButtonBar getWindowHolder() {
		return getButtonPanel();
	}

	protected ButtonBar getLifecycle() {
		return getButtonPanel();
	}

	public ButtonBar getBindings() {
		return getButtonPanel();
	}

	protected ButtonBar getController() {
		return getButtonPanel();
	}

	protected ButtonBar getWindowEvents() {
		return getButtonPanel();
	}

	/** The locale context of the dialog (the application's when it was given none). */
	public LocaleContext getLocaleContext() {
		// Evaluated on each call, so with a non-LocaleContext context every call asks
		// CaptionBundles again. It is not final, and overriding it redirects all the locale
		// aliases below and getCaptions.
		return context instanceof LocaleContext ? (LocaleContext) context : CaptionBundles.getContext();
	}

	/**
	 * Each accessor from getBundleLoader to getOptions delegates to getLocaleContext.
	 * getSelectionListener goes through getSettings, so overriding getSettings changes it too.
	 */
	public LocaleContext getBundleLoader() {
		return getLocaleContext();
	}

	public LocaleContext getUiContext() {
		return getLocaleContext();
	}

	protected LocaleContext getResources() {
		return getLocaleContext();
	}

	protected LocaleContext getEnvironment() {
		return getLocaleContext();
	}

	public LocaleContext getLocalizer() {
		return getLocaleContext();
	}

	public LocaleContext getBindingContext() {
		return getLocaleContext();
	}

	/** The locale context that the dialog's tables and printouts show their texts in. */
	public LocaleContext getDisplayLocale() {
		return getLocaleContext();
	}

	/** The locale context, which the contributor's dialogs hand their tables. */
	protected LocaleContext getSelectionListener() {
		return getSettings();
	}

	protected LocaleContext getSettings() {
		return getLocaleContext();
	}

	protected LocaleContext getOptions() {
		return getLocaleContext();
	}

	/** The frame that owns the dialog. */
	public JFrame getOwnerFrame() {
		// The frame aliases go through the final getFrame, so they yield the constructor's frame
		// unless they are overridden themselves.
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
		// Adds a listener on each call; with autoFocus on, the constructor's FocusOnOpenListener
		// is registered too and also receives the window events.
		addWindowListenerFor(component);
	}
}
