/*
 * Defines a closed set of three severity levels, Error, Info and Warning, as singleton objects
 * numbered 1, 2 and 3, each paired with a constant of a nested Java enum. Lookup goes by number
 * through a switch, or by name through a map filled in a static block, and the name lookup also
 * accepts a number written as a string. The constructor is private and only three instances exist,
 * so identity is equality. A visitor reaches this type through a reflective call to its
 * visitOfExceptionLevel method.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums;

import com.zensatec.runtime.primitives.PrimitiveEnumeration;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Enumeration of the severity of a CloudCompilerException.
 * See the description for PrimitiveType.
 */
public final class ExceptionLevel extends AbstractEnumeration
                                  implements PrimitiveEnumeration
{
  public final static String typeName = "ExceptionLevel";

  public enum ExceptionLevelEnum { Error, Info, Warning }

  /**
   * The menu strings serve as the names, the comments and the descriptions, so renaming an entry
   * changes all three as well as the strings the name lookup accepts.
   */
  private static final String[] _menu = { "Error", "Info", "Warning" };
  public static String[] getMenu() { return _menu; }
  public static String[] getDescriptions() { return _menu; }

  public static final int ErrorInt = 1;
  public static final ExceptionLevel Error_instance  = new ExceptionLevel( _menu[0], ErrorInt, _menu[0], ExceptionLevelEnum.Error);

  public static final int InfoInt = 2;
  public static final ExceptionLevel Info_instance  = new ExceptionLevel( _menu[1], InfoInt, _menu[1], ExceptionLevelEnum.Info);

  public static final int WarningInt = 3;
  public static final ExceptionLevel Warning_instance  = new ExceptionLevel( _menu[2], WarningInt, _menu[2], ExceptionLevelEnum.Warning);

	/**
	 * Static initializers run in text order, so the map, its filling block and the instances array
	 * must come after the instance constants or they would hold nulls.
	 */
	private static final HashMap hashMap = new HashMap(_menu.length);
  static
  {
    hashMap.put(_menu[0], Error_instance);
    hashMap.put(_menu[1], Info_instance);
    hashMap.put(_menu[2], Warning_instance);
  }

	private  static final ExceptionLevel[] instances =
  {
    Error_instance, Info_instance, Warning_instance
  };

	public static ExceptionLevel[] getInstances() { return instances; }

  private final ExceptionLevelEnum enumeration;

	private ExceptionLevel( String name, int index, String comment, ExceptionLevelEnum enumeration)
	{ super( name, index, comment, 7, PrimitiveType.Enumeration); this.enumeration = enumeration; }

  public ExceptionLevelEnum getEnumeration() { return enumeration; }

	public PrimitiveEnumeration instanceOf(int enumvalue) { return valueOf(enumvalue); }

	public PrimitiveEnumeration instanceOf(String string) { return valueOf( string); }

	public static ExceptionLevel valueOf(int enumvalue)
	{
		switch(enumvalue)
		{
			case ErrorInt : return Error_instance;
			case InfoInt : return Info_instance;
			case WarningInt : return Warning_instance;
			// Numbers outside 1 to 3, 0 included, give null rather than an exception.
			default: return null;
		}

	}

	/**
	 * The name is tried first and then the number: "Warning" and "3" both give Warning_instance,
	 * while "warning" and "4" give null, since the map lookup is case-sensitive.
	 */
	public static ExceptionLevel valueOf(String string)
	{
		Object enumobject = hashMap.get(string);
		if((enumobject == null) && StringUtility.isInteger(string))
			return valueOf( Integer.parseInt(string));
		return( (ExceptionLevel) enumobject);
	}

	public Iterator iterator() { return new ArrayIterator(instances); }

  public boolean equals(Object o) { return this == o; }

  public int hashCode() { return toString().hashCode(); }

	public String getTypeName() { return typeName; }

  protected boolean acceptVisit(Visitor visitor, boolean decend)
  {
    Assert.assertTrue(visitor.isTypeVisitor());
    // A visitor without visitOfExceptionLevel stops the descent by returning false; any other
    // failure, including an exception thrown inside the visit method, ends in Assert.fail.
    try
    {
      Method method = visitor.getClass().getMethod
                           ("visitOfExceptionLevel",
                            new Class[] { ExceptionLevel.class});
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

}
