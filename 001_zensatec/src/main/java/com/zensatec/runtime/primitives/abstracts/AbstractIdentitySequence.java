/*
 * A sequence whose number is assigned directly through setIdentity rather than drawn from a
 * persistence manager sequence. It starts as a NAN placeholder, a given number or a NAN-prefixed
 * string, and visiting calls the visitor's primitive-sequence hook before the identity-specific
 * one.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.IdentitySequence;
import com.zensatec.runtime.things.TypeVisitor;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;

import javax.jdo.PersistenceManager;

/**
 * AbstractIdentitySequence.
 * <br>An IdentitySequence for Long number sequences. 
 *
 */
public abstract class AbstractIdentitySequence extends AbstractPrimitiveSequence implements IdentitySequence
{

	protected AbstractIdentitySequence(long number)
	{
		super(number, 19);
	}

	protected AbstractIdentitySequence()
	{
		super();
	}

	protected AbstractIdentitySequence(String nan)
	{
		super(nan);
	}

	/**
	 * Left empty so that persisting never replaces the number from a named sequence, unlike the
	 * parent's setSequence.
	 */
	public void setSequence(PersistenceManager pm)
	{
	}

	public void setIdentity(long number)
	{
		// Only the first assignment after a NAN construction takes effect; clearing nan turns
		// later calls into no-ops.
		if (isNan()) {
			this.number = number;
			nan         = null;
		}
	}

	public String getTypeName()
	{
		return "IdentitySequence";
	}

	public boolean acceptVisit(Visitor visitor, boolean decend)
	{
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
			// A false result from visitOfPrimitiveSequence suppresses the reflective identity
			// visit and is returned.
			decend &= ((TypeVisitor)visitor).visitOfPrimitiveSequence(this);
			if (decend) {
				Method method = visitor.getClass().getMethod("visitOfIdentitySequence", new Class[]
				{IdentitySequence.class});
				method.invoke(visitor, new Object[]
				{this});
			}
		}
		catch (NoSuchMethodException nsme) {
			return false;
		}
		catch (IllegalAccessException iae) {
			System.err.println("Visitor class access error. Vistor "
					+ visitor.getClass().toString()+" may be nested or non-public!");
			Assert.fail("IllegalAccessException: "+iae.getMessage());
		}
		catch (Exception ex) {
			String message = "Internal Error: ";
			if (ex != null) {
				message += ex.getMessage();
			}
			Assert.fail(message);
		}
		return decend;
	}
}
