package com.misalia.app.domain.core.cache;

import com.misalia.app.api.domain.model.CurrentPlaceContext;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.domain.model.Place;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.identity.ResourceId;
import com.misalia.basis.util.context.RequestContext;
import com.misalia.basis.util.lang.ArrayUtil;

public class CurrentPlaceProvider implements CurrentPlaceContext {

    @Override
    public String getCurrentPlaceId() {

        return RequestContext.currentPlaceId();
    }

    @Override
    public Place getCurrentPlace() {

        // The cached place is reused only while the request's place id equals the id it was loaded
        // for. An empty cache or a changed id triggers a reload. A null id caches null, so that
        // case is looked up again on every call.
        if (this.currentPlace == null ||
                ArrayUtil.differs(this.currentPlaceId,
                        RequestContext.currentPlaceId())) {

            this.currentPlaceId = RequestContext.currentPlaceId();

            if (this.currentPlaceId == null) {

                this.currentPlace = null;
            }
            else {

                this.currentPlace =
                        this.placeService.
                                getPlaces().
                                findById(ResourceId.parse(this.currentPlaceId));
            }
        }

        return this.currentPlace;
    }

    private String currentPlaceId;

    @Override
    public UserAccountId getCurrentPlaceKey() {

        final Place place = this.getCurrentPlace();

        if (place == null)
            return null;

        return place.getKey();
    }

    @Override
    public void clearCache() {

        // The id is kept, but a null place forces the next getCurrentPlace call to reload.
        this.currentPlace = null;
    }

    private Place currentPlace;

    public CurrentPlaceProvider(
            final MasterService placeService) {

        this.placeService = placeService;
    }

    private final MasterService placeService;
}
