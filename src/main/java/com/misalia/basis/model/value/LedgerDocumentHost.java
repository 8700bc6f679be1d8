package com.misalia.basis.model.value;

/**
 * Something whose documents belong to the ledgers of one edition, such as a form list.
 *
 * @param <K> the type of the key that names the edition's owner
 */
public interface LedgerDocumentHost<K> {

    /**
     * @return the key of the owner of the edition that holds the documents
     */
    K getEdition();
}
