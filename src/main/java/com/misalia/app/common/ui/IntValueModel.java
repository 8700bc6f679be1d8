package com.misalia.app.common.ui;

import com.misalia.app.common.model.IntRangeModel;

/**
 * An index picked in a range (a column or value index of a ledger field) for a spinner: an
 * {@link IntRangeModel} of the document spec models.
 */
public interface IntValueModel extends IntRangeModel {
}
