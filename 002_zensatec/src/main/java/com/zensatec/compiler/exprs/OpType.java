/*
 * Defines the fixed set of expression operators as singleton enumeration objects, each pairing a
 * numeric code with a description string taken from the _menu table. Static initialization runs in
 * text order: _menu first, then every constant, then the static block that fills a
 * description-keyed hashMap and the instances array in menu order. valueOf(int) resolves codes
 * through a switch, valueOf(String) through the hashMap with a numeric fallback, and the instance
 * methods instanceOf and valueOfDescription delegate to them. Codes and menu positions are
 * separate orderings, so neither can be used to index the other.
 */
package com.zensatec.compiler.exprs;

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
 * The class is final and its constructor private, so the public static constants below are its
 * only instances.
 */
public final class OpType extends AbstractEnumeration implements PrimitiveEnumeration
{
  public static final String	typeName  = "OpType";

  /**
   * Descriptions for each enumeration element, in menu order.
   */
  private static final String[] _menu = { "+", "-", "*", "**", "/", "<<",
                                          ">>>", ">>", "%", "|", "^", "&",
                                          "&&", "||", "==", "!=", "<", ">",
                                          "<=", ">=", "=", "AND", "OR", "NOT",
                                          "||", "IS", "LIKE", "BETWEEN", "IN",
                                          "=>", "Min", "Max", "Concat" };

  /**
   * getMenu and getDescriptions return the same _menu array object, so menu labels and
   * descriptions cannot differ; its order matches getInstances().
   */
  public static String[] getMenu()
  {
    return _menu;
  }

  public static String[] getDescriptions()
  {
    return _menu;
  }

  /**
   * Each operator pairs an Int code with a constant built from one _menu slot, used as both name
   * and description; only Add, Subtract, Multiply and Xor index the slot by their code, and the
   * rest use a literal slot number.
   */
  public static final int		AddInt	     = 0;

  public static final OpType	Add	         = new OpType(
	                                               OpType._menu[AddInt],
	                                               OpType.AddInt,
	                                               OpType._menu[AddInt]);

  public static final int		SubtractInt	 = 1;

  public static final OpType	Subtract	 = new OpType(
	                                               OpType._menu[SubtractInt],
	                                               OpType.SubtractInt,
	                                               OpType._menu[SubtractInt]);

  public static final int		MultiplyInt	 = 2;

  public static final OpType	Multiply	 = new OpType(
	                                               OpType._menu[MultiplyInt],
	                                               OpType.MultiplyInt,
	                                               OpType._menu[MultiplyInt]);

  /**
   * PowInt is 23 but Pow reads slot 3 ("**"), so valueOf(23) and valueOf("**") both return Pow.
   */
  public static final int		PowInt	     = 23;

  public static final OpType	Pow	         = new OpType(
	                                               OpType._menu[3],
	                                               OpType.PowInt,
	                                               OpType._menu[3]);

  /**
   * Codes 3 through 8 each sit one below their slot: DivideInt 3 reads slot 4, ModuloInt 7 reads
   * slot 8 and OrInt 8 reads slot 9.
   */
  public static final int		DivideInt	 = 3;

  public static final OpType	Divide	     = new OpType(
	                                               OpType._menu[4],
	                                               OpType.DivideInt,
	                                               OpType._menu[4]);

  public static final int		ShiftLeftInt	= 4;

  public static final OpType	ShiftLeft	= new OpType(
	                                              OpType._menu[5],
	                                              OpType.ShiftLeftInt,
	                                              OpType._menu[5]);

  public static final int		ShiftRightSignedInt	= 5;

  public static final OpType	ShiftRightSigned	= new OpType(
	                                                      OpType._menu[6],
	                                                      OpType.ShiftRightSignedInt,
	                                                      OpType._menu[6]);

  public static final int		ShiftRightInt	   = 6;

  public static final OpType	ShiftRight	       = new OpType(
	                                                     OpType._menu[7],
	                                                     OpType.ShiftRightInt,
	                                                     OpType._menu[7]);

