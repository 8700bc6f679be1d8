package com.misalia.app.common.catalog;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.Collection;

/**
 * A ledger as a mapping sees it: its label and the dimensions linked to it.
 */
public interface LedgerSpec extends Labeled {

    /** The labels of the dimensions that the ledger is linked to. */
    Collection<Label> getLinkedLabels();
}
