/*
 * Keeps a bit mask in a byte array, where one-based position p sits in byte (p-1)/8 at bit
 * (p-1)%8. It converts the mask to a BitSet, and to and from a hex string, using that same
 * numbering. toString, getBits and length all stop at getHighestByte, so zero bytes above the last
 * set bit never show.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractPrimitiveString;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.BitSet;

/**
 * A bitmask allowing a limited number of 0..n bits to be set or unset.
 * bit positions are numbered 1..n
 * index numbers are numbered 0..n-1.
 * values are stored as an array of bytes.
 * 
 * The toString() method returns bitmask as a string of hex values, lowest byte first
 * The fromString() method accepts an string of hex values as described above.
 */
abstract public class BitMaskImpl extends AbstractPrimitiveString implements BitMask {
	
	protected byte[] bytes;

	//////////////////////////////////////////////////////////////////////
	
	protected BitMaskImpl(final int maxBits) {
		super("", 1+(maxBits/4), PrimitiveType.VarChar);
		// One byte per eight bits, plus one: maxBits 10 gives 2 bytes, and 16 gives 3.
		bytes = new byte[(maxBits/8)+1];
	}

	protected BitMaskImpl(String value, int maxSize) {
		super(StringFactory.valueOf(value), maxSize, PrimitiveType.VarChar);
	}

	protected BitMaskImpl(String value) {
		super(value, 50, PrimitiveType.VarChar);
	}

	public boolean isSet(final int index) {
		// Index 10 checks byte 1 under mask 2.
		int ii = index-1;
		int pos = 1<<(ii%8);
		return ((bytes[ii/8]&pos)!=0);
	}

	public BitSet getBits() {
		final int highestbyte = getHighestByte();
		BitSet bits = new BitSet();
		// Bit k of byte bb becomes position bb*8+k+1, and an all-zero mask yields an empty BitSet.
		for (int bb=0; bb<=highestbyte; bb++) {
			final byte b = bytes[bb];
			if ((b&1)!=0) {
				bits.set(bb*8+1);
			}
			if ((b&2)!=0) {
				bits.set(bb*8+2);
			}
			if ((b&4)!=0) {
				bits.set(bb*8+3);
			}
			if ((b&8)!=0) {
				bits.set(bb*8+4);
			}
			if ((b&16)!=0) {
				bits.set(bb*8+5);
			}
			if ((b&32)!=0) {
				bits.set(bb*8+6);
			}
			if ((b&64)!=0) {
				bits.set(bb*8+7);
			}
			if ((b&128)!=0) {
				bits.set(bb*8+8);
			}
		}
		return bits;
	}
	
	/**
	 * Byte 0 comes first, two digits each: bytes {0x01, 0x02, 0} give "0102", and an all-zero mask
	 * gives "00".
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(50);
		final int highestbyte = getHighestByte();
		for (int ii=0; ii<=highestbyte; ii++) {
			buffer.append(byteToHex(bytes[ii]));
		}
		return buffer.toString();
	}

	public String byteToHex(byte b) {
		// Masking with 0xFF undoes sign extension, so (byte)0x80 prints as 80 and not ffffff80.
		int i = (int)b & 0xFF;
		String hex = Integer.toHexString(i);
		if(hex.length() == 1)
			return '0'+hex;
		return hex;
	}

	public boolean isEmpty() {
		for (int ii=0; ii<bytes.length; ii++) {
			if (bytes[ii]!=0) return false;
		}
		return true;
	}


	/**
	 * Returns the highest set position; for example, bytes[1] = 0x05 gives 1*8+3 = 11. An all-zero
	 * mask reaches Assert.fail, so test isEmpty first.
	 */
	public int length() {
		// first find the count of the top byte
		int hb = getHighestByte();
		byte b = bytes[hb];
		if ((b&128)!=0) { return hb*8+8; }
		if ((b&64)!=0) { return hb*8+7; }
		if ((b&32)!=0) { return hb*8+6; }
		if ((b&16)!=0) { return hb*8+5; }
		if ((b&8)!=0) { return hb*8+4; }
		if ((b&4)!=0) { return hb*8+3; }
		if ((b&2)!=0) { return hb*8+2; }
		if ((b&1)!=0) { return hb*8+1; }
		Assert.fail();
		return 0; // should never happen!
	}

	/**
	 * Each pair of digits fills one byte with the first digit high, so "0102" loads {0x01, 0x02},
	 * matching toString. An odd-length string puts its first digit alone in byte 0. The array must
	 * already hold (length+1)/2 bytes.
	 */
	protected void fromString(String hexString) {
		// Clearing first stops bits of an earlier value from surviving in bytes the string does
		// not reach.
		clearBytes();
		int len = (hexString.length()+1)/2;
		int bb=0;
		int ii=0;
		if (hexString.length() % 2 == 1) {
			bytes[bb] = lowDigit(hexString.charAt(ii));
			bb++;
			ii++;
		}
		for ( ; bb<len; bb++) {
			bytes[bb] = highDigit(hexString.charAt(ii));
			if (ii+1 < hexString.length()) {
				// highDigit leaves the low nibble zero, so XOR merges the two digits as OR would.
				bytes[bb] ^= lowDigit(hexString.charAt(ii+1));
			}
			ii+=2;
		}
	}

	private void clearBytes() {
		for (int ii=0; ii<bytes.length; ii++) {
			bytes[ii]=0;
		}
	}

	protected int getHighestByte() {
		int highestbyte = 0;
		for (int ii=bytes.length-1; ii>=0; ii--) {
			if (bytes[ii]!=0) {
				highestbyte=ii;
				break;
			}
		} return highestbyte;
	}

	private byte highDigit(char b) {
		return (byte) (digit(b)<<4);
	}
	private byte lowDigit(char b) {
		return digit(b);
	}

	private byte digit(char c) {
		return (byte) Character.digit(c,16);
	}

	public boolean equals(Object object) {
		if (this==object) return true;
		if (!(object instanceof BitMask)) return false;
		BitMask other = (BitMask) object;
		// Compares set positions rather than arrays, so masks with different allocated sizes but
		// the same bits are equal.
		return (getBits().equals(other.getBits())); 
	}

	/////////////////////////////////////////////////////////////////////////////////
	//	Visit Service
	/////////////////////////////////////////////////////////////////////////////////
	public String getTypeName() { return "BitMask"; }

	/**
	 * Calls a public visitOfBitMask(BitMask) only when decend is true, and returns decend; a
	 * missing method returns false.
	 */
	public boolean acceptVisit(Visitor visitor, boolean decend) {
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
			if (decend) {
				Method method = visitor.getClass().getMethod("visitOfBitMask", new Class[] {BitMask.class});
				method.invoke(visitor,new Object[] {this});
			}
		} catch(NoSuchMethodException e) {
			return false;
		} catch (java.lang.IllegalAccessException e) {
			System.err.println("Visitor class access error. Vistor " + visitor.getClass().toString() + " may be nested or non-public!");
			Assert.fail("IllegalAccessException: " + e.getMessage());
		} catch (Exception e) {
			String message = "Internal Error: ";
			if (e!= null) {
				message = message + e.getMessage();
			}
			Assert.fail(message);
		}
		return decend;
	}
	
}
