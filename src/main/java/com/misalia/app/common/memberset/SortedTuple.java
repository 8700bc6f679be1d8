/*
 * Holds a tuple as two parallel arrays: one of dimension labels, and one of the member label
 * chosen for each dimension. Static helpers build, parse and format such tuples. Lookups such as
 * containsLabel, resolveAlias, indexOf, withMember and overlaps use binary search, so they rely on
 * the dimension labels being in ascending order; union keeps that order by merging. The instance
 * methods that derive a tuple build a new instance rather than writing into the arrays.
 * formatValues and parseValues convert between member labels and member positions through a
 * DimensionResolver, and toRefMap and toSchema turn a tuple into per-dimension member-set
 * factories.
 */
package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.tuple.TupleFactoryContract;
import com.misalia.basis.core.label.TupleParser;
import com.misalia.basis.label.tuple.TupleUtil;
import com.misalia.basis.util.collection.ArrayChecks;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final public class SortedTuple implements LabelList
{
	
	public static LabelList fromMap(Map<Label, Label> aliasMap)
	{
		if(aliasMap==null)
			return null;
		
		return new SortedTuple(aliasMap);
	}
	
	/**
	 * Built from zero-length arrays, so createChecked returns it without calling validate.
	 */
	public static final LabelList EMPTY = create(new Label[0], new Label[0]);
	
	public static LabelList create(Label[] dimAliases, Label[] memberAliases)
	{
		if (dimAliases.length!=memberAliases.length)
			throw new IllegalArgumentException("# of dimension labels and member labels must match!! "+dimAliases.length+", "+memberAliases.length);

		// Both arrays are copied into fresh arrays, so later writes to the caller's arrays cannot
		// change the tuple; wrap, by contrast, keeps the caller's arrays.
		return createChecked(copyLabels(dimAliases), copyLabels(memberAliases));
    }
		
	private static Label[] copyLabels(Label[] aliases)
	{
		int labelCount = aliases.length;
		
		Label[] newAliases = new Label[labelCount];
		System.arraycopy(aliases, 0, newAliases, 0, labelCount);		
		return newAliases;		
	}

	/**
	 * Stores the given arrays as they are, without copying or validation, so the caller must not
	 * modify them afterwards and must pass them in dimension order.
	 */
	static LabelList wrap(Label[] dimAliases, Label[] memberAliases)
	{
		return new SortedTuple(dimAliases, memberAliases);
	}

	/**
	 * Each name is turned into text and then into a Label; the arrays are freshly built here, so
	 * they go to createChecked without a further copy.
	 */
	public static LabelList createFromObjects(Object[] dimNames, Object[] memberNames)
    {
		if (dimNames.length!=memberNames.length)
			throw new IllegalArgumentException("# of dimension labels and member labels must match!! "+dimNames.length+", "+memberNames.length);
		
		int dimCount = dimNames.length;
		Label[] dimAliases = new Label[dimCount];
		Label[] memberAliases = new Label[dimCount];
		
		for (int i=0; i<dimCount; i++)
		{
			dimAliases[i] = Label.of(Charsets.toText(dimNames[i]));
			memberAliases[i] = Label.of(Charsets.toText(memberNames[i]));
		}
	
		return createChecked(dimAliases, memberAliases);
    }

	
	public static SortedTuple single(Label dimAlias, Label memberAlias)
	{
		return new SortedTuple(dimAlias, memberAlias);
	}

	public static String formatTuple(LabelList tuple)
	{
		return format(tuple, true);
	}
	
	/**
	 * Each entry is written as the formatted dimension, '=', then the formatted member, with ", "
	 * between entries. A null member leaves nothing after '=', so a second entry with no member
	 * ends in "B=}" when braces are on.
	 */
	public static String format(LabelList tuple, boolean braces)
	{
		if (tuple == null)
		{
			return null;
		}

		StringBuilder sb = new StringBuilder();
		
		if(braces)
			sb.append('{');
		
		int count = tuple.size();
		
		for (int i=0; i<count; i++)
		{
			Label dimAlias = tuple.labelAt(i);
			Label memberAlias = tuple.labelFor(i);
			
			sb.append(TupleUtil.formatLabel(dimAlias));
			sb.append("=");
			
			if (memberAlias != null)
			{
				sb.append(TupleUtil.formatLabel(memberAlias));				
			}

			if (i<count-1)
			{
				sb.append(", ");
				
			}
		}
		
		if(braces)
			sb.append('}');
		
		return sb.toString();
	}

	/**
	 * Parsed tuples are built through FACTORY, so they end up in createChecked.
	 */
	public static LabelList parseTuple(TupleParser tupleParser, String tuple)
    {
		return TupleUtil.parse(FACTORY, tupleParser, "dimension", "member", "member tuple", tuple);
    }
	
	public static LabelList parse(String tuple)
    {
		return parseTuple(null,tuple);
    }
	
	
	/**
	 * Writes each member's position within its dimension instead of its label, giving for example
	 * {Region=3}. Entries with a null member, an unresolved dimension or an unknown member are
	 * dropped. added counts only the entries actually written, so ", " appears only between them.
	 */
	public static String formatValues(LabelList tuple, DimensionResolver dimResolver)
	{
		if (tuple == null)
		{
			return null;
		}

		StringBuilder sb = new StringBuilder();
		sb.append('{');
		
		int count = tuple.size();
		int added = 0;
		
		for (int i=0; i<count; i++)
		{
			Label dimAlias = tuple.labelAt(i);
			Label memberAlias = tuple.labelFor(i);
			
			if (memberAlias != null)
			{
				Dimension2 dim = dimResolver.resolve(dimAlias);
				if(dim!=null)
				{
					Member member = dim.findMember(memberAlias);
					if(member!=null)
					{
			
						if (added>0)
						{
							sb.append(", ");						
						}
						
						int position = member.position();
						
						sb.append(dimAlias);
						sb.append('=');
						sb.append(Integer.toString(position));
						
						++added;
		
					}
				}
			}
		}
		
		sb.append('}');
		
		return sb.toString();
	}

	
	/**
	 * Parses the string with a fresh TupleParser, then writes the labels through their toString
	 * rather than TupleUtil.formatLabel. Entries whose dimension is sameAs excludeLabel, or whose
	 * member is null, are left out.
	 */
	public static String formatExcluding(String tupleStr,Label excludeLabel)
	{
		if (tupleStr == null)
			return null;

		StringBuilder sb = new StringBuilder();
		sb.append('{');
		
		LabelList tuple = parseTuple(new TupleParser(),tupleStr);
		
		int count = tuple.size();
		int added = 0;
		
		Map<Label, Integer> positions = new HashMap<Label, Integer>();
		
		for (int i=0; i<count; i++)
		{
			Label dimAlias = tuple.labelAt(i);
			Label memberAlias = tuple.labelFor(i);
			
			if (memberAlias != null && ! dimAlias.sameAs(excludeLabel))
			{						
				if (added>0)
				{
					sb.append(", ");						
				}
				
				sb.append(dimAlias);
				sb.append('=');
				sb.append(memberAlias);
				
				++added;
			}
			
		}
		
		sb.append('}');
		
		return sb.toString();
	}		
	
	/**
	 * Reverses formatValues: each member text is read as an integer position and replaced by the
	 * label of the member at that position in the resolved dimension.
	 */
	public static LabelList parseValues(String tupleStr, DimensionResolver dimResolver)
	{
		if (tupleStr == null)
		{
			return null;
		}
		
		try
		{
			LabelList tuple = parseTuple(new TupleParser(),tupleStr);
			
			int count = tuple.size();
			
			Map<Label, Label> aliasMap = new HashMap<Label, Label>();
			
			for (int i=0; i<count; i++)
			{
				Label dimAlias = tuple.labelAt(i);
				Label memberAlias = tuple.labelFor(i);
				
				if (memberAlias == null)
					continue;
						
				// Any failure for one entry skips just that entry; this covers a non-numeric
				// member, an unresolved dimension or an out-of-range position.
				try
				{
					int position = Integer.parseInt(tuple.labelFor(i).toString());
					
					Label memberLabel = dimResolver.resolve(dimAlias).memberAt(position).label();
					aliasMap.put(dimAlias, memberLabel);
				}
				catch (Exception e)
				{
					continue;
				}
			}
			
			return fromMap(aliasMap);
		}
		catch (Exception e)
		{
			// A failure outside the per-entry handling, for example in parsing, prints the trace
			// and falls through to EMPTY instead of throwing.
			e.printStackTrace();
		}
		
		return EMPTY;
	}
	
	/**
	 * Used by parseTuple to construct parsed tuples.
	 */
	private static final TupleFactoryContract<LabelList> FACTORY = new TupleFactory();
	
	/**
	 * Fills both arrays from the same entry at each step, so dimension i and member i always
	 * belong together.
	 */
	private SortedTuple(Map<Label, Label> aliasMap)
	{
		int dimCount = aliasMap.size();
		
		dimensionLabels = new Label[dimCount];		
		memberLabels = new Label[dimCount];
		
		int i=0;
		
		for (Map.Entry<Label,Label> entry: aliasMap.entrySet())
		{
			dimensionLabels[i] = entry.getKey();
			memberLabels[i++] = entry.getValue();			
		}
		
		validate(dimCount, dimensionLabels, memberLabels);
	}

	/**
	 * Keeps the given arrays without copying them; empty input skips validate.
	 */
	static SortedTuple createChecked(Label[] dimAliases, Label[] memberAliases)
    {
		if(ArrayUtil.isEmpty(dimAliases))
			return new SortedTuple(dimAliases, memberAliases);
		
		validate(dimAliases.length, dimAliases, memberAliases);
		
		return new SortedTuple(dimAliases, memberAliases);
    }	

	private SortedTuple(Label[] dimAliases, Label[] memberAliases)
	{
		dimensionLabels = dimAliases;
		memberLabels = memberAliases;		
	}

	private static void validate(int labelCount, Label[] dimAliases, Object[] memberAliases) 
	{
		ArrayChecks.check(labelCount, dimAliases, memberAliases);
	}
	
	/**
	 * Both labels are required; a one-entry tuple is trivially in dimension order.
	 */
	private SortedTuple(Label dimAlias, Label memberAlias)
	{
		if(dimAlias == null)
		{
			throw new NullPointerException("Must supply dimension label!!");
		}
		
		if (memberAlias == null)
		{
			throw new NullPointerException("Must supply member label!!");
		}
		
		dimensionLabels = new Label[]{dimAlias};
		memberLabels = new Label[]{memberAlias};
	}
	
	/**
	 * Arrays.binarySearch returns the index when the dimension is present, so only the member is
	 * replaced in a copied member array. The dimension array is shared with the new tuple, which
	 * is possible because it is never written to.
	 */
	@Override
	public LabelList withMember(Member newSpecifier)
	{
		Label dimAlias = newSpecifier.getDimension().label();

		int index = Arrays.binarySearch(dimensionLabels, dimAlias);
		
		if(index>=0)
		{
			Label[] newMemberAliases = copyLabels(memberLabels);			
			newMemberAliases[index] = newSpecifier.label();			
			return new SortedTuple(dimensionLabels, newMemberAliases);
		}
	
		// A missing key yields -(insertion point)-1. For dimensions [A, C], adding B gives -2, so
		// insertPoint is 1 and the result is [A, B, C].
		int insertPoint = -(index+1);			
		Label[] newDimAliases = insertAt(dimensionLabels, dimAlias, insertPoint);
		Label[] newMemberAliases = insertAt(memberLabels, newSpecifier.label(), insertPoint);		
		
		return new SortedTuple(newDimAliases, newMemberAliases);	
	}


	/**
	 * Copies the prefix before insertPoint, places newItem, then shifts the rest up by one. For
	 * example, [a, c] with b at 1 becomes [a, b, c], and insertPoint equal to the old length
	 * appends.
	 */
	private static Label[] insertAt(Label[] oldArray, Label newItem, int insertPoint)
	{
		int oldCount = oldArray.length;
		int newCount = oldArray.length+1;
		
		Label[] newArray = new Label[newCount];
		
		if(insertPoint>0)
		{
			System.arraycopy(oldArray, 0, newArray, 0, insertPoint);
		}
		
		newArray[insertPoint] = newItem;
		
		if(insertPoint<oldCount)
			System.arraycopy(oldArray, insertPoint, newArray, insertPoint+1, oldCount-insertPoint);
		
		return newArray;
	}
	
	// Merges both sorted label arrays; for a shared dimension the other tuple's member wins.
	@Override
	public LabelList union(LabelList other)
	{
		// If either side is empty, the other tuple is returned itself rather than copied.
		int otherCount = other.size();
		
		if (otherCount == 0)
		{
			return this;
		}
		
		int thisCount = size();		

		if (thisCount == 0)
		{
			return other;
		}
		
		// Sized for the case with no shared dimension; the arrays are trimmed to target
		// afterwards.
		int maxCount = thisCount + otherCount;
		Label[] newDimensions = new Label[maxCount];
		Label[] newMembers = new Label[maxCount];
		
		int me = 0, them = 0, target = 0;
		
		while (me<thisCount || them <otherCount )
		{
			Label d1 = null, d2 = null;
			
			int check;
			
			// Once one side is exhausted, check is forced so that the remaining entries of the
			// other side are copied in order.
			if (them == otherCount)
			{
				check = -1;
				d1 = dimensionLabels[me];
			}
			else if (me == thisCount)
			{
				check = 1;
				d2 = other.labelAt(them);
			}
			else
			{
				d1 = dimensionLabels[me];
				d2 = other.labelAt(them);
				check = d1.compareTo(d2);
			}
		
			if (check<0)
			{
				newDimensions[target] = d1;
				newMembers[target] = memberLabels[me];
				
				++me;
			}
			else if (check==0)
			{
				newDimensions[target] = d2;
				newMembers[target] = other.labelFor(them);
				
				++me;
				++them;
			}
			else
			{
				newDimensions[target] = d2;
				newMembers[target] = other.labelFor(them);
				
				++them;
			}
			
			++target;		
		}
		
		Label[] finalDimensions = new Label[target];
		Label[] finalMembers = new Label[target];		
		
		System.arraycopy(newDimensions, 0, finalDimensions, 0, target);
		System.arraycopy(newMembers, 0, finalMembers, 0, target);
						
		return new SortedTuple(finalDimensions, finalMembers);		
	}


	/**
	 * Any LabelList can compare equal, but because the other object's hashCode is checked first,
	 * another implementation must hash the same way to ever match. Dimensions must match position
	 * by position using sameAs, and members are compared with ArrayUtil.differs.
	 */
	@Override
	public final boolean equals(Object tup)
	{
		if(tup==null)
			return false;
		
		if(tup==this)
			return true;
		
		if(!(	tup instanceof LabelList))
			return false;
		
		if(tup.hashCode()!=hashCode())
			return false;
		
		LabelList other = (LabelList)tup;
		
		final int count = size();
		
		if(other.size()!=count)
			return false;
		
		for(int i=0; i<count; i++)
		{
			Label dimLabel = labelAt(i);
			Label otherLabel = other.labelAt(i);
			
			if(!(dimLabel.sameAs(otherLabel)))
			{
				return false;
			}	
			
			if(ArrayUtil.differs(labelFor(i), other.labelFor(i)))
					return false;
		}
		
		return true;
	}

	@Override
	public final int hashCode()
	{	
		// Integer.MAX_VALUE means not yet computed; a tuple whose real hash is exactly that value
		// is recomputed on each call.
		if(cachedHash!=Integer.MAX_VALUE)
			return cachedHash;
		
		cachedHash = 29*Arrays.hashCode(dimensionLabels)+
				Arrays.hashCode(memberLabels);
		
		return cachedHash;
	}
	
	private int cachedHash = Integer.MAX_VALUE;

	@Override
	public int size()
	{
		return dimensionLabels.length;
	}

	@Override
	public Label labelAt(int index)
	{
		return dimensionLabels[index];
	}
	
	@Override
	public Label labelFor(int index)
	{
		return memberLabels[index];
	}
	
	@Override
	public Set<Label> getLabels()
	{
		// Returns a new set of the dimension labels only; their order is not kept.
		HashSet<Label> labels = new HashSet(size());
		Collections.addAll(labels, dimensionLabels);
		return labels;
	}
	
	@Override
	public boolean containsLabel(Label label)
	{
		// Correct only while dimensionLabels stays sorted.
		return Arrays.binarySearch(dimensionLabels, label)>=0;
	}

	@Override
	public boolean containsAll(Collection<Label> labels)
	{
		for (Label dimAlias: labels)
		{
			if(!containsLabel(dimAlias))
				return false;
		}
		
		return true;
	}

	/**
	 * True only when every entry of others appears here with a sameAs member, that is, when others
	 * is contained in this tuple; a larger others cannot be contained, hence the early false.
	 */
	@Override
	public boolean overlaps(LabelList others)
	{
		if(size()<others.size())
			return false;
		
		int count = others.size();
		
		for(int i=0; i<count; i++)
		{
			Label dimAlias = others.labelAt(i);
			int myDimIndex = Arrays.binarySearch(dimensionLabels, dimAlias);
			
			if(myDimIndex<0)
				return false;
			
			if(!others.labelFor(i).sameAs(labelFor(myDimIndex)))
				return false;
		}
		
		return true;
	}

	@Override
	public LabelList without(Collection<Label> dimAliases)
	{
		Map<Label, Label> newAliases = new HashMap<Label, Label>(getAliasMap());
		
		newAliases.keySet().retainAll(dimAliases);
		
		return fromMap(newAliases);
	}		
	

	@Override
	public LabelList with(Label replacement)
	{
		Map<Label, Label> newAliases = new HashMap<Label, Label>(getAliasMap());
		
		newAliases.remove(replacement);
		
		return fromMap(newAliases);
	}

	@Override
	public Label resolveAlias(Label dimAlias)
	{
		// Returns null both when the dimension is absent and when its stored member is null.
		int index = Arrays.binarySearch(dimensionLabels, dimAlias);
		
		if(index<0)
			return null;
		
		return  memberLabels[index];
	}


	/**
	 * For an absent label the negative result encodes the insertion point, as described for
	 * withMember.
	 */
	@Override
	public int indexOf(Label alias)
	{
		return Arrays.binarySearch(dimensionLabels, alias);
	}


	@Override
	public String toString()
	{
		return formatTuple(this);
	}

	/**
	 * Builds a new HashMap on each call, so callers such as withMemberLabel may modify it freely.
	 */
	@Override
	public Map<Label, Label> getAliasMap()
	{
		int count = size();
		
		Map<Label, Label> aliasMap = new HashMap<Label, Label>(count);
		
		for(int i=0; i<count; i++)
		{
			aliasMap.put(dimensionLabels[i], memberLabels[i]);
		}
		
		return aliasMap;
	}
	
	private Label[] dimensionLabels;
	private Label[] memberLabels;


	public static MemberMap toSchema(LabelList tuple)
	{
		// Every entry of toRefMap is a CachedSelectionResolver, which also selects.
		return DimensionSpec.of((Map) MapUtil.toMap(toRefMap(tuple)));
	}
	
	
	/**
	 * Each dimension maps to a CachedSelectionResolver that holds its member label; the returned
	 * map cannot be modified.
	 */
	public static Map<Label, MemberSetFactory> toRefMap(LabelList tuple)
	{
		int count = tuple.size();
		
		Map<Label, MemberSetFactory> response = new HashMap<Label, MemberSetFactory>(count);
		
		for(int i=0; i<count; i++)
		{
			Label dimLabel = tuple.labelAt(i);
			
			response.put(dimLabel, new CachedSelectionResolver(dimLabel, tuple.labelFor(i)));
		}
		
		return Collections.unmodifiableMap(response);
    }
	
	
	
	/**
	 * Returns the tuple with the member of the given dimension set, or removed when the member is null.
	 */
	public static LabelList withMemberLabel(
    		LabelList tuple,     		
    		Label dim, 
    		Label member)
	{
		

		// A null tuple is treated as EMPTY, so setting a member on it yields a one-entry tuple.
		if(tuple == null)
		{
			tuple = EMPTY;
		}
		
		// If the member is unchanged, including when it is null and the dimension is absent, the
		// same instance is returned.
		if(ArrayUtil.isEqual(tuple.resolveAlias(dim), member))
			return tuple;
		
		if(member==null)
		{
			Map<Label, Label> memberMap = new HashMap<>(tuple.getAliasMap());
			memberMap.remove(dim);		
			return fromMap(memberMap);
		}
		
		// union places the dimension in sorted position, and because the other tuple's member
		// wins, an existing member for dim is replaced.
		return tuple.union(single(dim, member));
	}



}
