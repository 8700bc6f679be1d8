package com.misalia.app.common.list;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.lang.ref.WeakReference;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.event.ChangeListener;

import com.misalia.app.common.binding.MenuKeyStrokeBinding;
import com.misalia.framework.ui.binding.ActionRegistry;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.command.BoundCommand;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * <strong>Implementation Note:</strong>
 *
 * <p>
 *	This class implements {@link BindingNode} merely to receive notification from
 *	listeners. Other methods are not allowed to be called.
 * </p>
 *
 * <p><strong>Concurrency semantics:</strong></p>
 *	This model is <strong>not thread-safe</strong>
 * </p>
 */
final class CommandButtonModel implements BindingNode, Serializable, ButtonModel {

	/**
	 * Held only weakly, so this model alone does not keep the button reachable.
	 */
	private final WeakReference buttonRef;
	/**
	 * The model the button had at construction. Every ButtonModel call is forwarded to it, so this
	 * class keeps no button state of its own.
	 */
	private final ButtonModel delegate;
	final ActionSource command;
	final BindingNode observer;


	/**
	 * button, command and observer are stored as given. The delegate is read from the button right
	 * away, so the button must already have a model.
	 */
	CommandButtonModel(AbstractButton button, ActionSource command, BindingNode observer) {
		buttonRef = new WeakReference(button);
		delegate = button.getModel();

		this.command = command;
		this.observer = observer;

		// One action both receives the bound command's callback and listens for presses on the
		// button.
		final CommandAction action = new CommandAction(this);
		if (command instanceof BoundCommand) {
			final BoundCommand boundCommand = (BoundCommand) command;

			// Make a callback connection from the command
			boundCommand.bindAction(action);

			// Register the command and its message source
			// to specific keystrokes if necessary.
			final MessageSource source = boundCommand.messageSource();
			// Keystrokes are registered only for bound commands that have a message source. The
			// same binding object goes to both that source and the ActionRegistry.
			if (null != source) {
				final MenuKeyStrokeBinding binding = new MenuKeyStrokeBinding(button, boundCommand);
				source.getDocument().addListener(binding);
				ActionRegistry.getInstance().register(binding);
			}
		}

		// Through the forwarding below, this lands on the delegate, so presses reach the command
		// via the button's original model.
		addActionListener(action);
	}


	/** The model that this node is registered on synchronizes its dependents: this node updates. */
	@Override
	public void synchronize() {
		update();
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 *	Enables or disables the button to match whether the command can be executed.
	 * </p>
	 *
	 * @see BindingNode#update()
	 */
	@Override
	public void update() {

		// Without a command, the enabled state is left as it is.
		if (null == command) {
			return;
		}

		final boolean renderActive = isEnabled();
		final boolean modelActive = command.canExecute();

		// setEnabled is called only on a real change, so the delegate does not fire change events
		// on every update.
		if (modelActive != renderActive) {
			setEnabled(modelActive);
		}
	}


	/**
	 * Only update is supported. The other BindingNode methods throw UnsupportedOperationException.
	 */
	public void attachSource(BindingOwner p1) { throw new UnsupportedOperationException(); }


	/** {@inheritDoc} */
	@Override
	public void attachNode(BindingNode p1) { throw new UnsupportedOperationException(); }


	/** {@inheritDoc} */
	@Override
	public void notifyChanged() { throw new UnsupportedOperationException(); }


	/** {@inheritDoc}
	  * @see ButtonModel#setActionCommand(String)
 	  */
	public void setActionCommand(String p1) { delegate.setActionCommand(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#getActionCommand()
	  */
	public String getActionCommand() { return delegate.getActionCommand(); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#isArmed()
	  */
	public boolean isArmed() { return delegate.isArmed(); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#isSelected()
	  */
	public boolean isSelected() { return delegate.isSelected(); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#isEnabled()
	  */
	public boolean isEnabled() { return delegate.isEnabled(); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#isPressed()
	  */
	public boolean isPressed() { return delegate.isPressed(); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#isRollover()
	  */
	public boolean isRollover() { return delegate.isRollover(); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#setArmed(boolean)
	  */
	public void setArmed(boolean p1) { delegate.setArmed(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#setEnabled(boolean)
	  */
	public void setEnabled(boolean enabled) { delegate.setEnabled(enabled); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#setSelected(boolean)
	  */
	public void setSelected(boolean p1) { delegate.setSelected(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#setPressed(boolean)
	  */
	public void setPressed(boolean p1) { delegate.setPressed(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#setRollover(boolean)
	  */
	public void setRollover(boolean p1) { delegate.setRollover(p1); }


	/**
	 * {@inheritDoc}
	 * @see ButtonModel#setMnemonic(int)
 	  */
	public void setMnemonic(int p1) { delegate.setMnemonic(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#getMnemonic()
	  */
	public int getMnemonic() { return delegate.getMnemonic(); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#addChangeListener(ChangeListener)
	  */
	public void addChangeListener(ChangeListener p1) { delegate.addChangeListener(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#removeChangeListener(ChangeListener)
	  */
	public void removeChangeListener(ChangeListener p1) { delegate.removeChangeListener(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#addActionListener(ActionListener)
	  */
	public void addActionListener(ActionListener p1) { delegate.addActionListener(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#removeActionListener(ActionListener)
	  */
	public void removeActionListener(ActionListener p1) { delegate.removeActionListener(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#addItemListener(ItemListener)
	  */
	public void addItemListener(ItemListener p1) { delegate.addItemListener(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#removeItemListener(ItemListener)
	  */
	public void removeItemListener(ItemListener p1) { delegate.removeItemListener(p1); }


	/**
	 * {@inheritDoc}
 	  * @see ButtonModel#getSelectedObjects()
	  */
	public Object[] getSelectedObjects() { return delegate.getSelectedObjects(); }


	/** {@inheritDoc}
  	  * @see ButtonModel#setGroup(ButtonGroup)
 	  */
	public void setGroup(ButtonGroup group) { delegate.setGroup(group); }

}
