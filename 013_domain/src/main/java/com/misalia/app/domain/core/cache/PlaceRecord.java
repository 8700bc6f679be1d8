package com.misalia.app.domain.core.cache;

import com.misalia.app.api.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.domain.model.FactorRequest;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.label.TimestampValue;

/**
 * {@link Application}の実装。
 *
 */
public class PlaceRecord implements Application {

    /**
     * この内容からリクエストを作成する。
     */
    public FactorRequest toRequest() {

        // Fields are not mapped by name: kind goes to setUser, order to setVersion, key to
        // setSource and usage to setEncodedKey. Only the name is passed under its own name.
        final SessionContext r = new SessionContext();

        r.setUser(this.kind);
        r.setVersion(this.order);
        r.setSource(this.key);
        r.setName(this.name);
        r.setEncodedKey(this.usage);

        return r;
    }

    @Override
    public ApplicationId getPlaceKind() {

        return this.kind;
    }

    private final ApplicationId kind;

    public String getName() {

        return this.name;
    }

    private final String name;

    @Override
    public UserAccountId getKey() {

        return this.key;
    }

    public TimestampValue getUsage() {

        return this.usage;
    }

    public int getOrder() {

        return this.order;
    }

    private final TimestampValue usage;

    private final UserAccountId key;

    private final int order;

    /**
     * {@link Application}のインスタンスを作成する。
     *
     */
    public PlaceRecord(
            final ApplicationId kind,
            final int order,
            final UserAccountId key,
            final String name,
            final TimestampValue usage) {

        // Values are stored as given and nulls are not rejected. The record cannot change
        // afterwards.
        this.kind = kind;
        this.order = order;
        this.key = key;
        this.name = name;
        this.usage = usage;
    }
}
