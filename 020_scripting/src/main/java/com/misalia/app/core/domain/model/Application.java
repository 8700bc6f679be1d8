package com.misalia.app.core.domain.model;

import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.document.WritePlan;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.engine.api.resource.ResourceFactory;
import com.misalia.app.platform.core.model.RuleSet;
import com.misalia.app.platform.core.model.Session;
import com.misalia.app.platform.core.model.Settings;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An application: the fields, editions, participants and scripts that one group of users works
 * on. A script runs in it as its session.
 */
public class Application implements Labeled, Session {

    private final ApplicationId id;

    private final Label label;

    private final ResourceFactory fields;

    private final DimensionOptions options;

    private final WritePlan.Format format;

    private final int formatVersion;

    private final Directory directory = new Directory();

    private final Map<EditionKey, RuleSet> editions = new ConcurrentHashMap<>();

    public Application(final ApplicationId id, final Label label, final ResourceFactory fields,
            final DimensionOptions options, final WritePlan.Format format, final int formatVersion) {
        this.id = id;
        this.label = label;
        this.fields = fields;
        this.options = options;
        this.format = format;
        this.formatVersion = formatVersion;
    }

    public ApplicationId getId() {
        return id;
    }

    @Override
    public Label label() {
        return label;
    }

    public Directory getDirectory() {
        return directory;
    }

    /**
     * @return the edition of the key, or null when the application has none
     */
    public RuleSet getEdition(final EditionKey key) {
        return editions.get(key);
    }

    public void addEdition(final EditionKey key, final RuleSet edition) {
        editions.put(key, edition);
    }

    /**
     * @return the key that the application's resources are found under
     */
    public Object getResourceKey() {
        return id;
    }

    @Override
    public ResourceFactory getFields() {
        return fields;
    }

    @Override
    public ResourceFactory getResourceFactory() {
        return fields;
    }

    @Override
    public DimensionOptions getOptions() {
        return options;
    }

    /**
     * The application writes every participant's documents of every edition in its one format;
     * their options go into the write plan.
     */
    @Override
    public WritePlan.Format createFormat(final Settings settings, final RuleSet rules) {
        return format;
    }

    @Override
    public int getFormatVersion() {
        return formatVersion;
    }

    @Override
    public Object getLockKey() {
        return id;
    }
}
