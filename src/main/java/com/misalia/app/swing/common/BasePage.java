package com.misalia.app.swing.common;

import com.misalia.app.common.binding.PanelTitle;
import com.misalia.app.common.mlgadgets.Gadget;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * An editor page of the Manager: its title with the label of the edited object, its body, and the
 * delete, save and reacquire buttons of the editor ({@link AbstractCommandPanel}); deleting the
 * object closes the page's view. Subclasses call initialize once their own fields are set.
 */
public abstract class BasePage extends AbstractCommandPanel {

  private final Gadget gadget;

  protected BasePage(JFrame frame, AbstractEditorUiModel model, Gadget gadget,
      LocaleContext locale, Class captionClass, String titleKey, PanelTitle title,
      Translator translator, ClosableView closable) {
    super(frame, model, null, locale, captionClass, titleKey, title, translator::translate,
        closable == null ? null : closable::close);
    this.gadget = gadget;
  }

  /** The commands of the window that the page is shown in. */
  public final Gadget getGadget() {
    return this.gadget;
  }

  /** The body of the page. */
  protected abstract JComponent getContentComponent();

  @Override
  protected JComponent createBody() {
    return getContentComponent();
  }
}
