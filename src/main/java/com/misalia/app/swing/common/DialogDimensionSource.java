package com.misalia.app.swing.common;

import com.misalia.app.uimodel.editor.DimensionSource;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.model.dimension.DialogFactory;
import com.misalia.basis.core.model.ModelObject;
import com.misalia.basis.core.model.ValueItem;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

/**
 * A dimension source based on member selection dialogs.
 */
public final class DialogDimensionSource implements DimensionSource {
  private final JFrame frame;
  private final LocaleContext locale;
  private final CaptionBundle captions;
  private final String titleKey;
  private final String nameKey;
  private final String valueKey;
  private final Translator translator;

  /**
   * Package-private so SelectionResultHandler can write the dialog's result.
   */
  boolean confirmed;
  LocalizedText defaultDimension;
  DialogFactory dimensionType;
  Object value;
  ValueItem<? extends ModelObject> dimensionMember;

  /**
   * Constructs the dialog dimension source.
   *
   * @param frame       the parent frame
   * @param locale      the current locale
   * @param captions    the caption bundle
   * @param titleKey    the key for the dialog title
   * @param nameKey     the key for the value name
   * @param valueKey    the key for the value
   * @param translator  the translator
   */
  public DialogDimensionSource(final JFrame frame, final LocaleContext locale, final CaptionBundle captions,
                               final String titleKey, final String nameKey, final String valueKey,
                               final Translator translator) {
    this.frame = frame;
    this.locale = locale;
    this.captions = captions;
    this.titleKey = titleKey;
    this.nameKey = nameKey;
    this.valueKey = valueKey;
    this.translator = translator;
  }

  @Override
  public boolean validate(final List list, final Set set, final List members) {
    // Every result is reset first. A cancelled dialog then leaves false and nulls, never values
    // from an earlier call.
    this.confirmed = false;
    this.defaultDimension = null;
    this.dimensionType = null;
    this.dimensionMember = null;
    this.value = null;

    // The handler fills this source's fields. confirmed becomes true only if the handler runs.
    final ValueEditDialog dialog = new ValueEditDialog(this.frame, this.locale, this.captions, this.titleKey, this.nameKey, this.valueKey,
        this.translator, members, list, set, new SelectionResultHandler(this));

    // The result is read as soon as setVisible returns, so the dialog must be finished by then.
    dialog.setVisible(true);
    dialog.dispose();

    return this.confirmed;
  }

  /**
   * These getters return results of the last validate call, all null if it was not confirmed.
   */
  @Override
  public LocalizedText getDefaultDimension() {
    return this.defaultDimension;
  }

  @Override
  public DialogFactory getDimensionType() {
    return this.dimensionType;
  }

  @Override
  public ValueItem<? extends ModelObject> getDimensionMember() {
    return this.dimensionMember;
  }

  @Override
  public Object getValue() {
    return this.value;
  }
}
