/*
 * Modal dialog with text fields for a type code and a language tag, plus one or two choice panels,
 * all bound to a SettingsModel built from the constructor's lists and handler. A second choice
 * panel, for the candidates, appears only when the model is filtered, that is, when a candidate
 * list was given. The fixed field labels come from the Captions bundle, while the title and the
 * choice labels use the caller's bundle and keys. The button bar carries a ConfirmAction followed
 * by the dialog itself.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.misalia.app.common.binding.ChoiceBinding;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ChoicePanel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.base.model.types.Definition;
import com.misalia.base.model.types.DefinitionRef;
import com.misalia.basis.util.view.ViewContext;

/** A modal dialog to enter a type code, a language and choices. */
final class FieldsDialog extends BaseDialog {
  private final CaptionBundle captions;

  /**
   * Caller-supplied bundle used for titleKey, firstKey and secondKey.
   */
  private final CaptionBundle labelCaptions;

  final SettingsModel model;
  private final String titleKey;
  private final String firstKey;
  private final String secondKey;
  private final ViewContext format;

  FieldsDialog(
      JFrame owner,
      BundleLoader resources,
      CaptionBundle labelCaptions,
      String titleKey,
      String firstKey,
      String secondKey,
      ViewContext format,
      List<? extends DefinitionRef<? extends Definition>> items,
      List<?> initialCandidates,
      Set<?> candidates,
      ValueHandler listener) {
    super(
        owner,
        true,
        new SettingsModel(resources, items, initialCandidates, candidates, listener),
        resources,
        false);
    this.labelCaptions = labelCaptions;
    this.captions = resources.getCaptions(Captions.class);
    this.titleKey = titleKey;
    this.firstKey = firstKey;
    this.secondKey = secondKey;
    this.format = format;
    // The model created in the super call is read back here, because the constructor cannot keep a
    // reference to it before super returns.
    this.model = (SettingsModel) super.getModel();
    build();
  }

  private void build() {
    LabelBinder.bindText(this.labelCaptions, this, this.titleKey);
    var typeField = new JTextField();
    var typeLabel = LabelBinder.createLabel(typeField, this.captions, "title.label");
    typeField.setColumns(20);
    // Turns off input-method composition for the type code field only; the language field keeps
    // it.
    typeField.enableInputMethods(false);
    ComponentBinder.bind(
    this.model,
        typeField,
        this.model.getTypeCodeBinding());
    var nameField = new JTextField();
    var nameLabel = LabelBinder.createLabel(nameField, this.captions, "title.name");
    nameField.setColumns(20);
    ComponentBinder.bind(
    this.model,
        nameField,
        this.model.getLanguageBinding());
    JPanel typePanel;
    
    var combo1 = new JComboBox();
    var typePanel0 = createChoicePanel(combo1, this.model.selection);
    var typeCodeLabel = LabelBinder.createLabel(combo1, this.labelCaptions, this.firstKey);
    // In the filtered layout the candidate row sits above the choice row, separated from the text
    // fields by a 10-pixel gap instead of 5.
    if (this.model.filtered) {
      var combo2 = new JComboBox();
      var typePanel1 = createChoicePanel(combo2, this.model.candidateBinding);
      var typeLabel1 = LabelBinder.createLabel(combo2, this.labelCaptions, this.secondKey);
      typePanel = ComponentSizer.grid(
        new double[] {0.1, 0.9},
        new Component[][] {
          {typeLabel, typeField},
          {nameLabel, nameField},
          {Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
          {typeLabel1, typePanel1},
          {typeCodeLabel, typePanel0}
        });
      } else {
      typePanel = ComponentSizer.grid(
        new double[] {0.1, 0.9},
        new Component[][] {
          {typeLabel, typeField},
          {nameLabel, nameField},
          {Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
          {typeCodeLabel, typePanel0}
        });
    }
    // A 5-pixel empty margin surrounds the whole form.
    typePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    getContentPane().add(typePanel, BorderLayout.NORTH);
    getButtonBar().register(new ConfirmAction(this));
    getButtonBar().register(this);
    pack();
    ComponentSizer.center(this);
    // Focus starts on the type code field when the dialog opens.
    setInitialFocus(typeField);
  }

  /**
   * Both combos share the same model, resources and format; only the combo and the binding differ.
   */
  private JPanel createChoicePanel(JComboBox combo, ChoiceBinding binding) {
    return new ChoicePanel(
        getParentFrame(),
        model,
        binding,
        getResources(),
        combo,
        this.format);
  }
}
