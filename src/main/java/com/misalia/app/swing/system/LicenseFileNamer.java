/*
 * Turns a license entry into an export file name built from its trimmed name, starting period
 * code, duration in months and points; resolve lets the license dialog's save action use it.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.entity.LicenseEntry;
import com.misalia.basis.util.text.StringResolver;

class LicenseFileNamer implements StringResolver
{
    final LicenseManagementDialog owner;

    LicenseFileNamer(LicenseManagementDialog owner)
    {
        this.owner = owner;
    }

    public String toFileName(LicenseEntry entity)
    {
        if (null == entity)
        {
            return null;
        }

        // Build up the export file name
        StringBuilder nameSbr = new StringBuilder();

        // Example: name " Main ", code Q1, 12 months and 300 points give
        // license_Main_Q1_12M_300P.frequest; a null name becomes NotNamed, and a null entry gives
        // null.
        nameSbr.append("license_");

        nameSbr.append(trimName(entity.getName()));
        nameSbr.append("_");
        nameSbr.append(entity.getStartingPeriod().getCode());
        nameSbr.append("_");
        nameSbr.append(entity.getDurationMonths());
        nameSbr.append("M_");
        nameSbr.append(entity.getPoints());
        nameSbr.append("P.frequest");

        return nameSbr.toString();
    }

    private String trimName(String source)
    {
        if (source == null)
        {
            return "NotNamed";
        }

        return source.trim();
    }

    @Override
    public Object resolve(Object value)
    {
        return toFileName((LicenseEntry)value);
    }
}
