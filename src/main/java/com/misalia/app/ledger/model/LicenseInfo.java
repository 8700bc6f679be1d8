/*
 * Declares read-only license data: role Identity, label, LicenseTag status, int count, ExpiryDate
 * and a MutableEntry limit.
 */
package com.misalia.app.ledger.model;

import com.misalia.basis.store.entity.ExpiryDate;

public interface LicenseInfo {

    public Identity getRole();

    public String getLabel();

    public LicenseTag getStatus();

    public int getCount();

    public ExpiryDate getExpiry();

    public MutableEntry getLimit();
}
