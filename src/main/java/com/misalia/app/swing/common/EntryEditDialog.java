package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ChoicePanel;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.i18n.entries.EntryValue;
import com.misalia.core.data.values.SelectionItem;
import com.misalia.basis.presentation.view.PointOfView;

/**
 * Dialog zum Bearbeiten eines Eintrags.
 */
final class EntryEditDialog extends BaseDialog {

  /** Beschriftungen dieses Pakets */
  private final CaptionBundle captions;

  /** Beschriftungen für Titel und Auswahlen */
  private final CaptionBundle titleCaptions;

  /** vorhandene Einstellungen */
  private final PointOfView settings;

  /** Datensatzmodel */
  final EditorModel model;

  /** Resourcenschlüssel für den Dialogtitel */
  private final String titleKey;

  /** Resourcenschlüssel für die Beschriftung der Eintragsauswahl */
  private final String typeKey;

  /** Resourcenschlüssel für die Beschriftung der Wertauswahl */
  private final String valueKey;



  /**
   * Erzeugt einen neuen Dialog innerhalb der Umgebung.
   * @param frame Fensterobjekt das diesen Dialog aufruft
   * @param context gesamter Zugriff auf das Programm
   * @param captions Beschriftungen für Titel und Auswahlen
   * @param titleKey Schlüssel für den Dialogtitel
   * @param typeKey Schlüssel für die Beschriftung der Eintragsauswahl
   * @param valueKey Schlüssel für die Beschriftung der Wertauswahl
   * @param settings Einstellungen für die Auswahlpanels
   * @param items Einträge für die Auswahl
   * @param values mögliche Werte, kann {@code null} sein
   * @param allowed erlaubte Werte
   * @param stepper Verarbeitung der Eingaben
   */
  EntryEditDialog(
  		JFrame frame, 
  		AppContext context,
      CaptionBundle captions,
      String titleKey,
      String typeKey,
      String valueKey,
      PointOfView settings,
      List<SelectionItem<? extends EntryValue>> items,
      List values,
      Set allowed,
      SelectionHandler stepper) {
  	// The model is built here for the base dialog and read back below, before any field that uses
  	// it.
  	super(frame, 
  			true, 
  			new EditorModel(context, items, values, allowed, stepper), 
  			context,
  			false);
    this.titleCaptions = captions;
    // This dialog's own field labels come from the package Captions bundle. The title and choice
    // labels use the bundle passed in.
    this.captions = context.getBundle(Captions.class);
    this.titleKey = titleKey;
    this.typeKey = typeKey;
    this.valueKey = valueKey;
    this.settings = settings;
    // The cast holds because the constructor passes an EditorModel to the base dialog.
    model = (EditorModel) super.getModel();
    // Layout is built last, after every field it reads has been set.
    buildLayout();
  }


  /**
   * Erledigt das Layout
   */
  private void buildLayout() {
    // Titelzeile
    CaptionBinder.bind(titleCaptions, this, titleKey);

    // Zeile 1
    JTextField titleField = new JTextField();
    JLabel title = CaptionBinder.createLabel(titleField, captions, "title.label");
    titleField.setColumns(20);
    // Input methods are turned off for the title field only; the name field keeps them.
    titleField.enableInputMethods(false);
    ComponentBinder.bind(model, titleField, model.getTitleProperty());

    // Zeile 2
    JTextField nameField = new JTextField();
    JLabel nameLabel = CaptionBinder.createLabel(nameField, captions, "title.name");
    nameField.setColumns(20);
    ComponentBinder.bind(model, nameField, model.getNameProperty());


    // Zeile 3
    JComboBox choice = new JComboBox();
    // The entry choice is bound to typeSelector, whose validity depends on the chosen value.
    JPanel choiceSelector = createSelector(choice, model.typeSelector);
    JLabel selector = CaptionBinder.createLabel(choice, titleCaptions, typeKey);

    // Zeile 4
    JPanel panel;
    // The value choice row exists only when values were given.
    if (model.hasOptions) {
      JComboBox cb = new JComboBox();
      JPanel valueSelector = createSelector(cb, model.valueOptions);
      JLabel value = CaptionBinder.createLabel(cb, titleCaptions, valueKey);

      // Labels get a tenth of the width. The value row comes before the entry row, after a 10 px
      // spacer.
      panel = ComponentDecorator.layout(new double[] { 0.1, 0.9 },
          new Component[][] {
          { title, titleField },
          { nameLabel, nameField },
          { Box.createVerticalStrut(10), Box.createVerticalStrut(10) },
          { value, valueSelector },
          { selector, choiceSelector }, }
          );
    } else {
      // Without values there is only a 5 px spacer before the entry row.
      panel = ComponentDecorator.layout(new double[] { 0.1, 0.9 },
          new Component[][] {
          { title, titleField },
          { nameLabel, nameField },
          { Box.createVerticalStrut(5), Box.createVerticalStrut(5) },
          { selector, choiceSelector }, }
          );
    }

    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    getContentPane().add(panel, BorderLayout.NORTH);

    // OkAction decides when confirming is possible; the dialog also listens to the bar.
    getActionBar().addAction(new OkAction(this));
    getActionBar().addListener(this);
    // Packing comes before positioning, so the final size is used to place the dialog.
    pack();
    ComponentDecorator.position(this);
    // Focus starts in the title field, the first row.
    setInitialFocus(titleField);
  }



  /**
   * Erzeugt ein Auswahlpanel.
   * @param master Komponente, die den Wert anzeigt
   * @param selection eingebundene Auswahlliste
   * @return nie {@code null}
   */
  private JPanel createSelector(JComboBox master, ChoiceModel selection) {
    // Both selectors share the same context, captions and settings.
    ChoicePanel sampler = new ChoicePanel(
        this.getContext(),
        model,
        selection,
        getCaptions(),
        master,
        settings);
    return sampler;
  }
}
