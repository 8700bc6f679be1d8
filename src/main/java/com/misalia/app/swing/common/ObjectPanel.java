/*
 * Abstract editor panel that assembles a title, a body built by the subclass and a footer around a
 * PropertyOwner. After its own setup, a subclass calls initialize or either of its two aliases,
 * which puts the title strip at the top, createBody's result in the centre and a FooterPanel at
 * the bottom. The title is the caption for key, optionally followed by a live value label bound to
 * suffix. isActive reports whether the model is dirty.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.FooterPanel;
import com.misalia.app.common.mlgadgets.GadgetPanel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.layout.ColumnLayout;

/** Base panel for object editors. */
public abstract class ObjectPanel extends GadgetPanel {
  public final PropertyOwner model;

  public final BundleLoader resources;
  private final CaptionBundle captions;
  private final String key;
  private final PropertyProvider suffix;

  protected ObjectPanel(PropertyOwner model,
      BundleLoader resources,
      Class captionClass,
      String key) {
    this(model, resources, captionClass, key, null);
  }

  protected ObjectPanel(PropertyOwner model,
      BundleLoader resources,
      Class captionClass,
      String key,
      PropertyProvider suffix) {
    this.model = model;
    this.resources = resources;
    // With a null caption class, captions stays null, and getTitle then throws a
    // NullPointerException.
    this.captions = captionClass == null ? null : resources.getCaptions(captionClass);
    this.key = key;
    this.suffix = suffix;
  }

  public boolean isActive() {
    return this.model.isDirty();
  }

  protected final void initialize() {
    setLayout(new BorderLayout());
    var titlePanel = buildTitle();
    // Kept transparent so that the wrapping panel's background shows behind the title.
    titlePanel.setOpaque(false);
    var titleLayout = new JPanel(new ColumnLayout(0));
    titleLayout.add(titlePanel);
    titleLayout.setBorder(BorderFactory.createEmptyBorder());
    add(titleLayout, BorderLayout.NORTH);
    var editorPanel = createBody();
    editorPanel.setBorder(BorderFactory.createEmptyBorder());
    add(editorPanel, BorderLayout.CENTER);
    add(createFooter(), BorderLayout.SOUTH);
  }

  /**
   * Does the same as initialize; buildLayout below is a further alias.
   */
  protected final void initComponents() {
    initialize();
  }

  protected final void buildLayout() {
    initialize();
  }

  protected JComponent createFooter() {
    return new FooterPanel(this.model, this.resources);
  }

  /**
   * Returns the panel's title.
   *
   * @return the caption of the key, followed by the suffix value if there is one.
   */
  public final String getTitle() {
    // For example, a caption of "Order " and suffix text "17" give "Order 17"; nothing separates
    // the two beyond what the caption itself contains.
    if (this.suffix == null) {
      return this.captions.getString(this.key);
    }
    return this.captions.getString(this.key) + this.suffix.getText();
  }

  /** Builds the panel's title. */
  private JComponent buildTitle() {
    if (this.suffix == null) {
      return buildLabel(this.captions, this.key);
    }
    return buildTitleWithValue(this.captions, this.key, this.suffix);
  }

  /**
   * Builds the panel's body.
   *
   * @return a component containing the object editors.
   */
  protected abstract JComponent createBody();

  /**
   * The suffix must also be an ObservableValue, because it is cast for binding; the value label
   * sits to the right of the caption in a horizontal box.
   */
  private JComponent buildTitleWithValue(CaptionBundle titles, String key, PropertyProvider suffix) {
    var label = new JLabel();
    // If the look and feel defines no such font key, UIManager returns null and the label inherits
    // its parent's font.
    label.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
    LabelBinder.bindText(titles, label, key);
    var valueLabel = new JLabel();
    valueLabel.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
    LabelBinder.applyLocale(this.resources,
        ComponentBinder.bind(this.model, valueLabel, (ObservableValue) suffix));
    var layout = new JPanel();
    layout.setLayout(new BoxLayout(layout, BoxLayout.X_AXIS));
    layout.add(label);
    layout.add(valueLabel);
    return layout;
  }

  private JComponent buildLabel(CaptionBundle labels, String key) {
    var label = new JLabel();
    label.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
    LabelBinder.bindText(labels, label, key);
    return label;
  }
}
