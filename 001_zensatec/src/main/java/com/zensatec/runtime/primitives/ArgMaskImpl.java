/*
 * Builds an argument mask from a BitSet, using the one-based numbering that BitMaskImpl.getBits
 * produces. Visitors are sent by reflection to visitOfArgMask.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.BitSet;

public class ArgMaskImpl extends BitMaskImpl implements ArgMask {

	////////////////////////////////////////////////////////////////////////////
	public ArgMaskImpl(final int nbits) { super(nbits); }
	public static ArgMask valueOf(final BitSet bits) {
		ArgMaskImpl impl = new ArgMaskImpl(bits.length());
		int nbits = bits.length();
		for (int ii=1; ii<nbits; ii++) {
			if (bits.get(ii)) {
				// BitSet position ii goes to stored index ii-1, so position 1 lands in bit 0 of
				// byte 0, position 9 lands in bit 0 of byte 1, and position 0 is dropped. XOR sets
				// the bit because the array starts zeroed.
				impl.bytes[(ii-1)/8]^= 1<<((ii-1)%8);
			}
		}
		return impl;
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	//	Visit Service
	/////////////////////////////////////////////////////////////////////////////////
	public String getTypeName() { return "ArgMask"; }

	/**
	 * Unlike BitMaskImpl, this calls visitOfArgMask whatever decend is, and returns true on
	 * success.
	 */
	public boolean acceptVisit(Visitor visitor, boolean decend) {
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
				Method method = visitor.getClass().getMethod("visitOfArgMask", new Class[] {ArgMask.class});
				method.invoke(visitor,new Object[] {this});
		} catch(NoSuchMethodException e) {
			return false;
		} catch (Exception e) {
			Assert.fail("Internal Error");
		}
		return true;
	}

}
