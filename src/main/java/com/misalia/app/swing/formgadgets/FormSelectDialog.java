/*
 * Modal-flagged dialog that shows the forms of a FormGadgets model as a tree, whose selection is
 * bound to the model's list selection. The shown flag turns true each time the dialog is made
 * visible, and only CloseAction clears it. Once the dialog is hidden, a false flag therefore means
 * it was closed through that action with a form selected. getSource and getSelectedItem then read
 * that choice back from the model.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.list.ExecuteOnClickListener;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FrameAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.data.model.form.FormItem;
import com.misalia.app.uimodel.formgadgets.FormGadgets;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.swing.TreeRenderer;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public final class FormSelectDialog extends BaseDialog
{
	private final ViewContext nodeResolver;
	private final CaptionBundle captions;
	/**
	 * The same instance is registered with the helper and given to the tree's click listener, so
	 * both routes use CloseAction's rule that a form must be selected.
	 */
	private final ButtonAction closeAction =
			new FrameAction(this, new CloseAction(this));
	
	final FormGadgets formModel;
	/**
	 * Package-private so that CloseAction can clear it; only setVisible(true) sets it.
	 */
	boolean shown;
	
	public FormSelectDialog(
			final JFrame owner,
			final FormGadgets model,
			final BundleLoader loader,
			final ViewContext nodeResolver)
	{
		// formModel is assigned before initialize, which must run last because createTreePanel
		// binds the tree to formModel.
		super(owner, true, model, loader);
		this.nodeResolver = nodeResolver;
		
		// The title key is looked up in the common mlgadgets Captions, not in this package's
		// Captions.
		this.captions = new CaptionBundle(com.misalia.app.common.mlgadgets.Captions.class, loader);
		this.formModel = model;
		
		initialize();
	}
	
	@Override
	public void setVisible(final boolean visible)
	{
		if(visible)
			this.shown = true;
		
		super.setVisible(visible);
	}
	
	public boolean isShown()
	{
		return this.shown;
	}
	
	public FormItem getSelectedItem()
	{
		// Returns null with nothing selected; otherwise the selected value is cast, so a value
		// that is not a FormItem throws ClassCastException.
		if(formModel.getSelectedFormRef() == null)
			return null;
		
		return (FormItem) formModel.getSelectedFormRef().getValue();
	}
	
	public Ref getSource()
	{
		// Unlike getSelectedItem, no check is needed: with nothing selected the cast of null gives
		// null.
		return (Ref) formModel.getSelectedFormRef();
	}
	
	private void initialize()
	{
		LabelBinder.bindTitle(captions, this, "dialog.title.select.form");
		
		getContentPane().add(createTreePanel(), BorderLayout.CENTER);
		
		getHelper().register(closeAction);
		getHelper().attach(this);
		pack();
		ComponentSizer.setRelativeSize(this, 0.3, 0.15);
	}
	
	private JPanel createTreePanel()
	{
		final JTree tree = new JTree();
		// The root node is hidden, so its children appear as the top-level entries, each with its
		// handle. It is hidden before the binding selects a node, so the tree counts the rows of
		// that selection without the root.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		
		ComponentBinder.bind(
				formModel,
				tree,
				formModel.getListSelection());
		
		// A click on the tree goes to the same close action that is registered above, so picking a
		// node can end the dialog.
		tree.addMouseListener(new ExecuteOnClickListener(closeAction));
		
		tree.setCellRenderer(new TreeRenderer(nodeResolver));
		tree.setLargeModel(false);
		
		ComponentSizer.apply(tree);
		tree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		
		final JScrollPane scrollPane =
				new JScrollPane(tree);
		
		// The existing scroll-pane border is read first, then wrapped inside a 5-pixel empty
		// margin.
		scrollPane.setBorder(
				BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5),
				scrollPane.getBorder()));
		
		final JPanel panel =
				new JPanel(new BorderLayout());
		
		panel.add(scrollPane, BorderLayout.CENTER);
		
		return panel;
	}
}
