package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.swing.common.DataSourcePanel;
import com.misalia.app.uimodel.ledger.FormulaModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.base.i18n.text.LocalizationContext;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.swing.UnitListRenderer;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Top level container for UI widgets that manipulate the formula settings held in
 * {@link #settings}.
 *
 */
public final class FormulaSettingsPanel extends JPanel {

  /**
   * The main frame.
   *
   * @see #model, #settings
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
   *
   * @see #context
   * @see #settings
   */
  final private CaptionBundle captions;
  /**
   * Provides all the attributes represented in this panel.
   *
   * @see #context, #model
   */
  final private FormulaModel settings;


  /**
   * Assemble a panel for manipulating the calculated values.
   *
   * @param frame   Owner that can be used to calculate window locations. Can be <code>null</code>.
   * @param localizationContext   Localizer used for the labels.
   * @param model Handles string formatting.
   * @param settings Main data object whose formula settings are manipulated by this panel.
   */
  public FormulaSettingsPanel( JFrame frame, LocalizationContext localizationContext, StringResolver model
      , FormulaModel settings) {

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
   * Fill this container with the data source panel and the formula settings.
   */
  private void buildUi() {

    JPanel topRightPanel = new JPanel();

    // This count must match the six rows of cells filled in below.
    int rowCount = 6;
    double rowHeights[] = new double[ rowCount];
    // New double arrays start at zero, so only row 0, the source and formula panels, takes extra
    // height.
    rowHeights[0] = 1;

    Component [][] cells = new Component[rowCount][2];

    // The two columns share any extra width equally.
    double columnWidths[] = new double[]{0.5, 0.5};

    cells[0][0] = createSourcePanel();
    cells[0][1] = createFormulaPanel();

    // The left column holds only the data source panel; every later row leaves it null.
    cells[1][0] = null;
    cells[1][1] = Box.createVerticalStrut( 10);

    cells[2][0] = null;
    cells[2][1] = createExpressionPanel();

    cells[3][0] = null;
    cells[3][1] = createMarkupBox();

    cells[4][0] = null;
    cells[4][1] = createSignTypePanel();

    cells[5][0] = null;
    cells[5][1] = createProtectedBox();

    CellEditApplier.layoutGrid( topRightPanel, columnWidths, rowHeights, cells);

    // BorderLayout gives a WEST component its preferred width. The glue in CENTER takes the
    // remaining width, so the grid does not stretch.
    add( topRightPanel, BorderLayout.WEST);
    add( Box.createHorizontalGlue(), BorderLayout.CENTER);

  }


  /**
   * Assemble the data source container and wrap it in a panel with a title borderAdornment.
   *
   * @return Panel for selecting the data source.
   */
  private JPanel createSourcePanel() {

    // Define the data source panel.
    JPanel mappingPanel = new DataSourcePanel(
        this.frame, this.context, this.model
        , this.settings.getDataSource());

    // Define the title/label for the panel and set its border.
    final TitledBorder borderAdornment = new TitledBorder( "");
    // The border is created with an empty title; the caption supplies the localized text.
    LabelUtil.caption( this.captions, borderAdornment, "title.data.source");
    mappingPanel.setBorder( BorderFactory.createCompoundBorder( borderAdornment
        , BorderFactory.createEmptyBorder( 5,5,5,5)));

    return mappingPanel;

  }  // end createSourcePanel method


  /**
   * Create the formula text area and its check box.
   *
   * @return Container with labeled field for formula.
   */
  private JPanel createFormulaPanel() {

    // Define a text area that is placed within a scroll area.
    JTextArea formulaField = new JTextArea();
    // 80 columns by 10 rows sets only the preferred size; longer text scrolls in the pane.
    formulaField.setColumns( 80);
    formulaField.setRows( 10);

    // Define a scroll panel to place it in.
    JScrollPane formulaPane = new JScrollPane( formulaField);
    formulaPane.setBorder( BorderFactory.createEmptyBorder());

    // Bind the formula text.
    Bindings.bind( this.settings, formulaField, this.settings.getFormula());

    // Add a check box controlling whether the calculation is reflected.
    JCheckBox mustUseCheckBox = new JCheckBox();
    // The check box is bound to the reflect-calc setting of the same settings object.
    Bindings.bind( this.settings, mustUseCheckBox, this.settings.getReflectCalc());

    // Label this checkbox.
    LabelUtil.caption( this.captions, mustUseCheckBox, "title.reflect.calc");

    // Add the check box to the formula panel.
    JPanel calcPanel = new JPanel();
    // The formula pane is passed again as the last argument, apart from the list of components.
    CellEditApplier.layoutColumn( calcPanel, new Component[]{formulaPane, mustUseCheckBox}, formulaPane);

    // Define a titled border for this panel.
    final TitledBorder borderAdornment = new TitledBorder( "");
    LabelUtil.caption( this.captions, borderAdornment, "title.formula");
    calcPanel.setBorder( BorderFactory.createCompoundBorder( borderAdornment
        , BorderFactory.createEmptyBorder( 5,5,5,5)));

    return calcPanel;

  }  // end createFormulaPanel method


  /**
   * Create a protected check box and attach its label from the resolver.
   *
   * @see #settings
   */
  private JCheckBox createProtectedBox() {

    // Create a protected check box.
    JCheckBox protectedCheckBox = new JCheckBox();
    Bindings.bind( this.settings, protectedCheckBox, this.settings.getProtected());

    // Label the check box with caption from resource file.
    LabelUtil.caption( this.captions, protectedCheckBox, "title.protected");

    return protectedCheckBox;

  }  // end createProtectedBox method


  /**
   * Assemble the expression editor widget.
   *
   */
  private JPanel createExpressionPanel() {

    // Create the expression editor and use it for the panel's content.
    ExpressionEditor expressionEditor = new ExpressionEditor( this.frame, this.context
        , this.model, this.settings.getExpressionSettings());
    // Initialization is a separate static call made after the constructor returns.
    ExpressionEditor.initialize( expressionEditor);
    return expressionEditor;

  }  // end createExpressionPanel method


  /**
   * Assemble the item that displays the sign type of the {@link #settings}.
   *
   */
  private JPanel createSignTypePanel() {

    // Define the drop down and bind it to the sign type.
    JComboBox signType_dropDown = new JComboBox<>();
    signType_dropDown.setRenderer( new UnitListRenderer( this.model));
    Bindings.bind( this.settings, signType_dropDown, this.settings.getSignType());

    // Create label for the drop down and insert the corresponding caption from the
    // resources file.
    JLabel signTypeLabel = LabelUtil.labelFor( signType_dropDown, this.captions, "title.sign.type");

    // Create the field's panel.
    // Place the label and its widget.
    final double[] widths = new double[]{0, 1};
    // Weight 0 keeps the label at its own width; weight 1 gives the drop-down the rest.
    return CellEditApplier.createGrid( widths, new Component[][]{{signTypeLabel, signType_dropDown}});

  }  // end createSignTypePanel method


  /**
   * Create a Format Text With Markup check box and attach its label from the resolver.
   *
   */
  private JCheckBox createMarkupBox() {

    // Create a markup check box.
    JCheckBox markupCheckBox = new JCheckBox();
    Bindings.bind( this.settings, markupCheckBox, this.settings.getFormatWithMarkup());

    // Place the check box's label.
    LabelUtil.caption( this.captions, markupCheckBox, "title.format.text.with.markup");

    return markupCheckBox;

  }  // end createMarkupBox method


}
