/*
 * An abstract side-by-side comparison view built on a horizontal split pane. The left pane holds
 * the subclass header and the primary table. The right pane holds a footer, with the end-compare
 * button and the comparative ledger key, above the secondary table. Each pane is driven by a
 * NavigationPanel registered on the shared VetoChain and fed by a loading provider and a table
 * provider, both table providers using one DocumentSynchronizer. A subclass constructor calls
 * layoutPanels once its own fields are set; refresh needs that to have run, and detach unregisters
 * both panes.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.document.DocumentSynchronizer;
import com.misalia.app.swing.document.LoadingPanel;
import com.misalia.app.swing.document.TableKind;
import com.misalia.app.swing.document.TablePanelFactory;
import com.misalia.app.uimodel.editor.FormModel;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.lang.Sink;
import com.misalia.app.common.layout.ColumnLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public abstract class ComparisonBasePanel extends JPanel {

  /**
   * Shared by both table providers, so the primary and secondary tables go through the same
   * synchronizer.
   */
  private final DocumentSynchronizer documentTracker
    = new DocumentSynchronizer();
  private final FormGadgetModel model;
  private final ComputedStringProperty session;
  private final FormModel ledger;
  protected final JFrame frame;
  private final BundleLoader factory;
  private final FormBuilder titleGadget;
  private final ViewContext<Object, Object> bundle;
  private final VetoChain activeHandler;
  protected final Binding uiContext;
  private final Sink<Object> cache;
  private final CaptionBundle captions;
  private NavigationPanel primaryActivator;
  private NavigationPanel secondaryActivator;
  /**
   * The end-compare action, created from the import-off pipeline against the given sink.
   */
  private final ButtonAction cachedResource;
  /**
   * Passed to both table providers.
   */
  private final boolean compareEnabled;
  /**
   * Read by PreferredSizePanel to widen the footer: at 0.6 the footer is 1.6 times as wide as its
   * two side panels together.
   */
  final double splitRatio;

  public ComparisonBasePanel(FormGadgetModel gadgetModel,
    ComputedStringProperty sessionProperty,
    FormModel ledgerModel, JFrame jf, BundleLoader bf,
    FormBuilder fc, ViewContext<Object, Object> viewContext,
    VetoChain mc, Binding ui, Sink<Object> sink,
    final boolean compare, final double ratio) {
    model = gadgetModel;
    session = sessionProperty;
    ledger = ledgerModel;
    frame = jf;
    factory = bf;
    titleGadget = fc;
    bundle = viewContext;
    activeHandler = mc;
    uiContext = ui;
    cache = sink;
    cachedResource = gadgetModel.getImportOffPipeline().create(cache);
    captions = bf.getBundle(Captions.class);
    compareEnabled = compare;
    splitRatio = ratio;
  }

  /**
   * Leaves both activators null, so refresh would fail until layoutPanels runs again.
   */
  public final void detach() {
    primaryActivator = deactivate(primaryActivator);
    secondaryActivator = deactivate(secondaryActivator);
  }

  /** Shows the active page of both panes now (the tab that holds the panel calls it when it shows it). */
  public final void refresh() {
    // Both activators must exist: layoutPanels must have run, and detach must not have run since.
    primaryActivator.refresh();
    secondaryActivator.refresh();
  }

  /**
   * Called from subclass constructors after their own fields are set, because createHeader runs
   * here and again inside createFooter.
   */
  protected final void layoutPanels() {
    setLayout(new BorderLayout());
    JPanel pp = new JPanel(new BorderLayout());
    // activate unregisters any earlier activator, so running this again does not leave stale
    // listeners on the chain.
    primaryActivator = activate(
      primaryActivator, pp);
    // Both panes get the same two providers; the two table providers differ only in their name and
    // TableKind.
    primaryActivator.addProvider(
      new LoadingPanel(model, factory));
    primaryActivator.addProvider(new TablePanelFactory(
      "primaryPanelActivator", frame,
      documentTracker, model,
      TableKind.PRIMARY_TABLE,
      titleGadget, factory, bundle, cache, compareEnabled));
    pp.add(createHeader(), BorderLayout.NORTH);
    JPanel sp = new JPanel(new BorderLayout());
    secondaryActivator = activate(
      secondaryActivator, sp);
    secondaryActivator.addProvider(
      new LoadingPanel(model, factory));
    secondaryActivator.addProvider(
      new TablePanelFactory("secondaryPanelActivator",
        frame, documentTracker, model,
        TableKind.SECONDARY_TABLE,
        titleGadget, factory,
        bundle, cache, compareEnabled));
    sp.add(createFooter(), BorderLayout.NORTH);
    // Measured after the footer is added and before the split pane exists; this is the right
    // pane's preferred width.
    int sw = sp.getPreferredSize().width;
    pp.setBorder(BorderFactory.createEmptyBorder());
    sp.setBorder(BorderFactory.createEmptyBorder());
    JSplitPane jsp = new JSplitPane(
      JSplitPane.HORIZONTAL_SPLIT, pp, sp);
    ComponentSizer.applyStyle(jsp);
    jsp.setDividerSize(3);
    // With a weight of 1, the left pane takes all space gained or lost when the panel is resized.
    jsp.setResizeWeight(1d);
    add(jsp, BorderLayout.CENTER);
    // Deferred so the split pane has its real width: at a width of 1200, sw of 300 and a divider
    // of 3, the divider lands at 897.
    SwingUtilities.invokeLater(
      new DividerAdjuster(this, jsp, sw));
  }

  protected abstract JPanel createHeader();

  /**
   * Along the bottom, the close button sits on the west and the key panel on the east, with an
   * empty filler above them; PreferredSizePanel gives the wrapper its preferred size, so its
   * height follows the header's.
   */
  private JPanel createFooter() {
    JPanel p = new JPanel(new BorderLayout());
    JPanel cp = createCloseButtonPanel();
    JPanel kp = createComparativeKeyPanel();
    p.add(cp, BorderLayout.WEST);
    p.add(kp, BorderLayout.EAST);
    JPanel sized = new PreferredSizePanel(
      this, new BorderLayout(),
      cp, kp);
    sized.add(new JPanel(), BorderLayout.CENTER);
    sized.add(p, BorderLayout.SOUTH);
    return sized;
  }

  private JPanel createComparativeKeyPanel() {
    return new MinSizeFramePanel(this, frame,
      uiContext,
      ledger.getListSource(), captions,
      Captions.CAPTION_COMPARATIVE_LEDGER_EDITION_KEY);
  }

  /**
   * A text field bound to the session property and attached to the loader, framed by a titled
   * border for the ledger edition key; subclasses may call it, but this class does not.
   */
  protected final JPanel createKeyField() {
    JTextField edition = new JTextField();
    edition.setOpaque(false);
    LabelBinder.attach(factory,
      ComponentBinder.bindField(uiContext, edition, session));
    TitledBorder titledBorder = new TitledBorder("");
    LabelBinder.bindBorderTitle(captions, titledBorder,
      Captions.CAPTION_LEDGER_EDITION_KEY);
    // The titled border is combined with an empty border of 1 pixel top and bottom and 5 pixels
    // left and right.
    edition.setBorder(
      ComponentSizer.compound(
        new Border[]{titledBorder,
          BorderFactory.createEmptyBorder(1, 5, 1, 5)}));

    JPanel lp = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    lp.add(edition);
    lp.setOpaque(false);
    return lp;
  }

  private JPanel createCloseButtonPanel() {
    JPanel cp = new JPanel(
      new ColumnLayout(0));
    cp.add(createEndCompareButton());
    return cp;
  }

  private JButton createEndCompareButton() {
    JButton jb = new JButton();
    ComponentBinder.bindButton(uiContext, jb, cachedResource);
    jb.setIcon(Icons.CLEAR_ICON);
    LabelBinder.bindButtonText(captions, jb,
      Captions.BUTTON_END_COMPARE);
    return jb;
  }

  private NavigationPanel activate(NavigationPanel previous,
    JPanel target) {
    return activateAt(previous, target, BorderLayout.CENTER);
  }

  /**
   * Replaces a listener: the old activator, if any, leaves the chain before the new one for this
   * pane joins it.
   */
  private NavigationPanel activateAt(NavigationPanel previous,
    JPanel target, String location) {
    if (previous != null) {
      activeHandler.removeListener(previous);
    }
    NavigationPanel activator
      = new NavigationPanel(target, frame, location);
    activeHandler.addListener(activator);
    return activator;
  }

  /**
   * Returns null so a caller clears its field in the same assignment; a null argument is ignored.
   */
  private NavigationPanel deactivate(NavigationPanel previous) {
    if (previous != null) {
      activeHandler.removeListener(previous);
    }
    return null;
  }
}
