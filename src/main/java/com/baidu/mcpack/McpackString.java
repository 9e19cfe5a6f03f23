package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import com.baidu.mcpack.io.IoBuffer;

import java.io.UnsupportedEncodingException;

/**
 * A string is laid out as a binary is; its content is the text in the context's encoding and one
 * 0 byte, both counted in the content length.
 */
public class McpackString extends McpackBinary{

    @Override
    protected JsonElement toElement(ConversionContext ctx,byte[] content) throws McpackException{
        try {
            return new JsonPrimitive(new String(content,0,content.length-1,ctx.getEncoding()));
        } catch (UnsupportedEncodingException e) {
            throw new McpackException();
        }
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) throws McpackException {
        byte[] text;
        try {
            // BigInteger and BigDecimal come here too, as their digits.
            text=ele.getAsString().getBytes(ctx.getEncoding());
        } catch (UnsupportedEncodingException e) {
            throw new McpackException();
        }
        writeHead(ctx,buf,MCPACK_STRING,name,text.length+1);
        buf.put(text);
        buf.put((byte)0);
    }
}
