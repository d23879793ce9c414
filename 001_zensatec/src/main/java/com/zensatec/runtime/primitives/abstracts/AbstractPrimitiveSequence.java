package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.pm.PersistenceManagerPlus;
import com.zensatec.runtime.primitives.PrimitiveSequence;
import com.zensatec.runtime.util.RandomSingleton;

import javax.jdo.PersistenceManager;

/**
 * AbstractPrimitiveSequence - <br>A PrimitiveNumber for Long number sequences.
 */

public abstract class AbstractPrimitiveSequence extends AbstractPrimitiveNumber implements PrimitiveSequence
{

	/* nan is the Not A Number flag used to defer assignment of a sequence number
	 * until the instance is persisted for the first time.
	 */
	protected String nan = null;

	public AbstractPrimitiveSequence(long num, int precision)
	{
		super(num, precision);
	}

	public AbstractPrimitiveSequence(long num)
	{
		super(num, 19);
	}

	public AbstractPrimitiveSequence(int num)
	{
		super(num, 19);
	}


	/**
	 * Default constructor.
	 * Creates a NAN sequence holding a random placeholder number.
	 */
	public AbstractPrimitiveSequence()
	{
		// The placeholder stays until setSequence replaces it.
		super(RandomSingleton.getInstance().nextLong(10, true), 19);
		nan = "NAN";
	}

	public AbstractPrimitiveSequence(String num)
	{
		// Accepts "NAN" followed by digits, e.g. "NAN42" gives number 42 and sets the NAN flag.
		// Anything else that is not a long throws NumberFormatException.
		super(num.startsWith("NAN") ? Long.parseLong(num.substring(3)) : Long.parseLong(num), 19);
		if (num.startsWith("NAN")) {
			nan = "NAN";
		}
	}

	public boolean isNan()
	{
		return nan != null;
	}

	public int compareTo(Object o)
	{
		AbstractPrimitiveSequence ao = (AbstractPrimitiveSequence)o;
		if (nan != null || ao.nan != null) {
			//must compare on string if one is NAN, as equals does
			return this.toString().compareTo(ao.toString());
		}
		else {
			return super.compareTo(o);
		}
	}

	public String toString()
	{
		if (nan != null) {
			// A NAN value prints quoted with its prefix, e.g. number 42 prints as "NAN42"
			// including the quotes.
			return new StringBuffer(32).append('"').append(nan).append(super.toString()).append('"').toString();
		}
		else {
			return super.toString();
		}
	}

// ----------------------------------------------------------------
// PersistenceCapable Methods
// ----------------------------------------------------------------

	public void setSequence(PersistenceManager pm)
	{
		if (isNan()) {
			// pm must be a PersistenceManagerPlus. The number is drawn once, and the cleared flag
			// then makes later calls do nothing.
			PersistenceManagerPlus pmplus = (PersistenceManagerPlus)pm;
			number = pmplus.getSequence(getSequenceName()).nextValue();
			nan = null;
		}
	}

	public String getSequenceName()
	{
		return getTypeName();
	}

	public boolean equals(Object object)
	{
		if (this == object) {
			return true;
		}
		if (!(object instanceof AbstractPrimitiveSequence)) {
			return false;
		}
		AbstractPrimitiveSequence as = (AbstractPrimitiveSequence)object;
		if (this.nan != null) {
			//must match on string if one is NAN to cover identity sequences
			return this.toString().equals(as.toString());
		}
		return super.equals(object);
	}

	public int hashCode()
	{
		// Hashes the printed form, so a NAN instance and a plain one with the same number hash
		// differently.
		return this.toString().hashCode();
	}

}
