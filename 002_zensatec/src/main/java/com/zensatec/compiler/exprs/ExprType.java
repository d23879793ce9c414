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
 * Primitive enumeration of expression types.
 */
public final class ExprType extends AbstractEnumeration
                           implements PrimitiveEnumeration
{
    /**
     * Type Name */
    public static final String typeName =
      "ExprType";
    /**
     * Enumeration Menu */
    private static final String[] _menu =
    { "Abs",
      "Add",
      "And",
      "BooleanAnd",
      "BooleanOr",
      "BooleanLiteral",
      "CharacterLiteral",
      "CharStringLiteral",
      "Conditional",
      "Defined",
      "Divide",
      "Equality",
      "FloatingLiteral",
      "Hash",
      "IntegerLiteral",
      "IdentifierLiteral",
      "IdentifierFunction",
      "Modulo",
      "Multiply",
      "Pow",
      "Negate",
      "Not",
      "NullLiteral",
      "OnesCompliment",
      "Or",
      "PostDecrement",
      "PostIncrement",
      "PreDecrement",
      "PreIncrement",
      "Random",
      "ShiftLeft",
      "ShiftRight",
      "ShiftRightSigned",
      "StringLiteral",
      "Subtract",
      "Truncate",
      "Xor",
      "SpecialLiteral",
      "Min",
      "Max",
      "Length",
      "Concat",
      "ScopedName",
      "LowerCase",
      "UpperCase",
      "SqlPrior",
      "SqlExists",
      "SqlThing",
      "SqlBindVariable",
      "SqlBindQuestion",
      "Parentheses",
      "SqlIsNull",
      "SqlLike",
      "SqlBetween",
      "SqlIn",
      "SqlInSubSelect",
      "SqlToDateFunction",
      "SqlToTimestampFunction",
      "SqlTimestampLiteral",
      "SqlDateLiteral",
      "SqlCase",
      "SqlCaseWhenThen",
      "SqlFunctionExpr",
      "Excel",
    };
   /**
     * Return the description menu for the type. */
    public static String[] getMenu()
    { return( _menu );
    }
   /**
     * Return the description menu for the type. */
    public static String[] getDescriptions()
    { return( _menu );
    }

    // Enumeration fields
    //
   /**
     * Primitive Enumeration value: 31. */
    public static final int AbsInt             = 31;
   /**
     * Primitive Enumeration value: Abs. */
    public static final ExprType Abs          // matches AbsInt
       = new ExprType(_menu[0],AbsInt,_menu[0]);
   /**
     * Primitive Enumeration value: 1. */
    public static final int AddInt             = 1;
   /**
     * Primitive Enumeration value: Add. */
    public static final ExprType Add          // matches AddInt
       = new ExprType(_menu[1],AddInt,_menu[1]);
   /**
     * Primitive Enumeration value: 2. */
    public static final int AndInt             = 2;
   /**
     * Primitive Enumeration value: And. */
    public static final ExprType And          // matches AndInt
       = new ExprType(_menu[2],AndInt,_menu[2]);
   /**
     * Primitive Enumeration value: 3. */
    public static final int BooleanAndInt      = 3;
   /**
     * Primitive Enumeration value: BooleanAnd. */
    public static final ExprType BooleanAnd   // matches BooleanAndInt
       = new ExprType(_menu[3],BooleanAndInt,_menu[3]);
   /**
     * Primitive Enumeration value: 4. */
    public static final int BooleanOrInt       = 4;
   /**
     * Primitive Enumeration value: BooleanOr. */
    public static final ExprType BooleanOr    // matches BooleanOrInt
       = new ExprType(_menu[4],BooleanOrInt,_menu[4]);
   /**
     * Primitive Enumeration value: 27. */
    public static final int BooleanLiteralInt  = 27;
   /**
     * Primitive Enumeration value: BooleanLiteral. */
    public static final ExprType BooleanLiteral // matches BooleanLiteralInt
       = new ExprType(_menu[5],BooleanLiteralInt,_menu[5]);
   /**
     * Primitive Enumeration value: 5. */
    public static final int CharacterLiteralInt = 5;
   /**
     * Primitive Enumeration value: CharacterLiteral. */
    public static final ExprType CharacterLiteral // matches CharacterLiteralInt
       = new ExprType(_menu[6],CharacterLiteralInt,_menu[6]);
   /**
     * Primitive Enumeration value: 44. */
    public static final int CharStringLiteralInt = 44;
   /**
     * Primitive Enumeration value: CharStringLiteral. */
    public static final ExprType CharStringLiteral // matches CharStringLiteralInt
       = new ExprType(_menu[7],CharStringLiteralInt,_menu[7]);
   /**
     * Primitive Enumeration value: 6. */
    public static final int ConditionalInt     = 6;
   /**
     * Primitive Enumeration value: Conditional. */
    public static final ExprType Conditional  // matches ConditionalInt
       = new ExprType(_menu[8],ConditionalInt,_menu[8]);
   /**
     * Primitive Enumeration value: 43. */
    public static final int DefinedInt         = 43;
   /**
     * Primitive Enumeration value: Defined. */
    public static final ExprType Defined      // matches DefinedInt
       = new ExprType(_menu[9],DefinedInt,_menu[9]);
   /**
     * Primitive Enumeration value: 7. */
    public static final int DivideInt          = 7;
   /**
     * Primitive Enumeration value: Divide. */
    public static final ExprType Divide       // matches DivideInt
       = new ExprType(_menu[10],DivideInt,_menu[10]);
   /**
     * Primitive Enumeration value: 8. */
    public static final int EqualityInt        = 8;
   /**
     * Primitive Enumeration value: Equality. */
    public static final ExprType Equality     // matches EqualityInt
       = new ExprType(_menu[11],EqualityInt,_menu[11]);
   /**
     * Primitive Enumeration value: 9. */
    public static final int FloatingLiteralInt = 9;
   /**
     * Primitive Enumeration value: FloatingLiteral. */
    public static final ExprType FloatingLiteral // matches FloatingLiteralInt
       = new ExprType(_menu[12],FloatingLiteralInt,_menu[12]);
   /**
     * Primitive Enumeration value: 32. */
    public static final int HashInt            = 32;
   /**
     * Primitive Enumeration value: Hash. */
    public static final ExprType Hash         // matches HashInt
       = new ExprType(_menu[13],HashInt,_menu[13]);
   /**
     * Primitive Enumeration value: 10. */
    public static final int IntegerLiteralInt  = 10;
   /**
     * Primitive Enumeration value: IntegerLiteral. */
    public static final ExprType IntegerLiteral // matches IntegerLiteralInt
       = new ExprType(_menu[14],IntegerLiteralInt,_menu[14]);
   /**
     * Primitive Enumeration value: 30. */
    public static final int IdentifierLiteralInt = 30;
   /**
     * Primitive Enumeration value: IdentifierLiteral. */
    public static final ExprType IdentifierLiteral // matches IdentifierLiteralInt
       = new ExprType(_menu[15],IdentifierLiteralInt,_menu[15]);
   /**
     * Primitive Enumeration value: 50. */
    public static final int IdentifierFunctionInt = 50;
   /**
     * Primitive Enumeration value: IdentifierFunction. */
    public static final ExprType IdentifierFunction // matches IdentifierFunctionInt
       = new ExprType(_menu[16],IdentifierFunctionInt,_menu[16]);
   /**
     * Primitive Enumeration value: 11. */
    public static final int ModuloInt          = 11;
   /**
     * Primitive Enumeration value: Modulo. */
    public static final ExprType Modulo       // matches ModuloInt
       = new ExprType(_menu[17],ModuloInt,_menu[17]);
   /**
     * Primitive Enumeration value: 12. */
    public static final int MultiplyInt        = 12;
   /**
     * Primitive Enumeration value: Multiply. */
    public static final ExprType Multiply     // matches MultiplyInt
       = new ExprType(_menu[18],MultiplyInt,_menu[18]);
   /**
     * Primitive Enumeration value: 51. */
    public static final int PowInt            = 51;
   /**
     * Primitive Enumeration value: Pow. */
    public static final ExprType Pow     // matches PowInt
       = new ExprType(_menu[19],PowInt,_menu[19]);
   /**
     * Primitive Enumeration value: 13. */
    public static final int NegateInt          = 13;
   /**
     * Primitive Enumeration value: Negate. */
    public static final ExprType Negate       // matches NegateInt
       = new ExprType(_menu[20],NegateInt,_menu[20]);
   /**
     * Primitive Enumeration value: 14. */
    public static final int NotInt             = 14;
   /**
     * Primitive Enumeration value: Not. */
    public static final ExprType Not          // matches NotInt
       = new ExprType(_menu[21],NotInt,_menu[21]);
   /**
     * Primitive Enumeration value: 15. */
    public static final int NullLiteralInt     = 15;
   /**
     * Primitive Enumeration value: NullLiteral. */
    public static final ExprType NullLiteral  // matches NullLiteralInt
       = new ExprType(_menu[22],NullLiteralInt,_menu[22]);
   /**
     * Primitive Enumeration value: 28. */
    public static final int OnesComplimentInt  = 28;
   /**
     * Primitive Enumeration value: OnesCompliment. */
    public static final ExprType OnesCompliment // matches OnesComplimentInt
       = new ExprType(_menu[23],OnesComplimentInt,_menu[23]);
   /**
     * Primitive Enumeration value: 16. */
    public static final int OrInt              = 16;
   /**
     * Primitive Enumeration value: Or. */
    public static final ExprType Or           // matches OrInt
       = new ExprType(_menu[24],OrInt,_menu[24]);
   /**
     * Primitive Enumeration value: 17. */
    public static final int PostDecrementInt   = 17;
   /**
     * Primitive Enumeration value: PostDecrement. */
    public static final ExprType PostDecrement // matches PostDecrementInt
       = new ExprType(_menu[25],PostDecrementInt,_menu[25]);
   /**
     * Primitive Enumeration value: 18. */
    public static final int PostIncrementInt   = 18;
   /**
     * Primitive Enumeration value: PostIncrement. */
    public static final ExprType PostIncrement // matches PostIncrementInt
       = new ExprType(_menu[26],PostIncrementInt,_menu[26]);
   /**
     * Primitive Enumeration value: 19. */
    public static final int PreDecrementInt    = 19;
   /**
     * Primitive Enumeration value: PreDecrement. */
    public static final ExprType PreDecrement  // matches PreDecrementInt
       = new ExprType(_menu[27],PreDecrementInt,_menu[27]);
   /**
     * Primitive Enumeration value: 20. */
    public static final int PreIncrementInt    = 20;
   /**
     * Primitive Enumeration value: PreIncrement. */
    public static final ExprType PreIncrement // matches PreIncrementInt
       = new ExprType(_menu[28],PreIncrementInt,_menu[28]);
   /**
     * Primitive Enumeration value: 34. */
    public static final int RandomInt          = 34;
   /**
     * Primitive Enumeration value: Random. */
    public static final ExprType Random       // matches RandomInt
       = new ExprType(_menu[29],RandomInt,_menu[29]);
   /**
     * Primitive Enumeration value: 21. */
    public static final int ShiftLeftInt       = 21;
   /**
     * Primitive Enumeration value: ShiftLeft. */
    public static final ExprType ShiftLeft    // matches ShiftLeftInt
       = new ExprType(_menu[30],ShiftLeftInt,_menu[30]);
   /**
     * Primitive Enumeration value: 22. */
    public static final int ShiftRightInt      = 22;
   /**
     * Primitive Enumeration value: ShiftRight. */
    public static final ExprType ShiftRight   // matches ShiftRightInt
       = new ExprType(_menu[31],ShiftRightInt,_menu[31]);
   /**
     * Primitive Enumeration value: 23. */
    public static final int ShiftRightSignedInt = 23;
   /**
     * Primitive Enumeration value: ShiftRightSigned. */
    public static final ExprType ShiftRightSigned // matches ShiftRightSignedInt
       = new ExprType(_menu[32],ShiftRightSignedInt,_menu[32]);
   /**
     * Primitive Enumeration value: 24. */
    public static final int StringLiteralInt   = 24;
   /**
     * Primitive Enumeration value: StringLiteral. */
    public static final ExprType StringLiteral // matches StringLiteralInt
       = new ExprType(_menu[33],StringLiteralInt,_menu[33]);
   /**
     * Primitive Enumeration value: 25. */
    public static final int SubtractInt        = 25;
   /**
     * Primitive Enumeration value: Subtract. */
    public static final ExprType Subtract     // matches SubtractInt
       = new ExprType(_menu[34],SubtractInt,_menu[34]);
   /**
     * Primitive Enumeration value: 33. */
    public static final int TruncateInt        = 33;
   /**
     * Primitive Enumeration value: Truncate. */
    public static final ExprType Truncate     // matches TruncateInt
       = new ExprType(_menu[35],TruncateInt,_menu[35]);
   /**
     * Primitive Enumeration value: 26. */
    public static final int XorInt             = 26;
   /**
     * Primitive Enumeration value: Xor. */
    public static final ExprType Xor          // matches XorInt
       = new ExprType(_menu[36],XorInt,_menu[36]);

    // Special literals
    /**
     * Primitive Enumeration value: 29. */
    public static final int SpecialLiteralInt  = 29;
   /**
     * Primitive Enumeration value: SpecialLiteral. */
    public static final ExprType SpecialLiteral // matches SpecialLiteralInt
       = new ExprType(_menu[37],SpecialLiteralInt,_menu[37]);
    /**
     * Primitive Enumeration value: 35. */
    public static final int MinInt            = 35;
   /**
     * Primitive Enumeration value: Min */
    public static final ExprType Min          // matches MinInt
       = new ExprType(_menu[38],MinInt,_menu[38]);
    /**
     * Primitive Enumeration value: 36. */
    public static final int MaxInt            = 36;
   /**
     * Primitive Enumeration value: Max */
    public static final ExprType Max          // matches MaxInt
       = new ExprType(_menu[39],MaxInt,_menu[39]);
    /**
     * Primitive Enumeration value: 37. */
    public static final int LengthInt         = 37;
   /**
     * Primitive Enumeration value: Length */
    public static final ExprType Length          // matches LengthInt
       = new ExprType(_menu[40],LengthInt,_menu[40]);
    /**
     * Primitive Enumeration value: 38. */
    public static final int ConcatInt         = 38;
   /**
     * Primitive Enumeration value: Concat */
    public static final ExprType Concat          // matches ConcatInt
       = new ExprType(_menu[41],ConcatInt,_menu[41]);
    /**
     * Primitive Enumeration value: 40. */
    public static final int ScopedNameInt = 40;
   /**
     * Primitive Enumeration value: ScopedName */
    public static final ExprType ScopedName          // matches ScopedNameInt
       = new ExprType(_menu[42],ScopedNameInt,_menu[42]);
   /**
     * Primitive Enumeration value: 41. */
    public static final int LowerCaseInt = 41;
   /**
     * Primitive Enumeration value: LowerCase */
    public static final ExprType LowerCase          // matches LowerCaseInt
       = new ExprType(_menu[43],LowerCaseInt,_menu[43]);
   /**
     * Primitive Enumeration value: 42. */
    public static final int UpperCaseInt = 42;
   /**
     * Primitive Enumeration value: UpperCase */
    public static final ExprType UpperCase          // matches UpperCaseInt
       = new ExprType(_menu[44],UpperCaseInt,_menu[44]);
   /**
     * Primitive Enumeration value: 100. */
    public static final int SqlPriorInt = 100;
   /**
     * Primitive Enumeration value: SqlPrior */
    public static final ExprType SqlPrior          // matches SqlPriorInt
       = new ExprType(_menu[45],SqlPriorInt,_menu[45]);
   /**
     * Primitive Enumeration value: 101. */
    public static final int SqlExistsInt = 101;
   /**
     * Primitive Enumeration value: SqlExists */
    public static final ExprType SqlExists          // matches SqlExistsInt
       = new ExprType(_menu[46],SqlExistsInt,_menu[46]);
   /**
     * Primitive Enumeration value: 102. */
    public static final int SqlThingInt = 102;
   /**
     * Primitive Enumeration value: SqlThing */
    public static final ExprType SqlThing          // matches SqlThingInt
       = new ExprType(_menu[47],SqlThingInt,_menu[47]);
   /**
     * Primitive Enumeration value: 103. */
    public static final int SqlBindVariableInt = 103;
   /**
     * Primitive Enumeration value: SqlBindVariable */
    public static final ExprType SqlBindVariable          // matches SqlBindVariableInt
       = new ExprType(_menu[48],SqlBindVariableInt,_menu[48]);
   /**
     * Primitive Enumeration value: 109. */
    public static final int SqlBindQuestionInt = 109;
   /**
     * Primitive Enumeration value: SqlBindQuestion */
    public static final ExprType SqlBindQuestion          // matches SqlBindQuestionInt
       = new ExprType(_menu[49],SqlBindQuestionInt,_menu[49]);
   /**
     * Primitive Enumeration value: 104. */
    public static final int ParenthesesInt = 104;
   /**
     * Primitive Enumeration value: Parentheses */
    public static final ExprType Parentheses          // matches ParenthesesInt
       = new ExprType(_menu[50],ParenthesesInt,_menu[50]);
   /**
     * Primitive Enumeration value: 105. */
    public static final int SqlIsNullInt = 105;
   /**
     * Primitive Enumeration value: SqlIsNull */
    public static final ExprType SqlIsNull          // matches SqlIsNullInt
       = new ExprType(_menu[51],SqlIsNullInt,_menu[51]);
   /**
     * Primitive Enumeration value: 106. */
    public static final int SqlLikeInt = 106;
   /**
     * Primitive Enumeration value: SqlLike */
    public static final ExprType SqlLike          // matches SqlLikeInt
       = new ExprType(_menu[52],SqlLikeInt,_menu[52]);
   /**
     * Primitive Enumeration value: 107. */
    public static final int SqlBetweenInt = 107;
   /**
     * Primitive Enumeration value: SqlBetween */
    public static final ExprType SqlBetween          // matches SqlBetweenInt
       = new ExprType(_menu[53],SqlBetweenInt,_menu[53]);
   /**
     * Primitive Enumeration value: 108. */
    public static final int SqlInInt = 108;
   /**
     * Primitive Enumeration value: SqlIn */
    public static final ExprType SqlIn          // matches SqlInInt
       = new ExprType(_menu[54],SqlInInt,_menu[54]);
   /**
     * Primitive Enumeration value: 110. */
    public static final int SqlInSubSelectInt = 110;
   /**
     * Primitive Enumeration value: SqlInSubSelect */
    public static final ExprType SqlInSubSelect          // matches SqlInSubSelectInt
       = new ExprType(_menu[55],SqlInSubSelectInt,_menu[55]);
   /**
     * Primitive Enumeration value: 111. */
    public static final int SqlToDateFunctionInt = 111;
   /**
     * Primitive Enumeration value: SqlToDateFunction */
    public static final ExprType SqlToDateFunction          // matches SqlToDateFunctionInt
       = new ExprType(_menu[56],SqlToDateFunctionInt,_menu[56]);
   /**
     * Primitive Enumeration value: 114. */
    public static final int SqlToTimestampFunctionInt = 114;
   /**
     * Primitive Enumeration value: SqlToTimestampFunction */
    public static final ExprType SqlToTimestampFunction          // matches SqlToTimestampFunctionInt
       = new ExprType(_menu[57],SqlToTimestampFunctionInt,_menu[57]);
   /**
     * Primitive Enumeration value: 112. */
    public static final int SqlTimestampLiteralInt = 112;
   /**
     * Primitive Enumeration value: SqlTimestampLiteral */
    public static final ExprType SqlTimestampLiteral          // matches SqlTimestampLiteralInt
       = new ExprType(_menu[58],SqlTimestampLiteralInt,_menu[58]);
   /**
     * Primitive Enumeration value: 113. */
    public static final int SqlDateLiteralInt = 113;
   /**
     * Primitive Enumeration value: SqlDateLiteral */
    public static final ExprType SqlDateLiteral          // matches SqlDateLiteralInt
       = new ExprType(_menu[59],SqlDateLiteralInt,_menu[59]);
   /**
     * Primitive Enumeration value: 115. */
    public static final int SqlCaseInt = 115;
   /**
     * Primitive Enumeration value: SqlCase */
    public static final ExprType SqlCase          // matches SqlCaseInt
       = new ExprType(_menu[60],SqlCaseInt,_menu[60]);
   /**
     * Primitive Enumeration value: 116. */
    public static final int SqlCaseWhenThenInt = 116;
   /**
     * Primitive Enumeration value: SqlCaseWhenThen */
    public static final ExprType SqlCaseWhenThen          // matches SqlCaseWhenThenInt
       = new ExprType(_menu[61],SqlCaseWhenThenInt,_menu[61]);
   /**
     * Primitive Enumeration value: 117. */
    public static final int SqlFunctionExprInt = 117;
   /**
     * Primitive Enumeration value: SqlFunctionExpr */
    public static final ExprType SqlFunctionExpr          // matches SqlFunctionExprInt
       = new ExprType(_menu[62],SqlFunctionExprInt,_menu[62]);
   /**
     * Primitive Enumeration value: 200. */
    public static final int ExcelInt = 200;
   /**
     * Primitive Enumeration value: Excel */
    public static final ExprType Excel          // matches ExcelInt
       = new ExprType(_menu[63],ExcelInt,_menu[63]);

   /**
     * For enumerating this class.
     */
    private static final HashMap hashMap =
      new HashMap(_menu.length);
    /**
     * This block must stay below every constant declaration. Static initializers run in textual
     * order, so a put placed above a constant would store null for it. Each key is the same _menu
     * entry the constant was built from, so a name lookup returns that exact instance. Names must
     * be unique, or the later put silently replaces the earlier one.
     */
    static
    { hashMap.put(_menu[0],Abs);
      hashMap.put(_menu[1],Add);
      hashMap.put(_menu[2],And);
      hashMap.put(_menu[3],BooleanAnd);
      hashMap.put(_menu[4],BooleanOr);
      hashMap.put(_menu[5],BooleanLiteral);
      hashMap.put(_menu[6],CharacterLiteral);
      hashMap.put(_menu[7],CharStringLiteral);
      hashMap.put(_menu[8],Conditional);
      hashMap.put(_menu[9],Defined);
      hashMap.put(_menu[10],Divide);
      hashMap.put(_menu[11],Equality);
      hashMap.put(_menu[12],FloatingLiteral);
      hashMap.put(_menu[13],Hash);
      hashMap.put(_menu[14],IntegerLiteral);
      hashMap.put(_menu[15],IdentifierLiteral);
      hashMap.put(_menu[16],IdentifierFunction);
      hashMap.put(_menu[17],Modulo);
      hashMap.put(_menu[18],Multiply);
      hashMap.put(_menu[19],Pow);
      hashMap.put(_menu[20],Negate);
      hashMap.put(_menu[21],Not);
      hashMap.put(_menu[22],NullLiteral);
      hashMap.put(_menu[23],OnesCompliment);
      hashMap.put(_menu[24],Or);
      hashMap.put(_menu[25],PostDecrement);
      hashMap.put(_menu[26],PostIncrement);
      hashMap.put(_menu[27],PreDecrement);
      hashMap.put(_menu[28],PreIncrement);
      hashMap.put(_menu[29],Random);
      hashMap.put(_menu[30],ShiftLeft);
      hashMap.put(_menu[31],ShiftRight);
      hashMap.put(_menu[32],ShiftRightSigned);
      hashMap.put(_menu[33],StringLiteral);
      hashMap.put(_menu[34],Subtract);
      hashMap.put(_menu[35],Truncate);
      hashMap.put(_menu[36],Xor);
      hashMap.put(_menu[37],SpecialLiteral);
      hashMap.put(_menu[38],Min);
      hashMap.put(_menu[39],Max);
      hashMap.put(_menu[40],Length);
      hashMap.put(_menu[41],Concat);
      hashMap.put(_menu[42],ScopedName);
      hashMap.put(_menu[43],LowerCase);
      hashMap.put(_menu[44],UpperCase);
      hashMap.put(_menu[45],SqlPrior);
      hashMap.put(_menu[46],SqlExists);
      hashMap.put(_menu[47],SqlThing);
      hashMap.put(_menu[48],SqlBindVariable);
      hashMap.put(_menu[49],SqlBindQuestion);
      hashMap.put(_menu[50],Parentheses);
      hashMap.put(_menu[51],SqlIsNull);
      hashMap.put(_menu[52],SqlLike);
      hashMap.put(_menu[53],SqlBetween);
      hashMap.put(_menu[54],SqlIn);
      hashMap.put(_menu[55],SqlInSubSelect);
      hashMap.put(_menu[56],SqlToDateFunction);
      hashMap.put(_menu[57],SqlToTimestampFunction);
      hashMap.put(_menu[58],SqlTimestampLiteral);
      hashMap.put(_menu[59],SqlDateLiteral);
      hashMap.put(_menu[60],SqlCase);
      hashMap.put(_menu[61],SqlCaseWhenThen);
      hashMap.put(_menu[62],SqlFunctionExpr);
      // Adding a type needs a _menu name, an int code, a constant, a put here, an entry in
      // instances and a case in valueOf(int). Without the case, valueOf returns null for its code
      // while name lookup still works.
      hashMap.put(_menu[63],Excel);
    }
    /**
     * Returns the shared array itself, in _menu order rather than code order.
     */
    public static ExprType[] getInstances()
    { return instances;
    }
    /**
     * Must be declared after all constants, because its initializer reads them when this line
     * runs. A constant declared below would be null here. The order matches _menu, so instances[i]
     * is named _menu[i].
     */
    private static final ExprType[] instances =
    { Abs,
      Add,
      And,
      BooleanAnd,
      BooleanOr,
      BooleanLiteral,
      CharacterLiteral,
      CharStringLiteral,
      Conditional,
      Defined,
      Divide,
      Equality,
      FloatingLiteral,
      Hash,
      IntegerLiteral,
      IdentifierLiteral,
      IdentifierFunction,
      Modulo,
      Multiply,
      Pow,
      Negate,
      Not,
      NullLiteral,
      OnesCompliment,
      Or,
      PostDecrement,
      PostIncrement,
      PreDecrement,
      PreIncrement,
      Random,
      ShiftLeft,
      ShiftRight,
      ShiftRightSigned,
      StringLiteral,
      Subtract,
      Truncate,
      Xor,
      SpecialLiteral,
      Min,
      Max,
      Length,
      Concat,
      ScopedName,
      LowerCase,
      UpperCase,
      SqlPrior,
      SqlExists,
      SqlThing,
      SqlBindVariable,
      SqlBindQuestion,
      Parentheses,
      SqlIsNull,
      SqlLike,
      SqlBetween,
      SqlIn,
      SqlInSubSelect,
      SqlToDateFunction,
      SqlToTimestampFunction,
      SqlTimestampLiteral,
      SqlDateLiteral,
      SqlCase,
      SqlCaseWhenThen,
      SqlFunctionExpr,
      Excel,
    };

    /**
     * Private, so the constants in this class are the only instances. That is what lets equals
     * compare by identity and keeps hashCode consistent with it.
     */
    private ExprType(String name, int number, String description)
    { super(name,number,description,2,PrimitiveType.Enumeration);
    }

    /**
     * Gives instance-side access to the static lookups through PrimitiveEnumeration, so any
     * constant can serve as the lookup for the whole type.
     */
    public PrimitiveEnumeration instanceOf(int enumvalue)
    { return( valueOf(enumvalue) );
    }
    /**
     * Same lookup as valueOf(String), including the integer fallback.
     */
    public PrimitiveEnumeration instanceOf(String string)
    { return( valueOf(string) );
    }

  /**
    * Return an instance given an enumeration value.
    * @param enumvalue The enumeration value for the primitive instance.
    * @return A primitive enumeration instance or null (if no instance found matching enumvalue).
    */
    public static ExprType valueOf(int enumvalue)
    { switch (enumvalue)
      {
        // Looks up by code, not by menu position. Codes are sparse: the main operators use 1 to
        // 51, the Sql types 100 to 117, and Excel 200. Unassigned codes such as 0, 39 or 45 fall
        // through to null. Codes must stay distinct, since duplicate case labels do not compile.
        case AbsInt: return(Abs);
        case AddInt: return(Add);
        case AndInt: return(And);
        case BooleanAndInt: return(BooleanAnd);
        case BooleanOrInt: return(BooleanOr);
        case BooleanLiteralInt: return(BooleanLiteral);
        case CharacterLiteralInt: return(CharacterLiteral);
        case CharStringLiteralInt: return(CharStringLiteral);
        case ConditionalInt: return(Conditional);
        case DefinedInt: return(Defined);
        case DivideInt: return(Divide);
        case EqualityInt: return(Equality);
        case FloatingLiteralInt: return(FloatingLiteral);
        case HashInt: return(Hash);
        case IntegerLiteralInt: return(IntegerLiteral);
        case IdentifierLiteralInt: return(IdentifierLiteral);
        case IdentifierFunctionInt: return(IdentifierFunction);
        case ModuloInt: return(Modulo);
        case MultiplyInt: return(Multiply);
        case PowInt: return(Pow);
        case NegateInt: return(Negate);
        case NotInt: return(Not);
        case NullLiteralInt: return(NullLiteral);
        case OnesComplimentInt: return(OnesCompliment);
        case OrInt: return(Or);
        case PostDecrementInt: return(PostDecrement);
        case PostIncrementInt: return(PostIncrement);
        case PreDecrementInt: return(PreDecrement);
        case PreIncrementInt: return(PreIncrement);
        case RandomInt: return(Random);
        case ShiftLeftInt: return(ShiftLeft);
        case ShiftRightInt: return(ShiftRight);
        case ShiftRightSignedInt: return(ShiftRightSigned);
        case StringLiteralInt: return(StringLiteral);
        case SubtractInt: return(Subtract);
        case TruncateInt: return(Truncate);
        case XorInt: return(Xor);
        case SpecialLiteralInt: return(SpecialLiteral);
        case MinInt: return(Min);
        case MaxInt: return(Max);
        case LengthInt: return(Length);
        case ConcatInt: return(Concat);
        case ScopedNameInt: return(ScopedName);
        case LowerCaseInt: return(LowerCase);
        case UpperCaseInt: return(UpperCase);

	// The Sql codes do not follow menu order: SqlBindQuestion (109) is listed before Parentheses
	// (104), and SqlToTimestampFunction (114) before SqlTimestampLiteral (112). Only the code
	// matters to this switch.
	case SqlPriorInt: return(SqlPrior);
	case SqlExistsInt: return(SqlExists);
	case SqlThingInt: return(SqlThing);
	case SqlBindVariableInt: return(SqlBindVariable);
	case SqlBindQuestionInt: return(SqlBindQuestion);
	case ParenthesesInt: return(Parentheses);
        case SqlIsNullInt: return(SqlIsNull);
        case SqlLikeInt: return(SqlLike);
        case SqlBetweenInt: return(SqlBetween);
        case SqlInInt: return(SqlIn);
        case SqlInSubSelectInt: return(SqlInSubSelect);
        case SqlToDateFunctionInt: return(SqlToDateFunction);
        case SqlToTimestampFunctionInt: return(SqlToTimestampFunction);
        case SqlTimestampLiteralInt: return(SqlTimestampLiteral);
        case SqlDateLiteralInt: return(SqlDateLiteral);
        case SqlCaseInt: return(SqlCase);
        case SqlCaseWhenThenInt: return(SqlCaseWhenThen);
        case SqlFunctionExprInt: return(SqlFunctionExpr);
        case ExcelInt: return(Excel);
      }
      // Callers must handle null for any code not listed above.
      return( null);
    }

  /**
    * Return an instance given the node description.
    * @param string The node description for the primitive instance or integer value.
    * @return A primitive enumeration instance or null (if no instance found matching enumvalue).
    */
    public static ExprType valueOf(String string)
    { Object enumobject = hashMap.get(string);
      // An exact, case-sensitive name match is tried first. Only when no name matches is the text
      // tried as an integer code. "Add" gives Add, "24" gives StringLiteral, and "39" gives null
      // because no type has that code. Text that matches no name and is not an integer also gives
      // null.
      if (enumobject==null && StringUtility.isInteger(string))
      { return( valueOf(Integer.parseInt(string)) );
      } else
      { return( (ExprType)enumobject );
      }
    }

  /**
    * Iterate over all instances of this type. */
    public Iterator iterator()
    { return( new ArrayIterator(instances) );
    }

  /**
    * Inherited to prevent equality by methods. */
    public boolean equals(Object o)
    { return this==o;
    }
  /**
    * Inherited to prevent equality by methods. */
    public int hashCode()
    { return toString().hashCode();
    }
  /**
    * Return the type name. */
    public String getTypeName()
    { return( typeName );
    }
  /**
    * Call the visitor's visitOfExprType method, if it has one. */
    protected boolean acceptVisit(Visitor visitor, boolean decend)
    { Assert.assertTrue( visitor.isTypeVisitor() );
      // getMethod finds public methods only, including inherited ones. A non-public
      // visitOfExprType counts as absent.
      try 
      { Method method = visitor.getClass().getMethod("visitOfExprType",
                                                     new Class[] { ExprType.class });
        // The visitor method's return value is ignored. Any exception it throws arrives wrapped by
        // reflection and goes to Assert.fail rather than to the caller.
        method.invoke(visitor, new Object[] { this });
      } catch (NoSuchMethodException e) 
      { return( false );
      } catch (Exception e)
      { Assert.fail("Internal Error");
      }
      // Without a visitOfExprType method the result is false, which stops descent. With one, the
      // incoming decend flag passes through unchanged.
      return( decend );
    }

  /**
   * Return the value given the string representation. 
   */
    public ExprType valueOfDescription(String description)
    { return( valueOf(description) );
    }
  }
