/*
 * Resolves a dimension and a member from reference models, asking through a ReportParametersDialog
 * only when needed. Both selectDimension overloads build a DimensionModel, one of them with
 * initial member values, and hand it to the shared select step. That step stores the outcome in
 * two fields, which getDimension and getMember only read, so a select call must come first.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.dimension.model.DimensionRef;
import com.misalia.app.common.document.DimensionSelector;
import com.misalia.app.common.document.RefModel;
import com.misalia.app.uimodel.models.DimensionModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.dimension.Member;
import com.misalia.basis.util.collections.Translator;

import java.util.List;

import javax.swing.JFrame;

/**
 * Selects a dimension, asking the user in a dialog when needed.
 */
public final class DimensionDialogSelector implements DimensionSelector {
  private final JFrame frame;
  private final LocaleContext locale;
  private final Translator translator;
  private DimensionRef dimension;
  private Member dimensionMember;

  public DimensionDialogSelector(final JFrame frame, final LocaleContext locale, final Translator translator) {
    this.frame = frame;
    this.locale = locale;
    this.translator = translator;
  }

  @Override
  public boolean selectDimension(final List<RefModel> refModels, final DimensionRef defaultDimension, final boolean retry) {
    final DimensionModel model = DimensionModel.create(refModels, defaultDimension);
    return this.select(model, retry);
  }

  @Override
  public boolean selectDimension(final List<RefModel> refModels, final DimensionRef defaultDimension,
                                 final List<Member> initValues, final boolean retry) {
    final DimensionModel model = DimensionModel.create(refModels, defaultDimension, initValues);
    return this.select(model, retry);
  }

  private boolean select(final DimensionModel model, final boolean retry) {
    // Clearing both fields first means a cancelled selection leaves both getters returning null
    // instead of an earlier result.
    this.dimension = null;
    this.dimensionMember = null;

    // The dialog is skipped only when the model is already complete and no retry was requested;
    // otherwise the user is always asked.
    if (!model.isComplete() || retry) {
      final ReportParametersDialog dialog = new ReportParametersDialog(this.frame, model, this.locale, this.translator);
      dialog.setVisible(true);
      dialog.dispose();

      // A dialog that still reports isOpen after setVisible returns counts as cancelled, so the
      // fields stay null and false is returned.
      if (dialog.isOpen()) {
        return false;
      }
    }

    // Reached either after the dialog was accepted or straight away for a complete model, so both
    // paths read the result from the model.
    this.dimension = model.getDimension();
    // The selected member choice is cast to Member, so the model's member choice must hold Member
    // values.
    this.dimensionMember = (Member) model.getMemberChoice().getSelected();

    return true;
  }

  @Override
  public DimensionRef getDimension() {
    return this.dimension;
  }

  @Override
  public Member getMember() {
    return this.dimensionMember;
  }
}
