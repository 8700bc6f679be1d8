/*
 * Resolves the account for the request's current place id and keeps it per provider instance.
 * getCurrentPlace rebuilds the stored account only when none is stored or the id in RequestContext
 * differs from the remembered one, through the settings store reached by casting the injected
 * MasterService; getCurrentPlaceKey derives the account id from that result. clearCache drops the
 * account, so the next call rebuilds it even when the id is unchanged.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.auth.UserContext;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.util.context.RequestContext;
import com.misalia.basis.util.lang.ArrayUtil;

public class CurrentPlaceProvider implements UserContext {

    /**
     * Reads RequestContext on every call, unlike getCurrentPlace, which keeps its result.
     */
    public String getCurrentPlaceId() {

        return RequestContext.currentPlaceId();
    }

    public Account getCurrentPlace() {

        if (this.currentPlace == null ||
                ArrayUtil.differs(this.currentPlaceId,
                        RequestContext.currentPlaceId())) {

            this.currentPlaceId = RequestContext.currentPlaceId();

            if (this.currentPlaceId == null) {

                // With no current id the account stays null, so every later call finds it null and
                // reads the context again.
                this.currentPlace = null;
            }
            else {

                this.currentPlace =
                        ((MasterMaintenanceSettings) this.placeService).
                                getMasterSettingsStore().
                                buildAuthKey(UserAccountName.of(this.currentPlaceId));
            }
        }

        return this.currentPlace;
    }

    private String currentPlaceId;

    public UserAccountId getCurrentPlaceKey() {

        final Account place = this.getCurrentPlace();

        if (place == null)
            return null;

        return place.getSnapshot().getId();
    }

    public void clearCache() {

        this.currentPlace = null;
    }

    private Account currentPlace;

    public CurrentPlaceProvider(
            final MasterService placeService) {

        this.placeService = placeService;
    }

    private final MasterService placeService;
}
