package com.misalia.app.domain.core.cache;

import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.domain.model.Place;
import com.misalia.app.api.domain.model.PlaceForm;
import com.misalia.app.api.domain.model.PlaceLabel;
import com.misalia.app.api.domain.model.PlaceSettings;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.impl.form.place.PlaceFormData;
import com.misalia.basis.identity.ResourceId;
import com.misalia.basis.identity.Signatures;
import com.misalia.basis.identity.UserIdentity;
import com.misalia.basis.model.value.Icon;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.view.IconLabel;

import java.util.Locale;

/**
 * {@link Place}の実装。
 *
 */
final class PlaceEntry implements Place {

    @Override
    public UserAccountId getKey() {
        return key;
    }

    @Override
    public ResourceId getId() {
        return id;
    }

    public LocalizedString getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public PlaceSettings getSettings() {
        return settings;
    }

    /**
     * Each call builds a new form, with a value taken from PageCache.BYTE_CODEC.next() and the
     * MasterService context looked up at call time. This is the only place where order and usage
     * leave the entry.
     */
    @Override
    public PlaceForm createForm() {

        final MasterService sys = (MasterService) ServiceLocator.lookup(
                MasterService.class);

        final PlaceFormData result = new PlaceFormData(
                PageCache.BYTE_CODEC.next());
        result.setKey(this.getKey());
        result.setOrder(order);
        result.setId(getId());
        result.setTitle(getTitle());
        result.setUsage(usage);
        result.setEnabled(isEnabled());
        result.setPriority(getPriority());
        result.setSettings(getSettings());
        result.setIcon(getIcon());
        result.setLocale(getLocale());
        result.setContext(sys.getContext());

        return result;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A new label is built on every call from the id and title.
     */
    @Override
    public PlaceLabel getLabel() {
        return new PlaceLabel(getId(), getTitle());
    }


    /**
     * True only when the description equals the signature computed over the id, the fixed label
     * and the user. A null user always gives false. Changing the fixed label makes every
     * previously stored description fail to match.
     */
    public boolean isSignedBy(final UserIdentity userId) {

        if (userId == null)
            return false;

        final String idStr = Signatures.sign(
                this.getId().toString(),
                "FusionPlace System",
                userId.toString());

        return ArrayUtil.isEqual(this.getDescription(), idStr);
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Falls back to the JVM default locale when none is set, so the result is never null.
     */
    @Override
    public Locale getEffectiveLocale() {

        if (this.getLocale() == null)
            return Locale.getDefault();

        return this.getLocale();
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    /**
     * Without an icon there is no label at all. The title is resolved for the requested locale,
     * not for the entry's own locale.
     */
    @Override
    public IconLabel getIconLabel(final Locale locale) {

        if (this.getIcon() == null)
            return null;

        return new IconLabel(
                this.getIcon().toString(),
                LocalizedString.textOf(this.getTitle(), locale));
    }

    /**
     * All values are stored as given; none is checked or defaulted here.
     */
    PlaceEntry(
            final UserAccountId key,
            final int order,
            final ResourceId id,
            final LocalizedString title,
            final String description,
            final TimestampValue usage,
            final PlaceSettings settings,
            final boolean enabled,
            final int priority,
            final Locale locale,
            final Icon icon) {

        this.key = key;
        this.order = order;
        this.id = id;
        this.title = title;
        this.description = description;
        this.usage = usage;
        this.settings = settings;
        this.enabled = enabled;
        this.priority = priority;
        this.locale = locale;
        this.icon = icon;
    }

    private final boolean enabled;

    private final int priority;

    private final UserAccountId key;

    private final int order;

    private final ResourceId id;

    private final LocalizedString title;

    private final String description;

    private final TimestampValue usage;

    private final PlaceSettings settings;

    private final Locale locale;

    private final Icon icon;
}
