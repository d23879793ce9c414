/*
 * Serializes and deserializes an IntializeResponseDocument_V1, whose only field is the boolean
 * result, in the direction given by xdrs.x_op. The result moves through a temporary XdrThing and
 * is then copied back into the document, so the same steps fill the document when decoding.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.IntializeResponseDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_bool;

import java.util.logging.Level;

public class XdrIntializeResponseDocument_V1 extends XdrMarshal {
	public static XdrIntializeResponseDocument_V1 instance = new XdrIntializeResponseDocument_V1();

	public boolean execute(XDR xdrs, XdrThing container)
			throws WebRpcMarshallingException {
		IntializeResponseDocument_V1 doc = (IntializeResponseDocument_V1) container
				.getThing();
		XdrThing component = new XdrThing();
		// A container with no document gets a new one, stored back in the container so that
		// decoding has somewhere to put the result.
		if (doc == null) {
			doc = new IntializeResponseDocument_V1();
			container.setThing(doc);
		}
		if (CloudCLogger.mlogger.isLoggable(Level.FINER))
			CloudCLogger.mlogger.finer((xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding "
					: "Decoding ") + "XdrIntializeResponseDocument_V1");
		try {
			component.setThing(doc.getResult());
			// Unlike the plain fields of the other documents, the result goes through the
			// inherited xdr_pointer helper, with xdr_bool as the element marshal.
			if (!xdr_pointer(xdrs, component, xdr_bool.instance))
				return false;
			doc.setResult((Boolean) component.getThing());

		} finally {
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST))
				CloudCLogger.mlogger.finest("Leaving "
						+ (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding "
								: "Decoding ")
						+ "XdrIntializeResponseDocument_V1");
		}

		return true;
	}

	public Class getClazz() {
		return IntializeResponseDocument_V1.class;
	}
}
