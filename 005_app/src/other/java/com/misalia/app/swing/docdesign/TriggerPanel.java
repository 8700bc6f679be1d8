package com.misalia.app.swing.docdesign;

import com.misalia.app.common.mlgadgets.ComboCellEditor;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.render.icons.IconListRenderer;
import com.misalia.app.common.widgets.LabelUtil;
import com.misalia.app.uimodel.ledger.TriggerModel;
import com.misalia.base.i18n.names.ActionNameResolver;
import com.misalia.base.i18n.text.CaptionBundle;
import com.misalia.base.i18n.text.LocalizationContext;
import com.misalia.base.platform.format.StringResolver;
import com.misalia.base.platform.swing.CellEditApplier;
import com.misalia.base.platform.swing.ColumnRenderer;
import com.misalia.base.platform.swing.UnitListRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * UI Components that manipulate the actions of the triggers.
 *
 */
public final class TriggerPanel extends JPanel {

  /**
   * Font size of the "Triggers" section header.
   */
  public static final float titleFontSize = 24F;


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
   * The main data object.
   *
   * @see #model
   */
  final private TriggerModel settings;


  /**
   * Assembler for caption strings displayed for elements in the collection of Triggers.
   */
  final private CaptionBundle captions;


  /**
   * Assemble the trigger panel.
   *
   * @param context   Localizer used for the labels.
   * @param model Resolves the display strings of the values.
   * @param settings    Model holding the trigger actions.
   */
  public TriggerPanel( JFrame frame, LocalizationContext context, StringResolver model, TriggerModel settings) {
    super( new BorderLayout());
    this.frame = frame;
    this.context = context;
    this.model = model;
    this.settings = settings;
    // The captions are built from the context just assigned, so this line must stay after the
    // context assignment.
    this.captions = new CaptionBundle( Captions.class, context);
    // buildUi reads every field set above, so it has to stay last; called earlier, it would see
    // null fields.
    buildUi();
  }


  /**
   * Assemble this sub-panel.
   */
  private void buildUi() {

    // Create "Triggers" title
    JLabel titleLabel = new JLabel();
    // The float overload of deriveFont sets the point size; passing an int would select the style
    // overload instead.
    titleLabel.setFont( titleLabel.getFont().deriveFont(titleFontSize));
    LabelUtil.caption( this.captions, titleLabel, "panel.title.triggers");

    // Create the table panel.
    TablePanel tablePanel = createActionTable();

    // Define the container panel and assign the table to it.
    JPanel gridPanel = new JPanel();
    // A single cell with weight 1 both ways, so the table takes all of the panel's space.
    CellEditApplier.layoutGrid(gridPanel, new double[]{1}, new double[]{1}, new Component[][]{{tablePanel}});
    gridPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // Add the title and the grid to this panel.
    add(titleLabel, BorderLayout.NORTH);
    add(gridPanel, BorderLayout.CENTER);

  }  // end buildUi method


  /**
   * Assemble a table editor of the trigger actions.
   */
  private TablePanel createActionTable() {

    // Create a table and wire its table model so that changes to the model change the current
    // bag of settings.
    TablePanel result = TablePanel.create( this.frame, this.settings, this.settings.getActions(), this.context);

    // Shared renderer for the column values.
    ColumnRenderer columnRenderer = new ColumnRenderer( this.model, true);

    // Add the columns. Order of execution of the methods is significant.
    result.addColumn("Action Number", this.captions, "table.header.trigger.actions.execution.order", columnRenderer, null);
    // Only this column gets an editor; the other two pass null. Its drop-down shows each choice's
    // resolved name, plus an icon from ActionIconProvider, which receives this panel while it is
    // still being built.
    result.addColumn( "Action", this.captions, "table.header.trigger.actions.action", columnRenderer,
        new ComboCellEditor( this.frame, this.settings, this.settings.getActionChoices(), this.context,
            new IconListRenderer(
                new UnitListRenderer( new ActionNameResolver( this.context)),
                new ActionIconProvider( this))
            )
    );
    result.addColumn( "Action Type", this.captions, "table.header.trigger.actions.action.type", columnRenderer, null);

    // Assign column width weights.
    Map<String, Integer> weightByColumn = new HashMap<>();
    // These keys must match the column names given to addColumn exactly. The Action column weighs
    // 4 against 1 for each of the others.
    weightByColumn.put( "Action Number", 1);
    weightByColumn.put( "Action", 4);
    weightByColumn.put( "Action Type", 1);
    result.setColumnWeights( weightByColumn);

    // Wrap up the creation of this table.
    result.getTable().setCellSelectionEnabled( true);
    // With the scroll bar always shown, the viewport width stays the same as rows are added or
    // removed.
    result.getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    return result;

  }  // end createActionTable method


}