  public static final int		ModuloInt	      = 7;

  public static final OpType	Modulo	        = new OpType(
	                                                    OpType._menu[8],
	                                                    OpType.ModuloInt,
	                                                    OpType._menu[8]);

  public static final int		OrInt	          = 8;

  public static final OpType	Or	            = new OpType(
	                                                    OpType._menu[9],
	                                                    OpType.OrInt,
	                                                    OpType._menu[9]);

  public static final int		XorInt	        = 10;

  public static final OpType	Xor	            = new OpType(
	                                                    OpType._menu[XorInt],
	                                                    OpType.XorInt,
	                                                    OpType._menu[XorInt]);

  /**
   * AndInt is 9 and XorInt is 10, yet And reads slot 11 ("&") after Xor's slot 10, so codes and
   * slots cross here.
   */
  public static final int		AndInt	        = 9;

  public static final OpType	And	            = new OpType(
	                                                    OpType._menu[11],
	                                                    OpType.AndInt,
	                                                    OpType._menu[11]);

  public static final int		BooleanAndInt	  = 11;

  public static final OpType	BooleanAnd	    = new OpType(
	                                                    OpType._menu[12],
	                                                    OpType.BooleanAndInt,
	                                                    OpType._menu[12]);

  public static final int		BooleanOrInt	   = 12;

  public static final OpType	BooleanOr	       = new OpType(
	                                                     OpType._menu[13],
	                                                     OpType.BooleanOrInt,
	                                                     OpType._menu[13]);

  public static final int		EqualsInt	      = 13;

  public static final OpType	Equals	        = new OpType(
	                                                    OpType._menu[14],
	                                                    OpType.EqualsInt,
	                                                    OpType._menu[14]);

  /**
   * NotEqualInt is 19 although its slot is 15; no operator uses code 16, so valueOf(16) returns
   * null.
   */
  public static final int		NotEqualInt	    = 19;

  public static final OpType	NotEqual	      = new OpType(
	                                                    OpType._menu[15],
	                                                    OpType.NotEqualInt,
	                                                    OpType._menu[15]);

  public static final int		LessThanInt	     = 14;

  public static final OpType	LessThan	      = new OpType(
	                                                    OpType._menu[16],
	                                                    OpType.LessThanInt,
	                                                    OpType._menu[16]);

  public static final int		GreaterThanInt	 = 15;

  public static final OpType	GreaterThan	    = new OpType(
	                                                    OpType._menu[17],
	                                                    OpType.GreaterThanInt,
	                                                    OpType._menu[17]);

  public static final int		LessThanOrEqualInt	= 17;

  public static final OpType	LessThanOrEqual	  = new OpType(
	                                                    OpType._menu[18],
	                                                    OpType.LessThanOrEqualInt,
	                                                    OpType._menu[18]);

  public static final int		GreaterThanOrEqualInt	= 18;

  public static final OpType	GreaterThanOrEqual	   = new OpType(
	                                                        OpType._menu[19],
	                                                        OpType.GreaterThanOrEqualInt,
	                                                        OpType._menu[19]);

  /**
   * SqlEquals is described by "=" and stays distinct from Equals ("=="), so string lookup tells
   * the two apart.
   */
  public static final int		SqlEqualsInt	 = 24;

  public static final OpType	SqlEquals	     = new OpType(
	                                                   OpType._menu[20],
	                                                   OpType.SqlEqualsInt,
	                                                   OpType._menu[20]);

  public static final int		SqlAndInt	     = 25;

  public static final OpType	SqlAnd	         = new OpType(
	                                                   OpType._menu[21],
	                                                   OpType.SqlAndInt,
	                                                   OpType._menu[21]);

  public static final int		SqlOrInt	       = 26;

  public static final OpType	SqlOr	          = new OpType(
	                                                   OpType._menu[22],
	                                                   OpType.SqlOrInt,
	                                                   OpType._menu[22]);

  public static final int		SqlNotInt	      = 27;

  public static final OpType	SqlNot	        = new OpType(
	                                                   OpType._menu[23],
	                                                   OpType.SqlNotInt,
	                                                   OpType._menu[23]);

