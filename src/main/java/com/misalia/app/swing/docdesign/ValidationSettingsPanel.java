package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.controls.SelectionComboBox;
import com.misalia.app.common.mlgadgets.ExpressionBinding;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.mlgadgets.TypedCellEditor;
import com.misalia.app.common.widgets.ExpressionField;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.ledger.ValidationModel;
import com.misalia.base.i18n.names.NameKind;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.base.i18n.text.LocalizationContext;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.swing.UnitListRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

/**
 * Top level container for UI widgets that manipulate the validation settings contained in
 * {@link #settings}.
 *
 */
public final class ValidationSettingsPanel extends JPanel {

  /**
   * The main frame.
   */
  final private JFrame frame;
  /**
   * Provides localized strings.
   *
   * @see #captions
   */
  final private LocalizationContext context;
  /**
   * Resolves the display strings of the values.
   */
  final private StringResolver model;


  /**
   * Assembler for caption strings displayed for elements in these settings.
   *
   * @see #context, #settings
   */
  final private CaptionBundle captions;
  /**
   * The main data object.
   *
   * @see #context, #model
   */
  final private ValidationModel settings;


  /**
   * Assemble a panel for manipulating the validation rules.
   *
   * @param frame   Owner that can be used to calculate window locations. Can be <code>null</code>.
   * @param localizationContext   Localizer used for the labels.
   * @param model Handles string formatting.
   * @param settings Main data object whose validation settings are manipulated by this panel.
   */
  public ValidationSettingsPanel( JFrame frame, LocalizationContext localizationContext, StringResolver model
      , ValidationModel settings) {

    super( new BorderLayout());
    this.frame = frame;
    this.context = localizationContext;
    this.model = model;
    this.settings = settings;
    // The captions need the localization context, and buildUi needs the captions.
    this.captions = new CaptionBundle( Captions.class, localizationContext);
    // buildUi reads all of the fields above, so it runs only after they are assigned.
    buildUi();

  }  // end class constructor


  /**
   * Fill this container with the rule table and a field's worth of rule settings.
   */
  private void buildUi() {

    // Assemble two panels. One lists the rules. The other allows the rule properties to be
    // edited interactively.
    JPanel rulePanel = createRulesTable();
    // Both halves are built before the split pane, which takes them as constructor arguments.
    JPanel settingsPanel = createFieldsPanel();

    // The divider sits at one third of the screen width.
    double pct = ( this.screenWidth()) * 1 / 3;

    // Top panel is a split pane. Create it.
    JSplitPane splitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, rulePanel, settingsPanel);
    splitPane.setBackground( Color.GRAY);
    splitPane.setDividerSize( 4);
    // The cast truncates, so 455.33 becomes 455.
    splitPane.setDividerLocation( (int) pct);
    add( splitPane, BorderLayout.CENTER);

  }


  /**
   * Determine the current screen width.
   * @return Count of horizontal pixels available to work with on this system.
   */
  private double screenWidth() {
    // This is the size of the default screen. In a headless environment the toolkit throws
    // HeadlessException here.
    Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
    return dimension.getWidth();
  }


  /**
   * Make a list of widgets to manipulate the fields that formulate a rule.
   *
   * @return Container with the validation level, the on-save check box, the rule text and the
   *         message expression.
   */
  private JPanel createFieldsPanel() {

    // Create the validation level drop down.
    JComboBox dropDown = new SelectionComboBox( 20, 2);
    dropDown.setRenderer( new UnitListRenderer( this.model));
    // The drop-down's selection is kept in step with the level property of the settings.
    Bindings.bind( this.settings, dropDown, this.settings.getLevel());

    // Create the displayed label for the drop down using caption from the resource file.
    JLabel titleLabel = LabelUtil.labelFor( dropDown, this.captions, "title.validation.level");

    // Add the on-save check box.
    JCheckBox rptSelected = new JCheckBox();
    Bindings.bind( this.settings, rptSelected, this.settings.getOnSave());

    // Caption the check box using the caption from the resource file.
    LabelUtil.caption( this.captions, rptSelected, "title.on.save");

    // Create a flow panel for these widgets and add them.
    JPanel upperPanel = new JPanel( new AlignedFlowLayout( FlowLayout.LEFT));
    upperPanel.add( titleLabel);
    upperPanel.add( dropDown);
    upperPanel.add( Box.createHorizontalStrut( 10));
    upperPanel.add( rptSelected);

    // Add a text area for manipulating validation rules.
    JTextArea  textArea = new JTextArea();
    // 50 columns by 5 rows sets only the preferred size; longer text scrolls inside the scroll
    // pane.
    textArea.setColumns( 50);
    textArea.setRows( 5);
    JScrollPane scrollPane = new JScrollPane( textArea);
    scrollPane.setBorder( BorderFactory.createEmptyBorder());
    // The text area is bound to the rule text, so edits go straight into the settings.
    Bindings.bind( this.settings, textArea, this.settings.getRuleText());

    // Create label for the text area and insert the corresponding caption from the resources file.
    JLabel areaLabel = LabelUtil.labelFor( textArea, this.captions, "title.validation.rule");

    // Add the corresponding Message Expression editor.
    JComponent expressionPanel = createExpressionPanel();

    // Create the displayed label for the expression editor using the caption literal.
    JLabel msgLabel = LabelUtil.labelFor( expressionPanel, this.captions, "title.message.expression");

    // Create the container panel.
    JPanel holdingPanel = new JPanel();

    // One column; the rule text row takes the extra height.
    CellEditApplier.layoutGrid(
            holdingPanel,
            new double[]{
                    1},
            new double[]{
                    0, 0, 0, 1,
                    0, 0, 0},
            new Component[][]{
                    {upperPanel},
                    {Box.createVerticalStrut(10)},
                    {areaLabel},
                    {scrollPane},
                    {Box.createVerticalStrut(10)},
                    {msgLabel},
                    {expressionPanel}
            });

    holdingPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5));

    return holdingPanel;

  }  // end createFieldsPanel method


  /**
   * Assemble the table containing the validation rules.
   */
  private JPanel createRulesTable() {

    // Define and initialize the rules table.
    TablePanel rulesTable = TablePanel.create( this.frame, this.settings, this.settings.getRules(), this.context);

    // Apply single renderer to all columns.
    ColumnRenderer defaultColumnRenderer = new ColumnRenderer( this.model, true);

    // Create the editor for the validation rule column.
    TypedCellEditor ruleEditor = new TypedCellEditor( this.frame, NameKind.VALIDATION_RULE, context);

    // Add the rules column. Order of execution of the methods is significant.
    final String rulesHeaderProperty = "table.header.validation.rule";
    // "Validation Rules" names the column; the header text comes from the caption key.
    rulesTable.addColumn("Validation Rules", this.captions, rulesHeaderProperty
        , defaultColumnRenderer, ruleEditor);

    // Wrap up the creation of this table.
    rulesTable.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5));

    return rulesTable;

  }  // end createRulesTable method


  /**
   * Create and initialize the Message Expression editing container.
   *
   */
  private JComponent createExpressionPanel () {

    // Create an expression field and bind it to the message expression.
    ExpressionField expressionEditor = ExpressionField.create();
    // The expression field has its own binder rather than Bindings.
    ExpressionBinding.bind( this.settings, expressionEditor, this.settings.getMessageExpression());

    // Localize the expression field.
    LabelUtil.localize( this.captions, expressionEditor);

    // The expression field itself is the returned panel; no wrapper is added.
    return expressionEditor;

  }  // end createExpressionPanel


}
