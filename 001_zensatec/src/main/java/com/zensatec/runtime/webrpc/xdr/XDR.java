package com.zensatec.runtime.webrpc.xdr;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * XDR stream, big-endian, over a ByteBuffer or over a java.io stream.
 * <p>
 * In stream mode nothing is buffered: every value is read or written as it is marshalled,
 * so after a message header has been decoded the rest of the input stream is still unread.
 * End of input is reported as BufferUnderflowException, as in ByteBuffer mode.
 */
public class XDR
{
    /* Operations */
    public static enum op
    {
        XDR_ENCODE, XDR_DECODE, XDR_FREE
    };

    /**
     * Public and read by marshals to choose between writing the value and filling it in.
     */
    public op x_op;

    private int version;

    /**
     * Exactly one of buffer, in and out is set by each constructor; a non-null buffer selects
     * ByteBuffer mode in every method.
     */
    private ByteBuffer buffer = null;

    private InputStream in = null;

    private OutputStream out = null;

    public XDR(ByteBuffer buffer, op x_op)
    {
        this.buffer = buffer;
        this.x_op = x_op;
    }

    // Decodes from a stream.
    public XDR(InputStream in)
    {
        this.in = in;
        this.x_op = op.XDR_DECODE;
    }

    // Encodes into a stream.
    public XDR(OutputStream out)
    {
        this.out = out;
        this.x_op = op.XDR_ENCODE;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    /**
     * @return the stream this XDR decodes from, positioned after what has been decoded; null in ByteBuffer mode
     */
    public InputStream getInputStream()
    {
        return in;
    }

    public void put_int(int value) throws WebRpcMarshallingException
    {
        if (buffer != null)
            buffer.putInt(value);
        else
            write(ByteBuffer.allocate(4).putInt(value).array(), 4);
    }

    public int get_int() throws WebRpcMarshallingException
    {
        if (buffer != null)
            return buffer.getInt();
        return ByteBuffer.wrap(read(new byte[4], 4)).getInt();
    }

    public void put_long(long value) throws WebRpcMarshallingException
    {
        if (buffer != null)
            buffer.putLong(value);
        else
            write(ByteBuffer.allocate(8).putLong(value).array(), 8);
    }

    public long get_long() throws WebRpcMarshallingException
    {
        if (buffer != null)
            return buffer.getLong();
        return ByteBuffer.wrap(read(new byte[8], 8)).getLong();
    }

    public void put_float(float value) throws WebRpcMarshallingException
    {
        // Raw bits carry every float, NaN payloads included, through unchanged.
        put_int(Float.floatToRawIntBits(value));
    }

    public float get_float() throws WebRpcMarshallingException
    {
        return Float.intBitsToFloat(get_int());
    }

    public void put_bytes(byte[] bytes, int nbytes) throws WebRpcMarshallingException
    {
        if (buffer != null)
            buffer.put(bytes, 0, nbytes);
        else
            write(bytes, nbytes);
    }

    /**
     * fills the first nbytes of bytes
     */
    public byte[] get_bytes(byte[] bytes, int nbytes) throws WebRpcMarshallingException
    {
        if (buffer != null)
        {
            buffer.get(bytes, 0, nbytes);
            return bytes;
        }
        return read(bytes, nbytes);
    }

    /**
     * reads nbytes into a new array; in stream mode the array grows as the bytes arrive,
     * so a size that the input does not hold can not allocate that size up front
     */
    public byte[] get_bytes(int nbytes) throws WebRpcMarshallingException
    {
        // Rejecting a negative size here gives a marshalling exception instead of an allocation
        // error; in buffer mode a size beyond what remains is refused before any array is made.
        if (nbytes < 0 || (buffer != null && nbytes > buffer.remaining()))
            throw new WebRpcMarshallingException("XDR invalid size " + nbytes);
        if (buffer != null)
            return get_bytes(new byte[nbytes], nbytes);
        try
        {
            byte[] bytes = in.readNBytes(nbytes);
            // readNBytes returns fewer bytes only when the stream ended first.
            if (bytes.length < nbytes)
                throw new BufferUnderflowException();
            return bytes;
        }
        catch (IOException ex)
        {
            throw new WebRpcMarshallingException("XDR read", ex);
        }
    }

    /**
     * closes the underlying stream; nothing to do in ByteBuffer mode
     */
    public void close() throws WebRpcMarshallingException
    {
        try
        {
            if (out != null)
                out.close();
            if (in != null)
                in.close();
        }
        catch (IOException ex)
        {
            throw new WebRpcMarshallingException("XDR close()", ex);
        }
    }

    private void write(byte[] bytes, int nbytes) throws WebRpcMarshallingException
    {
        try
        {
            out.write(bytes, 0, nbytes);
        }
        catch (IOException ex)
        {
            throw new WebRpcMarshallingException("XDR write", ex);
        }
    }

    // reads exactly nbytes, never more
    private byte[] read(byte[] bytes, int nbytes) throws WebRpcMarshallingException
    {
        try
        {
            // A single read may return fewer bytes than asked, so it repeats until nbytes have
            // arrived; -1 means the stream ended inside the value.
            for (int n = 0; n < nbytes;)
            {
                int got = in.read(bytes, n, nbytes - n);
                if (got < 0)
                    throw new BufferUnderflowException();
                n += got;
            }
            return bytes;
        }
        catch (IOException ex)
        {
            throw new WebRpcMarshallingException("XDR read", ex);
        }
    }
}
