/*
 * Holds a fixed pair of member descriptors. EntityDescriptor.forClass builds one only when a
 * Monitored member exists, and the reference member may then be null.
 */
package com.misalia.basis.validation;

/**
 * @threadsafety Unconditionally safe
 *
 */
class MemberPair {

  private final MemberDescriptor referenceMember;
  private final MemberDescriptor aliasMember;

  MemberPair(MemberDescriptor rmd, MemberDescriptor amd) {
    super();
    referenceMember = rmd;
    aliasMember = amd;
  }

  /**
 * @return the referenceMember
 */
public MemberDescriptor getReferenceMember() {
	return referenceMember;
}

  /**
 * @return the aliasMember
 */
public MemberDescriptor getAliasMember() {
	return aliasMember;
}

  }