  /**
   * SqlConcat shares the text "||" with BooleanOr, so lookup by description never yields it; it is
   * reached by its code through valueOf(28), or through valueOf("28") where
   * StringUtility.isInteger accepts that text.
   */
  public static final int		SqlConcatInt	  = 28;

  public static final OpType	SqlConcat	      = new OpType(
	                                                   OpType._menu[24],
	                                                   OpType.SqlConcatInt,
	                                                   OpType._menu[24]);

  public static final int		SqlIsNullInt	  = 29;

  public static final OpType	SqlIsNull	      = new OpType(
	                                                   OpType._menu[25],
	                                                   OpType.SqlIsNullInt,
	                                                   OpType._menu[25]);

  public static final int		SqlLikeInt	     = 30;

  public static final OpType	SqlLike	         = new OpType(
	                                                   OpType._menu[26],
	                                                   OpType.SqlLikeInt,
	                                                   OpType._menu[26]);

  public static final int		SqlBetweenInt	 = 31;

  public static final OpType	SqlBetween	     = new OpType(
	                                                   OpType._menu[27],
	                                                   OpType.SqlBetweenInt,
	                                                   OpType._menu[27]);

  public static final int		SqlInInt	        = 32;

  public static final OpType	SqlIn	            = new OpType(
	                                                   OpType._menu[28],
	                                                   OpType.SqlInInt,
	                                                   OpType._menu[28]);

  public static final int		SqlAssignInt	 = 33;

  public static final OpType	SqlAssign	     = new OpType(
	                                                   OpType._menu[29],
	                                                   OpType.SqlAssignInt,
	                                                   OpType._menu[29]);

  /**
   * Min, Max and Concat take codes 22, 20 and 21, while their slots run 30, 31 and 32.
   */
  public static final int		MinInt	         = 22;

  public static final OpType	Min	             = new OpType(
	                                                   OpType._menu[30],
	                                                   OpType.MinInt,
	                                                   OpType._menu[30]);

  public static final int		MaxInt	         = 20;

  public static final OpType	Max	             = new OpType(
	                                                   OpType._menu[31],
	                                                   OpType.MaxInt,
	                                                   OpType._menu[31]);

  public static final int		ConcatInt	       = 21;

  public static final OpType	Concat	         = new OpType(
	                                                   OpType._menu[32],
	                                                   OpType.ConcatInt,
	                                                   OpType._menu[32]);

  /**
   * instances holds every constant in _menu order, so instances[i] was built from _menu[i];
   * getInstances and iterator expose this array itself.
   */
  private static final OpType[]	instances;

  /**
   * Maps each description string to its constant; the map is raw-typed, so valueOf(String) casts
   * what it returns.
   */
  private static final HashMap	hashMap;

  public static OpType[] getInstances()
  {
    return instances;
  }

