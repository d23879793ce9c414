/*
 * Concrete IdentitySequence whose constructors pass a long, a string or nothing to
 * AbstractIdentitySequence, and whose type name is fixed as IdentitySequence.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractIdentitySequence;

public class IdentitySequenceImpl 
	extends AbstractIdentitySequence 
{
  private static final long serialVersionUID = 400L;
 
	protected IdentitySequenceImpl(long value)
	{ super(value);
	}
	
	protected IdentitySequenceImpl(String nanString)
	{ super(nanString);
	}

	protected IdentitySequenceImpl() {}

	public String getTypeName() { return "IdentitySequence"; }
}
