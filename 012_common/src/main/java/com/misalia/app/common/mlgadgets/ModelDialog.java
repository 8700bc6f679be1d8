package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Dialog holding a binding model, with a ButtonBar in the South region; subclasses fill the other
 * regions.
 */
public abstract class ModelDialog<M extends BindingNode> extends JDialog {
	protected final DocumentSource context;
	private final JFrame frame;
	private final ButtonBar buttonPanel;
	private final M model;

	public ModelDialog(final JFrame frame, final boolean modal, final M bindingNode, final DocumentSource context) {
		this(frame, modal, bindingNode, context, true);
	}

	/**
	 * With autoFocus false no focus listener is added; subclasses can call addWindowListenerFor to
	 * focus a component of their own instead.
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

	/**
	 * Leaves focus where it is when no button is usable.
	 */
	private void focusDefaultButton() {
		final JButton defaultButton = this.findEnabledButton();
		if (defaultButton != null) {
			defaultButton.requestFocusInWindow();
		}
	}

	/**
	 * Preference order is OK, Execute, Cancel, then Close. A missing or disabled button is
	 * skipped, and null is returned when none qualifies.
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

	protected void addWindowListenerFor(final JComponent component) {
		this.addWindowListener(new FocusOnOpenHandler(this, component));
	}

	private boolean isButtonUsable(final JButton button) {
		return button != null && button.isEnabled();
	}

	public final M getModel() {
		return this.model;
	}

	/**
	 * The error is reported against the owner frame, not this dialog.
	 */
	protected final void showError(final Exception exception) {
		new MessageNotifier(this.frame, this.context).notifyException(exception);
	}

	protected final ButtonBar getButtonPanel() {
		return this.buttonPanel;
	}

	protected final DocumentSource getContext() {
		return this.context;
	}

	protected final JFrame getFrame() {
		return this.frame;
	}
}
