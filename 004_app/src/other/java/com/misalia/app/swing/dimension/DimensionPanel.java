/*
 * Top-level screen for creating and editing a dimension, built on AbstractCommandPanel. The
 * superclass receives the model, a property provider for the selection source, and a title key
 * chosen by model.isReadOnly(). The body is a four-tab pane when the model is read-only and the
 * bare member panel otherwise, and customizeButtons adds a validate button to the superclass's
 * button bar. The tab pane reports its changes to the shared TabSelection through
 * TabChangeListener and is also registered as a listener on it.
 */
package com.misalia.app.swing.dimension;

import com.misalia.core.base.i18n.BundleLoader;
import com.misalia.core.base.i18n.CaptionBundle;
import com.misalia.core.ui.context.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.ButtonBarBuilder;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.PropertyProvider;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Callback;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.property.PropertyPanel;
import com.misalia.app.uimodel.dimension.DocumentModel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * ディメンション登録/編集画面。
 *
 *
 */
public class DimensionPanel extends AbstractCommandPanel {

	private final CaptionBundle captions;
	private final DocumentModel model;
	final TabSelection selection;
	private final DimensionMemberPanel memberPanel;

	/**
	 * 初期値付き構築子。
	 *
	 */
	public DimensionPanel(
			final JFrame frame,
			DocumentModel model,
			final TabSelection selection,
			final FormBuilder formBuilder,
			BundleLoader captionFactory,
			ViewContext preferences, Callback callback) {
		// For example, a read-only model gives the title key "panel.title.dimension.design" and an
		// editable one gives "panel.title.dimension.maintenance".
		super(frame,
			model,
			formBuilder,
			captionFactory,
			Captions.class,
			model.isReadOnly()
			? "panel.title.dimension.design"
					: "panel.title.dimension.maintenance",
			new PropertyProvider(
				model.getSelectionSource(), captionFactory),
			preferences,
			callback);
		this.model = model;
		this.selection = selection;
		this.captions = captionFactory.getBundle(Captions.class);
		// The member panel is created once here and reused: it is shown alone when the model is
		// editable, or as the second tab when it is read-only.
		this.memberPanel = new DimensionMemberPanel(
				getFrame(), this.model, getCaptions(), getPreferences());
		// Called only after model, selection, captions and memberPanel have all been assigned.
		createContentCheck();
	}

	@Override
	protected void customizeButtons(final ButtonBarBuilder builder) {
		// The validate button is placed on the right of the bar and gets the validate icon.
		builder.addButton(
				this.captions, "button.validate.dimension", this.model.getValidateAction(),
				ButtonBarBuilder.RIGHT).setIcon(Icons.VALIDATE);
	}

	/**
	 * For a selection source named Sales this returns "DimensionPanel [Sales]".
	 */
	@Override
	public String toString() {
		return "DimensionPanel ["
			+ this.model.getSelectionSource().getName() + "]";
	}

	/**
	 * A read-only model gets the tabbed view; any other model gets only the member panel.
	 */
	protected JPanel createContent() {
		if (this.model.isReadOnly()) {
			return createTabbedContent();
		}
		return getMemberPanel();
	}

	/**
	 * Returns the member panel's search action; the next two methods return its expand-all and
	 * collapse-all actions.
	 */
	public ButtonAction createDeleteCommand() {
		return this.memberPanel.getSearchAction();
	}

	public ButtonAction createReacquireCommand() {
		return this.memberPanel.getExpandAction();
	}

	public ButtonAction closeWindow() {
		return this.memberPanel.getCollapseAction();
	}

	/**
	 * Tab placement 1 is SwingConstants.TOP, so the tabs sit above their content.
	 */
	private JPanel createTabbedContent() {
		JPanel panel = new JPanel(new BorderLayout());
		SelectableTabbedPane tabbedPanel = new SelectableTabbedPane(this, 1);
		panel.add(tabbedPanel, BorderLayout.CENTER);
		tabbedPanel.addTab(
				"panel.title.basic.info",
				new BasicInfoPanel(this.model, getCaptions(), getPreferences()));
		tabbedPanel.addTab("panel.title.dimension.member", this.memberPanel);
		tabbedPanel.addTab(
				"panel.title.dimension.property", new PropertyPanel(
						getFrame(), this.model.getPropertyModel(), getCaptions(),
						getPreferences()));
		tabbedPanel.addTab(
				"panel.title.dimension.member.list", new ReservedMemberPanel(
						getFrame(), this.model.getMemberListModel(), getCaptions(),
						getPreferences()));
		// The listener is added before the initial selection below, so setSelectedIndex(1) also
		// passes through TabChangeListener and is written to the selection.
		tabbedPanel.addChangeListener(new TabChangeListener(this, tabbedPanel));

		// 初期タブ設定
		this.selection.addChangeListener(tabbedPanel);
		// The order of the keys in this array must match the order of the addTab calls above.
		LabelBinder.setTabTitles(
				this.captions, tabbedPanel, new String[] {
					"panel.title.basic.info",
					"panel.title.dimension.member",
					"panel.title.dimension.property",
					"panel.title.dimension.member.list"});
		// Index 1 is the member tab.
		tabbedPanel.getModel().setSelectedIndex(1);

		return panel;
	}

/**
 * Returns without doing anything while memberPanel is still null.
 */
public void refreshMembers() {
		if (this.memberPanel == null) {
			return;
		}
		this.memberPanel.openSearch();
	}

	private JPanel getMemberPanel() {
		return this.memberPanel;
	}

	/**
	 * The superclass gets its body through this hook, which returns the same panel as
	 * createContent.
	 */
	@Override
	protected JComponent createBody() {
		return createContent();
	}
}
