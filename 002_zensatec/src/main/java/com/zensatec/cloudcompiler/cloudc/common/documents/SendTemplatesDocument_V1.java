package com.zensatec.cloudcompiler.cloudc.common.documents;

/**
 * The request of sendTemplates_1. The zip of the templates is not marshalled: it follows the envelope in the same message.
 * stream is the OutputStream the sender writes it to, or on the receiving side the InputStream positioned after the envelope.
 */
public class SendTemplatesDocument_V1
{
    protected Object stream;

    public SendTemplatesDocument_V1()
    {
    }

    public SendTemplatesDocument_V1(Object stream)
    {
        this.stream = stream;
    }

    public Object getStream()
    {
        return stream;
    }

    public void setStream(Object stream)
    {
        this.stream = stream;
    }
}
