/*
 * An editable design panel split vertically, with a SpecGridPanel on top and a scrollable
 * navigator below. The navigator holds tab entries built on this panel, and they read its
 * package-visible frame, model, context, session and objectSelector. NavigationPanel fills the
 * host panel with an entry's content and has NoObjectSelectedTab as its empty entry. The navigator
 * is registered as a listener on the model's VetoChain, and buildLayout fires the chain once,
 * after registration. The divider is placed on the first setBounds call, once the real height is
 * known.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.EditablePanel;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

/**
 * form design panel, 
 */
public class FormDesignPanel extends EditablePanel {
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;
	final JFrame frame;
	final Container container;
	final DocumentSpecModel model;
	/**
	 * The report that the design editor's cell editors (PositionEditor, ActionTableSelector) read;
	 * no constructor of this panel sets it.
	 */
	com.misalia.app.uimodel.ledger.ReportModel report;
	final BundleLoader context;
	private final CaptionBundle captions;
	final ViewContext session;
	private final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	private final VetoChain panelBinder;
	/**
	 * Stays false until the first setBounds call, so the divider is placed only once and later
	 * resizes leave it where it is.
	 */
	private boolean dividerPositioned;
	/**
	 * The navigator currently registered with panelBinder, kept so that another createTabPanel
	 * call unregisters the previous one and never leaves two listeners attached.
	 */
	private NavigationPanel currentBinding;
	//panel model
	final ValueHolder<DesignTab> objectSelector = ValueHolder.of(DesignTab.VALUE_CRITERIA);
	public FormDesignPanel(JFrame frame, DocumentSpecModel model, BundleLoader context, ViewContext session) {
		// The frame serves both as the frame and as the navigator's container.
		this(frame, frame, model, context, session);
	}
	public FormDesignPanel(JFrame frame, Container container, DocumentSpecModel model,
			BundleLoader context, ViewContext session) {
		super(new BorderLayout());
		this.frame = frame;
		this.container = container;
		this.model = model;
		this.panelBinder = model.getSwingBridge();
		this.context = context;
		this.captions = context.getCaptions(Captions.class);
		this.session = session;
		this.buildLayout();
	}
	private void buildLayout() {
		//grid panel
		SpecGridPanel spanel = new SpecGridPanel(this.frame, this.context, this.session, this.model);
		//browser panel
		JPanel browser = this.createTabPanel();
		JScrollPane scroller = new JScrollPane(browser);
		scroller.setBorder(null);
		//split panel into two pieces.
		this.splitPane.setLeftComponent(spanel);
		this.splitPane.setRightComponent(scroller);
		this.splitPane.setDividerSize(4);
		this.splitPane.setBorder(null);
		this.add(this.splitPane, BorderLayout.CENTER);
		// This first fire comes after createTabPanel has registered the navigator, so the
		// navigator receives it.
		this.panelBinder.fire();
	}
	@Override
	public boolean canEdit() {
		return this.model.isEditable();
	}
	@Override
	public String getDescription() {
		// The description is the entry document's text in the loader's locale.
		return LocalizedString.textOf(this.model.getSpecModel().getEntryDocument(), this.context.getLocale());
	}
	@Override
	public void setBounds(int x, int y, int width, int height) {
		if(!this.dividerPositioned) {
			// For example, a 500 pixel high panel puts the divider at 2 * 500 / 5 = 200, giving
			// the grid the top 40 percent. Integer division truncates, so a height of 499 gives
			// 998 / 5 = 199.
			this.splitPane.setDividerLocation(2 * height / 5);
			this.dividerPositioned = true;
		}
		// The divider is set before the superclass call, so the first layout already uses it.
		super.setBounds(x, y, width, height);
	}
	private JPanel createTabPanel() {
		//host panel for the navigator's content
		JPanel contentPanel = new JPanel(new BorderLayout());
		NavigationPanel root = new NavigationPanel(contentPanel, this.container,
				this.frame, BorderLayout.CENTER);
		if (this.currentBinding != null) {
            this.panelBinder.removeListener(this.currentBinding);
        }
		this.currentBinding = root;
        this.panelBinder.addListener(this.currentBinding);
		//register the entries of the navigator.
        root.setEmptyEntry(new NoObjectSelectedTab(this));
        root.addEntry(new WatermarkOptionsTab(this));
        root.addEntry(new ContainerSettingsTab(
        		this));
        root.addEntry(new ParameterSpecTab(this));
        root.addEntry(new LedgerSpecTab(this));
        root.addEntry(new ExportSpecsTab(this));
        root.addEntry(new RowSpecsTab(this));
        root.addEntry(new AxisSpecsEmptyTab(this));
        root.addEntry(new ParameterSpecsTab(this));
        root.addEntry(new ObjectTab(this));
        root.addEntry(new CellSpecTab(this));
        root.addEntry(new EmptySlotTab(this));
		return contentPanel;
	}
	final JPanel createMessagePanel(String text) {
		JPanel root = new JPanel(new BorderLayout());
		JLabel message = new JLabel();
		// The argument is a bundle key, not display text; LabelBinder resolves it through the
		// captions.
		LabelBinder.bind(this.captions, message, text);//text is bundle key
		message.setHorizontalAlignment(SwingConstants.CENTER);
		root.add(message, BorderLayout.CENTER);
		return root;
	}
}
