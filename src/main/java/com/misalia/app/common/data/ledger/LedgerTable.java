package com.misalia.app.common.data.ledger;

import com.misalia.basis.label.Labeled;

import java.util.List;

/**
 * What a document spec's parameter is taken from, as the parameter editor lists it
 * ({@code dimension.model.Dimension2} is one): its columns are the member lists the parameter may
 * use.
 */
public interface LedgerTable extends Labeled {

    List<? extends Labeled> getColumns();
}
