/*
 * An immutable value holding a member list expression as a serialized string; equality, hash code
 * and ordering all go by that string. Expansion calls are delegated to a MemberListExpression
 * parsed from the string on first use and kept in a transient cache, so repeated calls share one
 * parsed instance.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberList;
import com.misalia.app.common.localledger.LedgerExpressionContext;
import com.misalia.app.common.textexp.DimensionDependencies;
import com.misalia.basis.label.Label;

import java.util.List;

/**
 * Immutable wrapper for a member list expression.
 */
public final class MemberListExpression2
extends AbstractMemberListExpression
{
	/**
	 * The empty member list expression.
	 */
	public static final MemberListExpression2 EMPTY = new MemberListExpression().toXmlNode();

	/**
	 * The XML bindings (serialized member list expression).
	 */
	private final String value;

	/**
	 * Parsed form of value, filled lazily by getFactory under the instance lock; being transient,
	 * Java serialization does not write it, and getFactory rebuilds it whenever it is null.
	 */
	private transient MemberListExpression cachedFactory;

	/*
	 * C'TOR
	 */

	public static MemberListExpression2 of (String value)
	{
		// A null string yields null, not an instance, so every instance holds a non-null value,
		// which equals, hashCode and compareTo rely on.
		if (null == value)
		{
			return null;
		}
		return new MemberListExpression2(value);
	}

	private MemberListExpression2 (String value)
	{
		// just do the assignment
		this.value = value;
	}

	/*
	 * OVERRIDES FOR OBJECT
	 */
	@Override
	public boolean equals (Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (null == other)
		{
			return false;
		}
		// Compares exact classes instead of using instanceof.
		if (this.getClass() != other.getClass())
		{
			return false;
		}

		MemberListExpression2 member = (MemberListExpression2) other;
		return value.equals(member.value);
	}

	@Override
	public int hashCode ()
	{
		return value.hashCode();
	}

	/**
	 * Casts and delegates to the private overload; an argument of another class throws
	 * ClassCastException, and null throws NullPointerException there.
	 */
	public int compareTo (Object other)
	{
		return compareTo((MemberListExpression2) other);
	}

	/**
	 * Parses the stored value into a member list expression.
	 */
	public MemberListExpression createFactory()
	{
		// Parses afresh on each call, unlike getFactory, which keeps the first result.
		return MemberListExpression.fromXml(value);
	}

	/*
	 * OVERRIDES FOR OBJECT
	 */
	@Override
	public String toString ()
	{
		return value;
	}

	/*
	 * DATA ACCESS
	 */
	public String getValue()
	{
		return value;
	}

	/*
	 * IsDefinedFor
	 */
	@Override
	public boolean isDefinedFor(Dimension2 pegMember)
	{
		return getFactory().matchesDimension(pegMember);
	}

	/*
	 * DEPENDENCIES
	 */
	@Override
	public DimensionDependencies collectDependencies(ExpansionContext context,
			Dimension2 dimension)
	{
		return getFactory().collectDependencies(context);
	}

	/*
	 * Expression implementation
	 */
	@Override
	protected MemberList createMemberList(Dimension2 dimension,
			DimensionResolver dimResolver,
			LabelList labelsToLookup, Label pegLabel, LabelList startHierarchy, Expression filter)
	{
		return getFactory().expandWithPeg(dimension, dimResolver, labelsToLookup,pegLabel,startHierarchy,filter);
	}

	/*
	 * Expression implementation
	 */
	@Override
	public MemberList createSectionByName(Dimension2 pegMember, DimensionResolver dimensionResolver, LabelList levelNames, String memberName, AbstractDimensionExpression criteria, Expression filter)
	{
		return getFactory().expandWithCriteria(pegMember, dimensionResolver, levelNames, memberName, criteria, filter);
	}

	public MemberTreeNode buildMemberTree(Dimension2 pegMember,
			Expression filter)
			{
		return getFactory().buildMemberTree(pegMember, filter);
			}

	/*
	 * List items
	 */
	@Override
	public List<Message> listItems(Dimension2 pegMember,DimensionResolver dimensionResolver)
	{
		// Wraps the resolver and peg member in a LedgerExpressionContext for the factory's
		// expandMembers.
		return getFactory().expandMembers(new LedgerExpressionContext(dimensionResolver, pegMember));
	}

	/**
	 * Synchronized, so concurrent first calls parse only once and every caller afterwards gets the
	 * same cached instance.
	 */
	private synchronized MemberListExpression getFactory()
	{
		if (cachedFactory == null)
		{
			cachedFactory = createFactory();
		}
		return cachedFactory;
	}

	private int compareTo (MemberListExpression2 other)
	{
		// Natural String order of the serialized text, e.g. "<a/>" sorts before "<b/>".
		return value.compareTo(other.value);
	}
}
