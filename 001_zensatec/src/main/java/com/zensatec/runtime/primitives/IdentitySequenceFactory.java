/*
 * Creates IdentitySequence values from integral primitives, their boxed forms, a string, or no
 * argument. Numeric paths end in valueOf(long), which returns the shared Zero for 0 and a new
 * IdentitySequenceImpl otherwise; a null boxed or string input gives null.
 */
package com.zensatec.runtime.primitives;

 public class IdentitySequenceFactory
{
  public static final IdentitySequence Zero = new IdentitySequenceImpl(0);

	public static IdentitySequence valueOf(byte value)
	{ return IdentitySequenceFactory.valueOf((long)value);
	}

	static public IdentitySequence valueOf(Byte value)
	{
		if(value == null) return null;
		return IdentitySequenceFactory.valueOf(value.longValue());
	}

	public static IdentitySequence valueOf(short value)
	{ return IdentitySequenceFactory.valueOf((long)value);
	}

	static public IdentitySequence valueOf(Short value)
	{
		if(value == null) return null;
		return IdentitySequenceFactory.valueOf(value.longValue());
	}

	public static IdentitySequence valueOf(int value)
	{ return IdentitySequenceFactory.valueOf((long)value);
	}

	static public IdentitySequence valueOf(Integer value)
	{
		if(value == null) return null;
		return IdentitySequenceFactory.valueOf(value.longValue());
	}

	public static IdentitySequence valueOf(java.lang.Long value)
	{
		if(value == null) return null;
		return IdentitySequenceFactory.valueOf(value.longValue());
	}

	public static IdentitySequence valueOf(long value)
	{
    if(value == 0) { return Zero; }
		return new IdentitySequenceImpl(value);
	}

	/**
	 * Always a fresh instance, never Zero, with its value left to the no-argument constructor of
	 * AbstractIdentitySequence.
	 */
	public static IdentitySequence instanceOf()
	{ return new IdentitySequenceImpl();
	}

	/**
	 * Bypasses valueOf(long): the text goes straight to the String constructor, so "0" yields a
	 * new instance rather than Zero.
	 */
	static public IdentitySequence valueOf(String value)
	{
		if(value == null) return null;
		return new IdentitySequenceImpl(value);
	}
}
