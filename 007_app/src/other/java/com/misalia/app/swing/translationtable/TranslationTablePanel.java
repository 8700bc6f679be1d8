/*
 * Provides the editor panel for one translation table held in a DesignTableUiModel, showing either
 * its basic information or its rules. The constructor picks the title key from isDesignMode() and
 * passes the model's basic info to the EditorPanel base. It then stores the model in the field
 * named settings and calls initializeContent; createContent, overridden below, returns the tabbed
 * panel. In design mode the single tab holds the info panel and two bound check boxes. Otherwise
 * it holds an editable rules table with clipboard actions.
 */
package com.misalia.app.swing.translationtable;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.InfoContext;
import com.misalia.app.common.mlgadgets.EditableTablePanel;
import com.misalia.app.common.mlgadgets.InfoPanelFactory;
import com.misalia.app.common.mlgadgets.ViewContext;
import com.misalia.app.common.ui.CaptionUtils;
import com.misalia.app.common.ui.ToolbarItem;
import com.misalia.app.common.view.support.ItemTableCellRenderer;
import com.misalia.app.common.view.support.LayoutUtils;
import com.misalia.app.swing.common.EditorHost;
import com.misalia.app.swing.common.EditorPanel;
import com.misalia.app.uimodel.translation.DesignTableUiModel;
import com.misalia.basis.config.store.Settings;
import com.misalia.basis.util.text.DisplayFormatter;
import com.misalia.framework.core.bundle.MessageSource;
import com.misalia.framework.core.bundle.MessageSources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TranslationTablePanel extends EditorPanel {
	
	/**
	 * Class-wide 16 by 16 icons loaded from the classpath for the clipboard toolbar items.
	 */
	private static final Icon exportIcon = new FlatSVGIcon(
			TranslationTablePanel.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);
	
	private static final Icon importIcon = new FlatSVGIcon(
			TranslationTablePanel.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);
	
	private final MessageSource captions;
	
	/**
	 * Holds the DesignTableUiModel passed as currentModel; the Settings argument goes only to the
	 * super constructor.
	 */
	private DesignTableUiModel settings;

	public TranslationTablePanel(final JFrame frameCopy,
			final DesignTableUiModel currentModel,
			final ViewContext bundle,
			final Settings settings,
			final DisplayFormatter utilities,
			final EditorHost parent) {
		super(frameCopy, currentModel,
				bundle, settings,
				Captions.class,
				currentModel.isDesignMode() ?
						Captions.DESIGN_PANEL_TITLE : Captions.MAINTENANCE_PANEL_TITLE,
				new InfoContext(currentModel.getBasicInfo(), settings),
				utilities,
				parent);
		
		this.settings = currentModel;
		
		captions = MessageSources.forBundle(Captions.class);
		
		// Called only after settings and captions are assigned, because createTabbedPanel reads
		// both.
		initializeContent();
	}
	
	protected JPanel createTabbedPanel() {
		JPanel mainPanel = new JPanel(new BorderLayout());
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		
		mainPanel.add(tabbedPane, BorderLayout.CENTER);
		
		List captionList = new ArrayList<>();
		
		if (settings.isDesignMode()) {
			// The tab is first titled with the raw key. applyTabCaptions below sets the titles
			// from captionList, so the list must hold one key per tab, in tab order.
			tabbedPane.addTab(
					Captions.BASIC_INFO_TITLE,
					createBasicInfoPanel());
			
			captionList.add(Captions.BASIC_INFO_TITLE);
		} else {
			tabbedPane.addTab(
					Captions.RULES_PANEL_TITLE,
					createRulesPanel());
			
			captionList.add(Captions.RULES_PANEL_TITLE);
		}
		
		// Example: outside design mode, captionList is ["panel.title.translation.rules"], so the
		// single tab gets that key's text from captions.
		CaptionUtils.applyTabCaptions(
				captions,
				tabbedPane,
				(String[])captionList.toArray(
						new String[captionList.size()]));
		
		return mainPanel;
	}
	
	private JPanel createBasicInfoPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		// Info panel built from the inherited getSettings(), this model and the model's basic
		// info.
		JPanel accountPanel = InfoPanelFactory.create(
				getSettings(),
				settings,
				settings.getBasicInfo());
		
		// Vertical order: info panel, 10 px strut, customizable box, glue, case-sensitive box,
		// closing glue. separator2 is also passed as the final argument.
		Component separator = Box.createVerticalStrut(10);
		
		JCheckBox customizableBox = new JCheckBox();
		CaptionUtils.applyCaption(
				captions,
				customizableBox,
				Captions.CUSTOMIZABLE_TITLE);
		
		// The check state is bound to settings.getCustomizableModel(); the 5 px left border set
		// below indents the box.
		Bindings.bind(
				settings,
				customizableBox,
				settings.getCustomizableModel());
		
		customizableBox.setBorder(
				BorderFactory.createEmptyBorder(0, 5, 0, 0));
		
		Component separator1 = Box.createVerticalGlue();
		
		JCheckBox caseSensitiveBox = new JCheckBox();
		CaptionUtils.applyCaption(
				captions,
				caseSensitiveBox,
				Captions.CASE_SENSITIVE_TITLE);
		
		Bindings.bind(
				settings,
				caseSensitiveBox,
				settings.getCaseSensitiveModel());
		
		caseSensitiveBox.setBorder(
				BorderFactory.createEmptyBorder(0, 5, 0, 0));
		
		Component separator2 = Box.createVerticalGlue();
		
		LayoutUtils.layoutVertically(
				panel,
				new Component[] {
						accountPanel,
						separator,
						customizableBox,
						separator1,
						caseSensitiveBox,
						separator2 },
				separator2);
		
		return panel;
	}
	
	private JPanel createRulesPanel() {
		// Same toolbar shape as the dialog's rules table, two nulls then the clipboard items, but
		// the actions come from this DesignTableUiModel.
		final List toolbarItems = new ArrayList<>();
		
		toolbarItems.add(null);
		toolbarItems.add(null);
		
		toolbarItems.add(
				new ToolbarItem(
						captions,
						Captions.TO_CLIPBOARD_BUTTON,
						exportIcon,
						2,
						settings.getCopyToClipboardAction()));

		toolbarItems.add(
				new ToolbarItem(
						captions,
						Captions.FROM_CLIPBOARD_BUTTON,
						importIcon,
						2,
						settings.getPasteFromClipboardAction()));

		// Frame, formatter and Settings come from the inherited getFrame(), getFormatter() and
		// getSettings() rather than from constructor arguments.
		final EditableTablePanel table = EditableTablePanel.create(
				getFrame(),
				settings,
				settings.getRulesModel(),
				toolbarItems,
				getSettings());
		
		ItemTableCellRenderer renderer = new ItemTableCellRenderer(getFormatter(), true);
		
		table.addColumn(
				"Pre Label Pattern",
				captions,
				Captions.PRE_LABEL_HEADER,
				renderer,
				null);

		table.addColumn(
				"Post Label Pattern",
				captions,
				Captions.POST_LABEL_HEADER,
				renderer,
				null);
		
		// Keys must equal the column ids passed to addColumn above; both columns get weight 1.
		final Map columnWidths = new HashMap<>();
		columnWidths.put("Pre Label Pattern", 1);
		columnWidths.put("Post Label Pattern", 1);
		
		table.setColumnWeights(columnWidths);
		
		table.setBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		return table;
	}

	/**
	 * EditorPanel's content hook; it returns the panel holding the single mode-dependent tab.
	 */
	@Override
	protected JComponent createContent() {
		return createTabbedPanel();
	}
}
