/*
 * Declares the store for ledger documents. It finds identities and documents by name, identity or
 * security key, lists them in read-only and editable form, creates records and saves or replaces
 * edited ones, and exposes store settings, a license registry and a public key.
 */
package com.misalia.app.ledger.model;

import com.misalia.app.common.data.StoreSettings;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.security.SecurityKey;

import java.security.PublicKey;
import java.util.List;

/**
 * Local vault interface giving access to the ledger's records and identities.
 */
public interface Vault {

    Identity findIdentity(String name);

    Document findRecord(Identity identity);

    MutableDocument findMutable(Identity identity);

    Document findRecordByKey(SecurityKey key);

    LicenseLookup getRegistry();

    List<Document> getRecords();

    StoreSettings getSettings();

    List<MutableDocument> getMutableRecords();

    PublicKey getPublicKey();

    Document createRecord(SecurityKey key, LocalizedText mode, byte[] filters, byte[] palette);

    void saveRecord(MutableDocument document, boolean updateIdentity);

    void saveIdentity(Identity identity, boolean updateRecord);

    Document replaceRecord(MutableDocument document, boolean updateRecord);

    MutableDocument createMutable(SecurityKey key);
}
