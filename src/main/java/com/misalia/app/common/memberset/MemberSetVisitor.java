package com.misalia.app.common.memberset;

import com.misalia.basis.util.callback.ArrayCallback;

/**
 * Manipulates an array of member ids. Retrieved from a {@link MemberSet}.
 */
public interface MemberSetVisitor {
	
	/**
	 * Invoke the callback for each member in source
	 */
	void visit(MemberIds source, ArrayCallback<int[]> callback);
	
	/**
	 * Invoke the callback for each member in source
	 */
	void visit(int[] source, ArrayCallback<int[]> callback);
	
	/**
	 * Invoke the callback for all members
	 */
	void visitAll(ArrayCallback<int[]> callback);
}
