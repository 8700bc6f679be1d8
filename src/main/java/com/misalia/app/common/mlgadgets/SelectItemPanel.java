/*
 * A form field that pairs a caller-supplied combo box, bound to an ItemBinding, with a search
 * button that opens a chooser dialog. Every constructor ends in one private constructor that takes
 * a gadget. The public constructors wrap the binding in a ModelOnlyGadget and use the Captions
 * message source, the title key and ownsDialog false, while the package constructor wraps the
 * binding and a tree in a ValuedGadget. setup then binds the combo and wires the button to an
 * ItemButtonListener, which reads the package-private fields and getItems().
 */
package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.swing.TranslatingListCellRenderer;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.label.DisplayTranslator;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.basis.i18n.messages.MessageSources;
import com.misalia.f.icon.IconLoader;

public class SelectItemPanel extends JPanel {
	private static final Icon searchIcon = IconLoader.loadIcon(
        	SelectItemPanel.class.getClassLoader().getResource("icons/search.svg"), 
        	16, 16);
	
    /**
     * Package-private so that ItemButtonListener can read frame, delegate, dialogType, titleKey,
     * context, combo and ownsDialog.
     */
    final JFrame frame;
	final Gadget delegate;
    /**
     * Taken from delegate.getSource() in setup and null until then; getItems() reads it.
     */
    private ItemBinding model;
    final MessageSource dialogType;
    final String titleKey;
    final DocumentSource context;
    
    final JComboBox combo;
    private final JButton button;
    
    boolean ownsDialog;

    public SelectItemPanel(JFrame frame, BindingNode node, 
    		ItemBinding model,
    		DocumentSource ctx, 
    		JComboBox box, 
    		Translator translator) {
    	this(
    			frame,
    			node,
    			new ModelOnlyGadget(model),
    			ctx,
    			MessageSources.forClass(Captions.class),
    			"dialog.title.selct.item",
    			box, 
    			false);
    	// Runs after the chained constructor, so this translator renderer replaces the
    	// DisplayTranslator renderer set there.
    	setRenderer(new TranslatingListCellRenderer(translator));
    }
    
    public SelectItemPanel(JFrame frame, 
    		BindingNode node, 
    		ItemBinding model, 
    		DocumentSource ctx, 
    		JComboBox box) {
    	this(
    			frame,
    			node,
    			new ModelOnlyGadget(model),
    			ctx,
    			MessageSources.forClass(Captions.class),
    			"dialog.title.selct.item",
    			box, 
    			false);
    }
    
    SelectItemPanel(JFrame frame, 
    		BindingNode node, 
    		ObservableTreeModel tree, 
    		ItemBinding model, 
    		DocumentSource ctx, 
    		MessageSource dialogType, 
    		String titleKey, 
    		JComboBox box, 
    		boolean ownsDialog) {
    	this(
    			frame,
    			node,
    			new ValuedGadget(model, tree),
    			ctx,
    			dialogType,
    			titleKey,
    			box, 
    			ownsDialog);
    }
    
    private SelectItemPanel(JFrame frame, 
    		BindingNode node, 
    		Gadget delegate, 
    		DocumentSource ctx, 
    		MessageSource dialogType, 
    		String titleKey, 
    		JComboBox box, 
    		boolean ownsDialog) {
		super(new BorderLayout());
		this.frame = frame;
		this.delegate = delegate;
		this.dialogType = dialogType;
		this.titleKey = titleKey;
		this.context = ctx;
		// Assigned before setRenderer, which writes to combo; the button is likewise created
		// before setup configures it.
		this.combo = box;
		setRenderer(new TranslatingListCellRenderer((Translator) new DisplayTranslator(ctx)));
		button = new JButton(searchIcon);
		this.ownsDialog = ownsDialog;
		setup(node);
    }
    
    /**
     * Final, so no override can run while the constructor calls it.
     */
    public final void setRenderer(ListCellRenderer r) {
    	combo.setRenderer(r);
    }
    
    /**
     * Only takes the button out of the layout; its ItemButtonListener stays attached.
     */
    final void removeButton() {
    	remove(button);
    }
	
	private void setup(BindingNode node) {
		add(combo, BorderLayout.CENTER);
		model = delegate.getSource();
		UiModelBinder.bindComboBox(node, combo, model);
        
        Dimension size = new Dimension((int)(searchIcon.getIconHeight() * 1.2), 
				(int)(searchIcon.getIconWidth() * 1.2));
        button.setMinimumSize(size);
        button.setPreferredSize(size);
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(true);
        button.addActionListener(new ItemButtonListener(this));
        add(button, BorderLayout.EAST);
	}
	
	/**
	 * Copies the bound list model's elements, in order, into a new list; an empty model yields an
	 * empty list.
	 */
	final List getItems() {
    	SingleSelectionListModel listModel = model.getListModel();
    	List result = new ArrayList(listModel.getSize());
    	for (int m = 0; m < listModel.getSize(); m++) {
    		result.add(listModel.getElementAt(m));
    	}
    	return result;
    }
}