  /**
   * The block sits after all constant declarations, so every constant already exists when it runs.
   * It sizes hashMap by _menu.length (33) but ends with 32 keys because "||" is offered twice.
   */
  static
  {
    hashMap = new HashMap(OpType._menu.length);
    hashMap.put(OpType._menu[OpType.AddInt], OpType.Add);
    hashMap.put(OpType._menu[OpType.SubtractInt], OpType.Subtract);
    hashMap.put(OpType._menu[OpType.MultiplyInt], OpType.Multiply);
    hashMap.put(OpType._menu[3], OpType.Pow);
    hashMap.put(OpType._menu[4], OpType.Divide);
    hashMap.put(OpType._menu[5], OpType.ShiftLeft);
    hashMap.put(OpType._menu[6],
	OpType.ShiftRightSigned);
    hashMap.put(OpType._menu[7], OpType.ShiftRight);
    hashMap.put(OpType._menu[8], OpType.Modulo);
    hashMap.put(OpType._menu[9], OpType.Or);
    hashMap.put(OpType._menu[OpType.XorInt], OpType.Xor);
    hashMap.put(OpType._menu[11], OpType.And);
    hashMap.put(OpType._menu[12], OpType.BooleanAnd);
    hashMap.put(OpType._menu[13], OpType.BooleanOr);
    hashMap.put(OpType._menu[14], OpType.Equals);
    hashMap.put(OpType._menu[15], OpType.NotEqual);
    hashMap.put(OpType._menu[16], OpType.LessThan);
    hashMap.put(OpType._menu[17], OpType.GreaterThan);
    hashMap.put(OpType._menu[18], OpType.LessThanOrEqual);
    hashMap.put(OpType._menu[19],
	OpType.GreaterThanOrEqual);
    hashMap.put(OpType._menu[20], OpType.SqlEquals);
    hashMap.put(OpType._menu[21], OpType.SqlAnd);
    hashMap.put(OpType._menu[22], OpType.SqlOr);
    hashMap.put(OpType._menu[23], OpType.SqlNot);
    hashMap.putIfAbsent(OpType._menu[24], OpType.SqlConcat); // "||" stays BooleanOr
    hashMap.put(OpType._menu[25], OpType.SqlIsNull);
    hashMap.put(OpType._menu[26], OpType.SqlLike);
    hashMap.put(OpType._menu[27], OpType.SqlBetween);
    hashMap.put(OpType._menu[28], OpType.SqlIn);
    hashMap.put(OpType._menu[29], OpType.SqlAssign);
    hashMap.put(OpType._menu[30], OpType.Min);
    hashMap.put(OpType._menu[31], OpType.Max);
    hashMap.put(OpType._menu[32], OpType.Concat);
    // All 33 constants appear here once each; adding an operator means extending _menu, this
    // array, the hashMap puts and the switch in valueOf(int) together.
    instances = new OpType[]{OpType.Add,
                             OpType.Subtract,
                             OpType.Multiply,
                             OpType.Pow,
                             OpType.Divide,
                             OpType.ShiftLeft,
                             OpType.ShiftRightSigned,
                             OpType.ShiftRight,
                             OpType.Modulo,
                             OpType.Or,
                             OpType.Xor,
                             OpType.And,
                             OpType.BooleanAnd,
                             OpType.BooleanOr,
                             OpType.Equals,
                             OpType.NotEqual,
                             OpType.LessThan,
                             OpType.GreaterThan,
                             OpType.LessThanOrEqual,
                             OpType.GreaterThanOrEqual,
                             OpType.SqlEquals,
                             OpType.SqlAnd,
                             OpType.SqlOr,
                             OpType.SqlNot,
                             OpType.SqlConcat,
                             OpType.SqlIsNull,
                             OpType.SqlLike,
                             OpType.SqlBetween,
                             OpType.SqlIn,
                             OpType.SqlAssign,
                             OpType.Min,
                             OpType.Max,
                             OpType.Concat,};
  }

  /**
   * Name and description are always the same _menu string, which keeps valueOfDescription in step
   * with the labels; the number is the code that valueOf(int) switches on.
   */
  private OpType(String name, int number, String description)
  {
    super(name, number, description, 2, PrimitiveType.Enumeration);
  }

  /**
   * Lets code holding any PrimitiveEnumeration resolve a code without naming OpType; unknown codes
   * give null, as in valueOf(int).
   */
  public PrimitiveEnumeration instanceOf(int enumvalue)
  {
    return valueOf(enumvalue);
  }

  /**
   * Same as valueOf(String), so it accepts a description or a numeric string.
   */
  public PrimitiveEnumeration instanceOf(String string)
  {
    return valueOf(string);
  }

