package com.misalia.app.swing.browser;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.framework.TabEvent;
import com.misalia.app.common.framework.ValueSource;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.TitleBinder;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;
import com.misalia.app.uimodel.picker.PickerModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.collections.Provider;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * A document panel of the form gadgets: the header that a subclass gives, above the document,
 * with the ledger edition that the value source names. A tab refreshes it when it shows it.
 */
public abstract class DocumentSplitPanel extends JPanel {

  protected final FormGadgetsAccess formGadgetsAccess;
  protected final ValueSource valueSource;
  protected final PickerModel pickerModel;
  protected final JFrame frame;
  protected final Localizer resources;
  protected final TitleBinder titleBinder;
  protected final StringResolver<Object, Object> settings;
  protected final ActionGroup actionGroup;
  protected final TabEvent tabChangeLatch;
  protected final Provider<Object> iconProvider;
  final boolean compareEnabled;
  final double splitRatio;
  private final CaptionBundle captions;

  protected DocumentSplitPanel(FormGadgetsAccess formGadgetsAccess, ValueSource valueSource,
      PickerModel pickerModel, JFrame frame, Localizer resources, TitleBinder titleBinder,
      StringResolver<Object, Object> settings, ActionGroup actionGroup, TabEvent tabChangeLatch,
      Provider<Object> iconProvider, boolean compare, double ratio) {
    this.formGadgetsAccess = formGadgetsAccess;
    this.valueSource = valueSource;
    this.pickerModel = pickerModel;
    this.frame = frame;
    this.resources = resources;
    this.titleBinder = titleBinder;
    this.settings = settings;
    this.actionGroup = actionGroup;
    this.tabChangeLatch = tabChangeLatch;
    this.iconProvider = iconProvider;
    this.compareEnabled = compare;
    this.splitRatio = ratio;
    this.captions = new CaptionBundle(Captions.class, resources);
  }

  /** Lays out the header above the document; subclasses call it once their state is set. */
  protected final void buildLayout() {
    setLayout(new BorderLayout());
    add(createHeaderPanel(), BorderLayout.NORTH);
  }

  /** The header above the document. */
  protected abstract JPanel createHeaderPanel();

  /** Shows the panel's values again (the tab that holds the panel calls it when it shows it). */
  public final void refresh() {
    revalidate();
    repaint();
  }

  /**
   * A transparent text field bound to the value source's ledger edition, with a titled border and
   * 1/5 px padding, aligned right in its wrapper.
   */
  protected final JPanel createLedgerEditionField() {
    JTextField edition = new JTextField();
    edition.setOpaque(false);
    edition.setEditable(false);
    ComponentBinder.bindField(pickerModel, edition, valueSource);
    TitledBorder titledBorder = new TitledBorder("");
    CaptionBinder.bindBorderTitle(captions, titledBorder, Captions.CAPTION_LEDGER_EDITION_KEY);
    edition.setBorder(ComponentSizer.compound(
        new Border[] { titledBorder, BorderFactory.createEmptyBorder(1, 5, 1, 5) }));

    JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panel.add(edition);
    panel.setOpaque(false);
    return panel;
  }
}
