/*
 * Concrete HistoryKey that keeps its long in AbstractPrimitiveNumber and hands type visitors to
 * their visitOfHistoryKey method by reflection.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractPrimitiveNumber;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;

public class HistoryKeyImpl 
	extends AbstractPrimitiveNumber 
	implements HistoryKey 
{
  private static final long serialVersionUID = 400L;
 
	protected HistoryKeyImpl(long value)
	{ super(value, 19);
	}

	public String getTypeName()
	{ return "HistoryKey";
	}
	
	/**
	 * Returns false when the visitor has no public visitOfHistoryKey(HistoryKey), and true after a
	 * successful call whatever decend is; any other reflective failure goes to Assert.fail.
	 */
	public boolean acceptVisit(Visitor visitor, boolean decend)
	{ Assert.assertTrue(visitor.isTypeVisitor());
		try
		{ Method method = visitor.getClass().getMethod("visitOfHistoryKey", HistoryKey.class);
			method.invoke(visitor, this);
		}
		catch(NoSuchMethodException e) { return false; }
		catch(Exception e) { Assert.fail("Internal Error"); }
		return true;
	}
}
