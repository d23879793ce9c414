/*
 * A two-value direction enumeration that follows the same pattern as PrimitiveType: codes 1 and 2
 * are bound to instances created once. Values are looked up by code, or by description with a
 * numeric-string fallback, and visitors are dispatched reflectively to visitOfUpDown.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Enumeration of the directions Up and Down.
 * See the description for PrimitiveType.
 */
public final class UpDown extends AbstractEnumeration
                                  implements PrimitiveEnumeration
{
  public final static String typeName = "UpDown";

  /**
   * Descriptions double as names, comments and map keys, and must be initialized before the
   * constants that read them.
   */
  private static final String[] _menu = { "Up", "Down" };
  public static String[] getMenu() { return _menu; }
  public static String[] getDescriptions() { return _menu; }

  public static final int UpInt = 1;
  public static final UpDown Up  = new UpDown( _menu[0], UpInt, _menu[0]);

  public static final int DownInt = 2;
  public static final UpDown Down  = new UpDown( _menu[1], DownInt, _menu[1]);

	/**
	 * Filled in the static block below, which must follow both constants so it stores no nulls.
	 */
	private static final HashMap hashMap = new HashMap(_menu.length);
  static
  {
    hashMap.put(_menu[0], Up);
    hashMap.put(_menu[1], Down);
  }

	private  static final UpDown[] instances =
  {
    Up, Down
  };

	public static UpDown[] getInstances() { return instances; }

	private UpDown( String name, int index, String comment)
	{ super( name, index, comment, 2, PrimitiveType.Enumeration); }

	public PrimitiveEnumeration instanceOf(int enumvalue) { return valueOf(enumvalue); }

	public PrimitiveEnumeration instanceOf(String string) { return valueOf( string); }

	/**
	 * 1 gives Up, 2 gives Down, and anything else gives null.
	 */
	public static UpDown valueOf(int enumvalue)
	{
		switch(enumvalue)
		{
			case UpInt : return Up;
			case DownInt : return Down;
			default: return null;
		}

	}

	/**
	 * "Down" and "2" both give Down, while "3" gives null.
	 */
	public static UpDown valueOf(String string)
	{
		Object enumobject = hashMap.get(string);
		if((enumobject == null) && StringUtility.isInteger(string))
			return valueOf( Integer.parseInt(string));
		return( (UpDown) enumobject);
	}

	public Iterator iterator() { return new ArrayIterator(instances); }

  public boolean equals(Object o) { return this == o; }

  public int hashCode() { return toString().hashCode(); }

	public String getTypeName() { return typeName; }

  /**
   * Looks up a public visitOfUpDown(UpDown) on the visitor and invokes it. A missing method yields
   * false, and other failures go to Assert.fail.
   */
  protected boolean acceptVisit(Visitor visitor, boolean decend)
  {
    Assert.assertTrue(visitor.isTypeVisitor());
    try
    {
      Method method = visitor.getClass().getMethod
                           ("visitOfUpDown",
                            new Class[] { com.zensatec.runtime.primitives.UpDown.class});
      // This next call triggers the visit to proceed further down the tree.
      method.invoke(visitor, new Object[] { this });
    }
    catch (NoSuchMethodException nsme)
    { decend = false; }
    catch (Exception ex)
    {
      Assert.fail("Internal Error");
    }
    return decend;
  }

	/**
   * Returns the UpDown associated with the input description.
   */
	public UpDown valueOfDescription( String description)
  { return valueOf( description);  }

}