  /**
   * Maps an operator code back to its constant; the case order differs from declaration order, but
   * each code from 0 to 33 except 16 has exactly one case. For example, valueOf(23) returns Pow
   * and valueOf(3) returns Divide.
   */
  public static OpType valueOf(int enumvalue)
  {
    switch (enumvalue)
    {
      case AddInt:
        return Add;
      case SubtractInt:
        return Subtract;
      case MultiplyInt:
        return Multiply;
      case DivideInt:
        return Divide;
      case ShiftLeftInt:
        return ShiftLeft;
      case ShiftRightSignedInt:
        return ShiftRightSigned;
      case ShiftRightInt:
        return ShiftRight;
      case ModuloInt:
        return Modulo;
      case OrInt:
        return Or;
      case AndInt:
        return And;
      case XorInt:
        return Xor;
      case BooleanAndInt:
        return BooleanAnd;
      case BooleanOrInt:
        return BooleanOr;
      case EqualsInt:
        return Equals;
      case LessThanInt:
        return LessThan;
      case GreaterThanInt:
        return GreaterThan;
      case LessThanOrEqualInt:
        return LessThanOrEqual;
      case GreaterThanOrEqualInt:
        return GreaterThanOrEqual;
      case NotEqualInt:
        return NotEqual;
      case MaxInt:
        return Max;
      case ConcatInt:
        return Concat;
      case MinInt:
        return Min;
      case PowInt:
        return Pow;
      case SqlEqualsInt:
        return SqlEquals;
      case SqlAndInt:
        return SqlAnd;
      case SqlOrInt:
        return SqlOr;
      case SqlNotInt:
        return SqlNot;
      case SqlConcatInt:
        return SqlConcat;
      case SqlIsNullInt:
        return SqlIsNull;
      case SqlLikeInt:
        return SqlLike;
      case SqlBetweenInt:
        return SqlBetween;
      case SqlInInt:
        return SqlIn;
      case SqlAssignInt:
        return SqlAssign;

      // Reached for 16, negative codes and anything above 33; callers must handle the null.
      default:
      {
        return null;
      }
    }
  }

  /**
   * Tries the description first and, only when none matches and the text is an integer, treats it
   * as a code. Traces: "**" gives Pow from hashMap and "||" gives BooleanOr; if
   * StringUtility.isInteger accepts "23", it misses hashMap and resolves to Pow through
   * valueOf(23); an unknown word gives null.
   */
  public static OpType valueOf(String string)
  {
    Object enumobject = hashMap.get(string);
    if (enumobject == null && StringUtility.isInteger(string))
      return valueOf(Integer.parseInt(string));
    return (OpType) enumobject;
  }

  /**
   * Each call returns a new ArrayIterator over the shared instances array, in menu order.
   */
  public Iterator iterator()
  {
    return new ArrayIterator(instances);
  }

  /**
   * Identity is the equality rule because each operator has exactly one instance.
   */
  public boolean equals(Object o)
  {
    return this == o;
  }

  /**
   * The hash comes from toString(), so equal (identical) objects always hash alike; distinct
   * constants may share a hash, which identity equality allows.
   */
  public int hashCode()
  {
    return toString().hashCode();
  }

  public String getTypeName()
  {
    return OpType.typeName;
  }

  /**
   * Generic, type-less visitor accept method. You must implement this for any
   * derived Type. Then implement your Type's visitOfYOURTYPENAME( yourType )
   * method on your Visitor.
   * 
   * @param visitor
   *          A Visitor.
   */
  protected boolean acceptVisit(Visitor visitor, boolean decend)
  {
    // Only type visitors are accepted. The method is then found by reflection on each call, so a
    // visitor opts in just by declaring a public visitOfOpType(OpType).
    Assert.assertTrue(visitor.isTypeVisitor());
    try
    {
      Method method = visitor.getClass().getMethod("visitOfOpType",
	  new Class[]{OpType.class});
      method.invoke(visitor, new Object[]{this});
    }
    catch (NoSuchMethodException nme)
    {
      // A visitor without visitOfOpType stops descent here by returning false rather than failing.
      return false;
    }
    catch (Exception e)
    {
      // Any other failure, such as the visit method itself throwing, is reported as an internal
      // error through Assert.
      Assert.fail("Internal Error");
    }
    // After a successful visit, the caller's decend flag is passed back unchanged.
    return decend;
  }

  /**
   * Delegates to valueOf(String), so a numeric string is accepted too, not only a description.
   */
  public OpType valueOfDescription(String description)
  {
    return valueOf(description);
  }

}
