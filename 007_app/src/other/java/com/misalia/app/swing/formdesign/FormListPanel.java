/*
 * Builds the form list pane: a toolbar above a configurable table of forms, with buttons to design
 * a form, edit it as XML and convert its spec type. The design and XML actions hold this panel and
 * read its package-visible document, expression and resources fields. The panel's
 * FormPropertiesModel is therefore the state those actions and the table share.
 */
package com.misalia.app.swing.formdesign;

import static com.misalia.app.swing.formdesign.Captions.BUTTON_CHANGE_SPEC_TYPE;
import static com.misalia.app.swing.formdesign.Captions.BUTTON_EDIT_AS_XML;
import static com.misalia.app.swing.formdesign.Captions.BUTTON_FORM_DESIGN;
import static com.misalia.app.swing.formdesign.Captions.PANEL_TITLE_FORMS;
import static com.misalia.app.swing.formdesign.Captions.PANEL_TITLE_FORM_LIST;
import static com.misalia.app.swing.formdesign.Captions.TABLE_HEADER_LABEL;
import static com.misalia.app.swing.formdesign.Captions.TABLE_HEADER_NAME;
import static com.misalia.app.swing.formdesign.Captions.TABLE_HEADER_SPEC_TYPE;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.FieldsSource;
import com.misalia.app.common.dimension.expression.OptionValue;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.mlgadgets.DialogContext;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.ToolBarFactory;
import com.misalia.app.common.mlgadgets.ValueEditor;
import com.misalia.app.common.table.render.TranslatingRenderer;
import com.misalia.app.common.ui.ActionButton;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.ClosableView;
import com.misalia.app.uimodel.forms.FormPropertiesModel;
import com.misalia.basis.ui.context.LocaleContext;
import com.misalia.basis.ui.dialog.DialogFactory;
import com.misalia.basis.util.i18n.Translator;
import com.misalia.framework.core.caption.CaptionBundle;
import com.misalia.framework.core.caption.CaptionBundles;
import com.misalia.framework.core.command.Command;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class FormListPanel extends BasePanel {
/**
 * フォーム一覧ペイン
 */

	private static final Icon EDIT_ICON
			= new FlatSVGIcon(FormListPanel.class.getClassLoader()
					.getResource("icons/edit.svg")).derive(16, 16);
	/**
	 * Both icons load from the classpath when the class initializes and are scaled to 16 by 16
	 * pixels; EDIT_ICON serves both the design button and the XML button.
	 */
	private static final Icon TRANSFORM_ICON
			= new FlatSVGIcon(FormListPanel.class.getClassLoader()
					.getResource("icons/transformation-unidirectional.svg")).derive(16, 16);

	/**
	 * Field initializers run after the superclass constructor returns and before the constructor
	 * body, so both actions exist by the time initialize() runs.
	 */
	private final FormDesignAction designAction = new FormDesignAction(this);
	private final EditAsXmlAction editXmlAction = new EditAsXmlAction(this);
	final CaptionBundle resources;
	final FormPropertiesModel document;
	final OptionValue expression;
	/**
	 * Backs the convert button and wraps the model's enable action in a DialogAction.
	 */
	private final Command formTable;


	public FormListPanel(
			JFrame outer, FormPropertiesModel propertiesModel, DialogContext context, LocaleContext locale, Translator translator, ClosableView closableView, OptionValue expression
			) {
		super(outer, propertiesModel, context, locale, Captions.class, PANEL_TITLE_FORM_LIST, new FieldsSource(propertiesModel.getFieldsAdapter(), locale),
				translator, closableView);

		this.document = propertiesModel;
		this.expression = expression;
		resources = CaptionBundles.forClass(Captions.class);

		formTable = new DialogAction(outer, this, locale, propertiesModel.getEnableAction());

		// Called last so that anything it builds can read document, expression, resources and
		// formTable, all of which createTable uses.
		initialize();
	}

	protected JPanel buildPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(createToolBar(), BorderLayout.NORTH);
		panel.add(createTable(), BorderLayout.CENTER);
		return panel;
	}

	private JPanel createToolBar() {
		return ToolBarFactory.create(getLocale(), document, document.getFieldsAdapter());
	}

	/**
	 * Buttons keep their list order, nine entries in all: null at 0 and at 3 through 7, design at
	 * 1, XML at 2 and convert at 8; ConfigurableTable decides how the null entries appear.
	 */
	private JPanel createTable() {
		List<ActionButton> buttons = new ArrayList<>();
		ActionButton button = null;

		buttons.add(button);
		buttons.add(new ActionButton(resources, BUTTON_FORM_DESIGN, EDIT_ICON, SwingConstants.LEFT, designAction));
		buttons.add(new ActionButton(resources, BUTTON_EDIT_AS_XML, EDIT_ICON, SwingConstants.LEFT, editXmlAction));
		buttons.add(button);
		buttons.add(button);
		buttons.add(button);
		buttons.add(button);
		buttons.add(button);
		buttons.add(new ActionButton(resources, BUTTON_CHANGE_SPEC_TYPE, TRANSFORM_ICON, SwingConstants.LEFT, formTable));

		ConfigurableTable table = ConfigurableTable.create(getFrame(), document, document.getTable(), buttons, getLocale());
		table.setCaption(resources, PANEL_TITLE_FORMS);
		// Hands the design action to the table itself as well as to its button.
		table.setAction(designAction);
		// These key strings link each column to its entry in widthMap, so each pair must match
		// exactly.
		String labelKey = "Label";
		String nameKey = "Name";
		String typeKey = "Spec Type";
		TranslatingRenderer renderer = new TranslatingRenderer(getTranslator(), true);
		int order = 0;
		NameCellEditor nameEditor = new NameCellEditor(getFrame(), DialogFactory.DEFAULT, getLocale());
		ValueEditor labelEditor = new ValueEditor();
		table.addColumn(labelKey, resources, TABLE_HEADER_LABEL, renderer, labelEditor);
		table.addColumn(nameKey, resources, TABLE_HEADER_NAME, renderer, nameEditor);
		// The spec type column gets no editor.
		table.addColumn(typeKey, resources, TABLE_HEADER_SPEC_TYPE, renderer, null);
		Map<String, Integer> widthMap = new HashMap<>();
		// Name gets a width value four times that of label or type.
		widthMap.put(labelKey, 1);
		widthMap.put(nameKey, 4);
		widthMap.put(typeKey, 1);
		table.setColumnWidths(widthMap);
		table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return table;
	}

	@Override
	protected JComponent createComponent() {
		return buildPanel();
	}
}
