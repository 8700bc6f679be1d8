/*
 * Base panel made of a captioned title header, a body supplied by the subclass and a button-bar
 * footer, all over one SettingsModel. The constructors do not call buildLayout, so subclasses must
 * call it, and it in turn calls the abstract createBody. The title is the caption stored under
 * titleKey in the caption bundle of the given class. When a DetailSource is given, its value
 * follows that caption both in the header and in getTitle.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.DetailSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.mlgadgets.GadgetPanel;
import com.misalia.app.common.swingkit.layout.AlignedLayout;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public abstract class TitledGadgetPanel extends GadgetPanel {

  public final SettingsModel model;
  public final LocaleContext presenter;
  private final CaptionBundle messages;
  private final String titleKey;
  private final DetailSource detail;

  protected TitledGadgetPanel(SettingsModel settingsModel,
      LocaleContext nameCache, Class model, String key1) {
    this(settingsModel, nameCache, model, key1, null);
  }

  protected TitledGadgetPanel(SettingsModel settingsModel,
      LocaleContext nameCache, Class type, String key_1, DetailSource detail) {
    this.model = settingsModel;
    presenter = nameCache;
    // getTitle dereferences the bundle, so it needs a non-null type.
    messages = type == null ? null : CaptionBundles.forClass(type);
    titleKey = key_1;
    this.detail = detail;
  }

  /**
   * Delegates to the shared model's unsaved-changes flag.
   */
  public boolean isModelModified() {
    return model.hasUnsavedChanges();
  }

  protected final void buildLayout() {
    setLayout(new BorderLayout());
    var header = createHeader();
    header.setOpaque(false);
    var headerPanel = new JPanel(new AlignedLayout(0));

    headerPanel.add(header);
    headerPanel.setBorder(BorderFactory.createEmptyBorder());
    add(headerPanel, BorderLayout.NORTH);
    var body = createBody();
    body.setBorder(BorderFactory.createEmptyBorder());
    add(body, BorderLayout.CENTER);
    add(createFooter(), BorderLayout.SOUTH);
  }

  protected JComponent createFooter() {
    // Default footer, a button bar over the same model. Subclasses may override it.
    return new ButtonBar(this.model);
  }

  public final String getTitle() {
    // The caption and the detail are joined with no separator. For example, "Customer: " followed
    // by "42" gives "Customer: 42".
    return detail == null ? messages.getCaption(titleKey)
        : messages.getCaption(titleKey) + detail.getValue();
  }

  private JComponent createHeader() {
    return detail == null ? buildSimpleTitle(messages, titleKey)
        : buildTitle(messages, titleKey, detail);
  }

  protected abstract JComponent createBody();

  private JComponent buildTitle(CaptionBundle captions, String key1, DetailSource
      valueSource) {
    var label = new JLabel();
    label.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
    CaptionBinder.bindCaption(captions, label, key1);
    var detail = new JLabel();
    detail.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
    // The detail label is bound to the value through ActionBinder, and the binding is registered
    // with the presenter locale context. The cast throws if the DetailSource is not a ValueSource.
    CaptionBinder.register(presenter,
        ActionBinder.bindLabel(
            model, detail, (ValueSource) valueSource));
    var header = new JPanel();
    // The caption and the detail sit side by side.
    header.setLayout(new BoxLayout(header, BoxLayout.X_AXIS));
    header.add(label);
    header.add(detail);
    return header;
  }

  private JComponent buildSimpleTitle(CaptionBundle captions, String key1) {
    JLabel label = new JLabel();
    label.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
    CaptionBinder.bindCaption(captions, label, key1);
    return label;
  }

}
