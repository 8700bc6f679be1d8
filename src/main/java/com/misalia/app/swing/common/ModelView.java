package com.misalia.app.swing.common;

import com.misalia.app.common.binding.DetailSource;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.mlgadgets.ViewContext;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Titled panel over an editor's model ({@link TitledGadgetPanel}) as the script panels build it:
 * the title with the detail of the edited object, the body that the subclass gives, and a button
 * bar to which the subclass adds its buttons. Subclasses call {@link #initialize()} once their own
 * fields are set.
 */
public abstract class ModelView extends TitledGadgetPanel {

  private final JFrame frame;
  /** The locale that the panel's parts and messages follow. */
  public final LocaleContext context;

  protected ModelView(JFrame frame, SettingsModel model, ViewContext viewContext,
      LocaleContext context, Class captionClass, String titleKey, DetailSource detail,
      Translator translator, ClosableView closable) {
    super(model, context, captionClass, titleKey, detail);
    this.frame = frame;
    this.context = context;
  }

  /** Builds the title, the body and the button bar. */
  protected final void initialize() {
    buildLayout();
  }

  /** The body of the panel. */
  protected abstract JComponent createMainComponent();

  @Override
  protected final JComponent createBody() {
    return createMainComponent();
  }

  /** Adds the panel's own buttons to its bar; none by default. */
  protected void addToolBarButtons(ButtonBar bar) {
  }

  @Override
  protected JComponent createFooter() {
    final ButtonBar bar = new ButtonBar(frame, model);
    addToolBarButtons(bar);
    return bar;
  }

  public final JFrame getFrame() {
    return frame;
  }

  public final LocaleContext getLocaleContext() {
    return context;
  }
}
