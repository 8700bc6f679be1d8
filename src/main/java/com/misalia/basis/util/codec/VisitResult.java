package com.misalia.basis.util.codec;

/**
 * Strategy when processing a data representation hierarchy with a tree walker.
 */
public enum VisitResult {
   /** Visit the children and continue with the siblings */
   CONTINUE(true, true),
   /** Visit the children but skip the remaining siblings */
   COMPLETE(true, false),
   /** Skip the children and continue with the siblings */
   CANCEL_CHILDREN(false, true),
   /** Skip the children and the remaining siblings */
   CANCEL_REST(false, false),
   ;
   
   /**
    * Whether or not the actual walker should continue to traverse the children of the currently
    * visited node.
    */
   public final boolean visitChildren;
   
   /**
    * Whether or not the actual walker should continue to traverse the siblings of the currently
    * visited node or go back to a higher level.
    */
   public final boolean continueSiblings;
   
   /**
    * Each constant is one combination of the two flags, and all four combinations exist. A walker
    * can therefore read the flags instead of switching on the constant.
    */
   private VisitResult(boolean visitChildren, boolean continueSiblings) {
      this.visitChildren = visitChildren;
      this.continueSiblings = continueSiblings;
   }
}
