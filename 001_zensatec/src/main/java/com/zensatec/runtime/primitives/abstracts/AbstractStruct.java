/*
 * Fixes the primitive type to Struct and renders a struct as its name followed by its field
 * values. The values come from getDeltaField, in field-enumeration order.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.FieldEnumeration;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.primitives.Struct;

import java.util.Iterator;

public abstract class AbstractStruct
    extends AbstractPrimitive
    implements Struct
{
    public AbstractStruct() {
        super(PrimitiveType.Struct);
    }
    public String toString() {

          // With two field values a and b the result is name{a,b}.Struct; a struct with no fields
          // gives name{}.Struct.
          StringBuffer buffer = new StringBuffer( name() + "{" );

          Iterator iter = getFieldEnumeration().iterator() ;

          while ( iter.hasNext() ) {
              buffer.append( getDeltaField( (FieldEnumeration)iter.next() ) );
              if ( iter.hasNext() )
                  buffer.append( ',' );
          }
          buffer.append( "}.Struct" );

          return buffer.toString();

    }

}
