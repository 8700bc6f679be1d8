/*
 * Answers expression-evaluation lookups from a ledger registry plus a fixed title and scope. Cube
 * and dimension lookups go to the registry by name. List and property queries parse the key as a
 * LedgerPath and read its errors or segments. Title and scope are normalized once in the
 * constructor, so their getters never return null.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.TypeRegistry;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.ArrayChecks;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;

/**
 * A simple implementation of {@link EvalEnvironment} that is passed the required dependencies.
 */

public class SimpleEvalContext implements EvalEnvironment {

    public SimpleEvalContext( LedgerRegistry metadata )
    {
        // With no title or scope, getTitle returns the empty string and getScope returns the empty
        // sorted tuple.
        this( metadata, null, null );
    }

    public SimpleEvalContext( LedgerView2 view )
    {
        // Copies the view's source registry, label and dimension tuple. The view itself is not
        // kept.
        this( view.getSource(), view.getLabel(), view.getDimensionTuple() );
    }

    public SimpleEvalContext( LedgerRegistry metadata, Label title,
                              LabelList additionalScope )
    {
        ArrayUtil.checkNotNull(
                metadata, getClass(), "SimpleStableContext", "metadata" );
        this.registry = metadata;

        // null normalization
        this.title = ArrayUtil.firstNonNull( Charsets.asString( title ), EMPTY );
        this.scope = ArrayUtil.firstNonNull( additionalScope, EMPTY_DIMENSIONS );
    }

    @Override
    public CubeView findCube( String key )
    {
        return registry.getTextByName( key, false );
    }

    @Override
    public Item findDimension( String key )
    {
        return registry.getLedgerByName( key );
    }

    @Override
    public Message findList( String key )
    {
        // Reports the first parse error of the key as a LedgerPath, and the registry is not
        // consulted.
        return ArrayChecks.first( LedgerPath.of( key ).getErrors() );
    }

    @Override
    public String getProperty( String key )
    {
        final LedgerPath path = LedgerPath.of( key );

        // The property value is the path's owner segment as a string, taken from the key alone.
        return Charsets.asString( path.getOwnerSegment() );
    }

    @Override
    public boolean hasProperty( String key )
    {
        // A key has a property only when its parsed path has full segments.
        return LedgerPath.hasFullSegments( LedgerPath.of( key ) );
    }

    @Override
    public Value getNullValue()
    {
        // Every context returns the same shared empty value from TypeRegistry.
        return TypeRegistry.empty;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public LabelList getScope()
    {
        return scope;
    }

    /**
     * The metadata.
     */

    private final LedgerRegistry registry;

    /**
     * The title returned by {@link #getTitle()}. Normalized by {@link #SimpleEvalContext(
     * LedgerRegistry, Label, LabelList)}.
     */

    private final String title;

    /**
     * The scope returned by {@link #getScope()}. Normalized by {@link
     * #SimpleEvalContext(LedgerRegistry, Label, LabelList)}.
     */

    private final LabelList scope;

    /**
     * Default title - empty string.
     */

    private static final String EMPTY = "";

    /**
     * Default scope - empty tuple.
     */

    private static final LabelList EMPTY_DIMENSIONS = SortedTuple.EMPTY;
}
