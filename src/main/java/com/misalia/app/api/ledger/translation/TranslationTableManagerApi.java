/*
 * Declares lookups only: Transaction maps keyed by Label for a Criteria owner, every table view,
 * one view by its label, and labeled TranslationTableId references.
 */
package com.misalia.app.api.ledger.translation;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.common.fieldspec.Transaction;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import java.util.List;
import java.util.Map;

/**
 * The translation tables of an application.
 */
public interface TranslationTableManagerApi {

    Map<Label, Transaction> getTranslationMaps(Criteria owner);

    List<TranslationTableView> getTableViews();

    TranslationTableView findByLabel(Label label);

    List<LabeledValue<TranslationTableId>> listTableRefs();
}
