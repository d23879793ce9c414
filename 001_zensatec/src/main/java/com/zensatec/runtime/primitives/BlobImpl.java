/*
 * Wraps a byte array as a Blob-typed varbinary primitive sized to the array length, and dispatches
 * visitors by reflection to a public visitOfBlob(Blob) method.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractPrimitiveVarBinary;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;

public class BlobImpl extends AbstractPrimitiveVarBinary implements Blob {
	
	protected byte[] bytes;

	////////////////////////////////////////////////////
	public BlobImpl(byte[] bytes) {
		// bytes.length is read before the super call, so a null array throws NullPointerException.
		super(bytes, bytes.length, PrimitiveType.Blob);
		this.bytes = bytes;
	}

	/////////////////////////////////////////////////////////////////////////////////
	//	Visit Service
	/////////////////////////////////////////////////////////////////////////////////
	public String getTypeName() { return "Blob"; }

	/**
	 * Calls the visitor only when decend is true, and returns decend. A missing visitOfBlob
	 * returns false, and other reflection failures end in Assert.fail.
	 */
	public boolean acceptVisit(Visitor visitor, boolean decend) {
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
			if (decend) {
				Method method = visitor.getClass().getMethod("visitOfBlob", new Class[] {Blob.class});
				method.invoke(visitor,new Object[] {this});
			}
		} catch(NoSuchMethodException e) {
			return false;
		} catch (java.lang.IllegalAccessException e) {
			System.err.println("Visitor class access error. Vistor " + visitor.getClass().toString() + " may be nested or non-public!");
			Assert.fail("IllegalAccessException: " + e.getMessage());
		} catch (Exception e) {
			String message = "Internal Error: ";
			if (e!= null)
				message = message + e.getMessage();
			Assert.fail(message);
		}
		return decend;
	}

}
