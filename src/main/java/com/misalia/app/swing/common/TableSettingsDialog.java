package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Titled panel over a settings table's model ({@link TitledGadgetPanel}) that keeps the frame,
 * the title gadget and the translator that its tables and editors are made with. Subclasses call
 * {@link #initDialog()} once their own fields are set, and give the body under one of its names.
 */
public abstract class TableSettingsDialog extends TitledGadgetPanel {

  private final JFrame frame;
  private final FormBuilder guard;
  private final Translator translator;

  protected TableSettingsDialog(JFrame frame, SettingsModel model, FormBuilder guard,
      LocaleContext locale, Class captionClass, String titleKey, Translator translator) {
    super(model, locale, captionClass, titleKey);
    this.frame = frame;
    this.guard = guard;
    this.translator = translator;
  }

  /** Builds the title, the body and the footer. */
  protected final void initDialog() {
    buildLayout();
  }

  protected final void initialize() {
    buildLayout();
  }

  /** The body of the panel. */
  protected JComponent createMainComponent() {
    return createComponent();
  }

  protected JComponent createComponent() {
    throw new UnsupportedOperationException(getClass().getName() + " gives no body");
  }

  @Override
  protected final JComponent createBody() {
    return createMainComponent();
  }

  public final JFrame getFrame() {
    return this.frame;
  }

  /** The title gadget that the panel was handed. */
  public final FormBuilder getGuard() {
    return this.guard;
  }

  public final LocaleContext getLocaleContext() {
    return this.presenter;
  }

  public final Translator getTranslator() {
    return this.translator;
  }
}
