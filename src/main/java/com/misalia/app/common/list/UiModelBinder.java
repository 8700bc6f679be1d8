/*
 * Wires Swing components to binding values through static helpers. Each helper builds an adapter
 * and installs it on the component, as its model, as a listener, as a document filter or as a
 * client property. It then registers the adapter with addChild on the refresh target, so the
 * target's synchronization reaches it. WeakBindingModel holds its synchronizer only weakly, so the
 * client properties set here keep the synchronizer reachable for the label, button and tooltip
 * binders.
 */
package com.misalia.app.common.list;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTree;
import javax.swing.text.AbstractDocument;
import javax.swing.text.JTextComponent;

import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.binding.BindingNode;

public final class UiModelBinder {

	private UiModelBinder() {
	}

	public static final void bindAction(final BindingNode refreshTarget,
			final AbstractButton button,
			final ActionSource source) {
		final CommandButtonModel model = new CommandButtonModel(button, source,
				refreshTarget);
		button.setModel(model);
		refreshTarget.addChild(model);
	}

	public static final void bindRadio(final BindingNode refreshTarget,
			final AbstractButton button,
			final SelectableValue selectable) {
		// SelectableButtonModel reads button.getModel() in its constructor, so it must be built
		// before setModel replaces that model.
		final SelectableButtonModel model = new SelectableButtonModel(button, selectable,
				refreshTarget);
		button.setModel(model);
		refreshTarget.addChild(model);
	}

	public static final void bindList(final BindingNode refreshTarget,
			final JList list,
			final ItemBinding itemBinding) {
		final BoundListModel model = new BoundListModel(itemBinding, refreshTarget,
				list);
		list.setModel(model);
		// The list's selection model is replaced with the one the list model supplies, so
		// selection changes go through that model as well.
		list.setSelectionModel(model.getSelectionModel());
		refreshTarget.addChild(model);
	}

	public static final void bindSpinner(final BindingNode refreshTarget,
			final JSpinner spinner,
			final RowSelection rowSelection) {
		// The spinner model gets no refresh target; the target is used here only for addChild.
		final BoundSpinnerModel model = new BoundSpinnerModel(spinner, rowSelection);
		spinner.setModel(model);
		refreshTarget.addChild(model);
	}

	public static final void bindTree(final BindingNode refreshTarget,
			final JTree tree,
			final SelectableTreeModel selectableTreeModel) {
		final TreeBindingModel model = new TreeBindingModel(
				selectableTreeModel,
				refreshTarget,
				tree.getSelectionModel());
		tree.setModel(model);
		// Registered as both selection and expansion listener: tree selections reach the binding,
		// and expansions re-root the model.
		tree.addTreeSelectionListener(model);
		tree.addTreeExpansionListener(model);
		refreshTarget.addChild(model);
	}

	public static final void bindComboBox(final BindingNode refreshTarget,
			final JComboBox box,
			final ItemBinding itemBinding) {
		final BoundComboBoxModel model = new BoundComboBoxModel(itemBinding, refreshTarget,
				box);
		box.setModel(model);
		refreshTarget.addChild(model);
	}

	public static final WeakBindingModel bindText(final BindingNode refreshTarget,
			final JTextComponent component,
			final ValueHolder valueHolder) {
		// autoCommit defaults to true.
		return bindText(refreshTarget, component, valueHolder, true);
	}

	public static final WeakBindingModel bindText(final BindingNode refreshTarget,
			final JTextComponent component,
			final ValueHolder valueHolder,
			final boolean autoCommit) {
		final TextFieldBinding synchronizer = new TextFieldBinding(valueHolder, autoCommit);
		final WeakBindingModel model = new WeakBindingModel(refreshTarget, component,
				synchronizer);
		final TextUpdateTask task = new TextUpdateTask(component, refreshTarget, synchronizer);
		// The document must be an AbstractDocument or this cast throws ClassCastException;
		// setDocumentFilter replaces any filter already installed.
		final AbstractDocument doc = (AbstractDocument) component.getDocument();
		doc.setDocumentFilter(new ChangeNotifyingFilter(task));
		component.putClientProperty("UiModelHelper.TextModel", model);
		refreshTarget.addChild(model);
		return model;
	}

	public static final WeakBindingModel bindLabel(final BindingNode refreshTarget,
			final JLabel label,
			final ValueHolder valueHolder) {
		final LabelBinding synchronizer = new LabelBinding(
				valueHolder);
		// The client property gives the synchronizer a strong reference from the label, since
		// WeakBindingModel keeps only a weak one.
		label.putClientProperty("UiModelHelper.Synchronizer", synchronizer);
		final WeakBindingModel model = new WeakBindingModel(refreshTarget, label,
				synchronizer);
		label.putClientProperty("UiModelHelper.LabelModel", model);
		refreshTarget.addChild(model);
		return model;
	}

	public static final void bindButton(final BindingNode refreshTarget,
			final AbstractButton button,
			final ValueHolder valueHolder) {
		final ButtonTextBinder synchronizer = new ButtonTextBinder(
				valueHolder);
		// Kept as a client property for the same reason as in bindLabel.
		button.putClientProperty("UiModelHelper.Synchronizer", synchronizer);
		final WeakBindingModel model = new WeakBindingModel(refreshTarget, button,
				synchronizer);
		button.putClientProperty("UiModelHelper.ButtonModel", model);
		// Unlike bindLabel, this method does not return the model; it stays reachable through the
		// button's client property.
		refreshTarget.addChild(model);
	}

	public static final WeakBindingModel bindToolTip(final BindingNode refreshTarget,
			final JComponent component,
			final ValueHolder valueHolder) {
		final TooltipBinding synchronizer = new TooltipBinding(
				valueHolder);
		// Held as a client property so the component keeps the synchronizer reachable while the
		// model holds it weakly.
		component.putClientProperty("UiModelHelper.ToolTipTextSynchronizer", synchronizer);
		final WeakBindingModel model = new WeakBindingModel(refreshTarget,
				component,
				synchronizer);
		component.putClientProperty("UiModelHelper.ToolTipTextModel", model);
		refreshTarget.addChild(model);
		return model;
	}

}
