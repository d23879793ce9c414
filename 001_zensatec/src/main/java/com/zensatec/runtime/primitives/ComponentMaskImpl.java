/*
 * Holds a bit mask addressed by 1-based bit numbers over the inherited byte array. A type visitor
 * reaches it through a method found by reflection. The setters return this, so calls can be
 * chained.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.BitSet;

public class ComponentMaskImpl extends BitMaskImpl implements ComponentMask {

	////////////////////////////////////////////////////////////////////////////
	public ComponentMaskImpl(final int nbits) { super(nbits); }
	public static ComponentMask valueOf(final String value) {
		ComponentMaskImpl impl = new ComponentMaskImpl(value.length()*4);
		impl.fromString(value);
		return impl;
	}
	public static ComponentMask valueOf(final BitSet bits) {
		return new ComponentMaskImpl(bits.length()).setBits(bits);
	}

	public ComponentMask setBit(final int bit) {
		// Bit 1 is the lowest bit of byte 0; for bit 9, (9-1)/8 = 1 and (9-1)%8 = 0, which is the
		// lowest bit of byte 1.
		bytes[(bit-1)/8]|= 1<<((bit-1)%8);
		return this;
	}
	public ComponentMask clearBit(final int bit) {
		bytes[(bit-1)/8]&= ~(1<<((bit-1)%8));
		return this;
	}
	public ComponentMask setBits(final BitSet bits) {
		// The loop starts at 1 and stops when nextSetBit returns -1, so bit 0 of the BitSet is
		// never copied.
		for (int ii=bits.nextSetBit(1); ii>=1; ii=bits.nextSetBit(ii+1)) {
			setBit(ii);
		}
		return this;
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	//	Visit Service
	/////////////////////////////////////////////////////////////////////////////////
	public String getTypeName() { return ComponentMask.typeName; }

	public boolean acceptVisit(Visitor visitor, boolean decend) {
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
				// getMethod finds only public methods; if the visitor has no such method, the
				// visit returns false.
				Method method = visitor.getClass().getMethod("visitOfComponentMask", new Class[] {ComponentMask.class});
				method.invoke(visitor,new Object[] {this});
		} catch(NoSuchMethodException e) {
			return false;
		} catch (Exception e) {
			Assert.fail("Internal Error");
		}
		return true;
	}

}
