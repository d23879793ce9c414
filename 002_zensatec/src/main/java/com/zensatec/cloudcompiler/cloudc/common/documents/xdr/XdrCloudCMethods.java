/*
 * Converts a CloudCMethods value to and from its integer number over XDR, using xdr_int for the
 * number in both directions.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_int;

/**
 * Marshals a CloudCMethods by its number.
 */
public class XdrCloudCMethods extends XdrMarshal
{
	public static XdrCloudCMethods instance = new XdrCloudCMethods();

	public Class getClazz()
	{
		return CloudCMethods.class;
	}

	public boolean execute( XDR xdrs, XdrThing thing ) throws WebRpcMarshallingException
	{
		CloudCMethods method = (CloudCMethods)thing.getThing();
		// A null method gives an empty holder, as on decode into an empty thing; xdr_int then
		// fills in the number it read.
		XdrThing number = new XdrThing(method == null ? null : Integer.valueOf(method.intValue()));

		if( !xdr_int.instance.execute(xdrs, number) ) return false;

		if( xdrs.x_op == XDR.op.XDR_DECODE )
		{
			// The number is mapped back to a method only on decode; a null lookup result is raised
			// as a marshalling error instead of being stored.
			method = CloudCMethods.valueOf(((Integer)number.getThing()).intValue());
			if( method == null )
				throw new WebRpcMarshallingException("XdrCloudCMethods unknown method " + number.getThing());
			thing.setThing(method);
		}
		return true;
	}
}
