package com.misalia.app.common.mlgadgets;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JFrame;

/**
 * The new-member dialog of a dimension editor that shows its labels in one language: the label
 * entered is the member's text in that language (the other languages show it until they are
 * given their own).
 */
public class NewMemberDialog extends NewMemberAction {

  private final LocaleContext context;

  /**
   * @param frame the frame the dialog stands over
   * @param captions the captions of the calling panel, holding the title
   * @param titleKey the key of the dialog's title
   * @param context the language the editor shows labels in
   */
  public NewMemberDialog(JFrame frame, CaptionBundle captions, String titleKey,
      LocaleContext context) {
    super(frame, captions, titleKey);
    this.context = context;
  }

  /** The label entered last, as the text of the editor's language. */
  @Override
  public LocalizedText getLabel() {
    LocalizedText label = super.getLabel();
    if (label == null) {
      return null;
    }
    return LocalizedText.of(context.getLocale(), label.getText(context.getLocale()));
  }
}
