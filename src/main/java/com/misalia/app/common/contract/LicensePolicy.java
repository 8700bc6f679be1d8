package com.misalia.app.common.contract;

import com.misalia.basis.message.Message;

/**
 * <code>LicensePolicy</code> is an interface to classes that handle policy decisions for a kind of
 * licensing model.
 * <p>
 * This API is <i>private</i> to the <code>contract</code> package.
 */
interface LicensePolicy {

    public boolean isEnabled();

    /**
     * Policies are consulted per LicenseSpec. The start, end and renewal methods return message
     * Elements for that spec, not raw dates.
     */
    public boolean isApplicable(
        LicenseSpec policy);

    public boolean allows(
        DistributionMode mode);

    public Message startOf(
        LicenseSpec policy);

    public Message endOf(
        LicenseSpec policy);

    public Message renewalOf(
        LicenseSpec policy);

}
