/*
 * Keeps the localized message provider with its error keys, and picks a cell background from
 * UIManager color keys. cellColor tries, in order, the active flag, the element's severity, and a
 * status-to-key table filled once by a static initializer; a status with no entry falls back to
 * the error color.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.common.document.Severity;
import com.misalia.app.common.localledger.CellStatus;
import com.misalia.basis.errors.MessageProvider;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.UIManager;

/** Helper class hiding some tedious static constants */
final class DocumentColors {
    /** Exception message provider */
    static final MessageProvider messages;
    /** Error message */
    static final String ERR_001 = "001";
    /** Error message */
    static final String ERR_002 = "002";
    /** Error message */
    static final String ERR_003 = "003";
    /** Error message */
    static final String ERR_004 = "004";
    /** Error message */
    static final String ERR_005 = "005";

    static final Object[] EMPTY_ARGS = new Object[0];

    static {
        Class ownerClass = DocumentColors.class;
        messages = com.misalia.basis.l10n.messages.MessageProviders.create(ownerClass,
            com.misalia.basis.l10n.resources.ResourceKind.DEFAULT);
    }

    /**
     * Maps each cell status to a UIManager color key, with five statuses sharing the protected
     * key; it is filled once at class load and only read afterwards.
     */
    private static final Map<CellStatus, String> statusStyles = new HashMap<CellStatus, String>();

    static {
        statusStyles.put(CellStatus.EDITABLE, "Fp.Form.editable");
        statusStyles.put(CellStatus.PROTECTED, "Fp.Form.protected");
        statusStyles.put(CellStatus.LOCKED, "Fp.Form.protected");
        statusStyles.put(CellStatus.READ_ONLY, "Fp.Form.protected");
        statusStyles.put(CellStatus.FIXED, "Fp.Form.protected");
        statusStyles.put(CellStatus.SEALED, "Fp.Form.protected");
        statusStyles.put(CellStatus.CALCULATED, "Fp.Form.calculated");
        statusStyles.put(CellStatus.PROHIBITED, "Fp.Form.prohibited");
    }

    /**
     * The active flag wins over everything, so an active cell that also carries an error still
     * gets the different color.
     */
    static Color cellColor(DocumentElement form, boolean active) {
        if (active) {
            return UIManager.getColor("Fp.Form.different");
        }
        // Severity is checked before status, and any non-null severity other than ERROR gets the
        // warning color.
        if (form.getSeverity() != null) {
            if (Severity.ERROR.equals(form.getSeverity())) {
                return UIManager.getColor("Fp.Form.error");
            } else {
                return UIManager.getColor("Fp.Form.warning");
            }
        }
        String resourceName = statusStyles.get(form.getStatus());
        if (resourceName != null) {
            return UIManager.getColor(resourceName);
        }
        // Reached for a null status or for a status with no entry in statusStyles.
        return UIManager.getColor("Fp.Form.error");
    }
}
