/*
 * Adapts SortedTuple to TupleFactoryContract so the tuple parser can build LabelList results; both
 * methods go through SortedTuple.createChecked, which keeps the given arrays without copying them.
 */
package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.tuple.TupleFactoryContract;

class TupleFactory implements TupleFactoryContract<LabelList>
{

	@Override
	public LabelList create(Label[] dimAliases,
			Label[] memberAliases)
	{
		return SortedTuple.createChecked(dimAliases, memberAliases); 
	}


	@Override
	public Object createObject(Label[] dimAliases,
			Label[] memberAliases)
	{
		return create(dimAliases, memberAliases);
	}

}
