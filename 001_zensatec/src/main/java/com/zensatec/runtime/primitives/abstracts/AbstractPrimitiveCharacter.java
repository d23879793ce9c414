/*
 * Wraps one char as a Character primitive, ordering and hashing it by its UTF-16 code unit value
 * and printing it through StringFactory.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.PrimitiveCharacter;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.primitives.StringFactory;

/**
 * AbstractPrimitiveCharacter.
 */
public abstract class AbstractPrimitiveCharacter extends AbstractPrimitive 
                                                 implements PrimitiveCharacter
{
    private char character;
    
// ----------------------------------------------------------------
// Construcotr
// ----------------------------------------------------------------

    public char value() 
    {
        // value and charValue return the same field.
        return character;
    }

    public char charValue() 
    {
        return character;
    }

    
    /**
     * @param character
     */
    public AbstractPrimitiveCharacter(char character)
    {
        super(PrimitiveType.Character);
        this.character = character;
    }

// ----------------------------------------------------------------
// Methods overrides
// ----------------------------------------------------------------

    public int compareTo(Object o)
    {
        // Comparison is by numeric code unit, so 'Z' (90) sorts before 'a' (97); a non-character
        // argument throws ClassCastException.
        AbstractPrimitiveCharacter ao = (AbstractPrimitiveCharacter)o;
        if (character == ao.character) {
            return 0;
        }
        else if (character < ao.character) {
            return -1;
        }
        else {
            return +1;
        }
    }


    public String toString() 
    {
        return StringFactory.valueOf(character);
    }

    public boolean equals(Object object)
    {
        if (this == object) {
            return true;
        }
        // Subclass instances holding the same char are equal regardless of their concrete class.
        if (!(object instanceof AbstractPrimitiveCharacter)) {
            return false;
        }
        AbstractPrimitiveCharacter as = (AbstractPrimitiveCharacter)object;
        return as.character == character;
    }
    
    public int hashCode() 
    {
        // The char widens to its code, e.g. 'A' hashes to 65, so equal characters hash alike.
        return character;
    }
    
}
