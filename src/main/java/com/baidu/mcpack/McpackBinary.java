/*
 * Reads and writes an item of raw bytes. deserialize takes the name length, content length and
 * name, then exactly content_len bytes, and turns them into an element through toElement, which
 * McpackString overrides to decode text. serialize writes the head with the byte count before the
 * bytes.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import com.baidu.mcpack.io.IoBuffer;

public class McpackBinary extends McpackVitem implements McpackConst,McpackItem{

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        // The caller has already consumed the type byte; whether it is the short or long form
        // decides how wide the content length field is.
        byte type=buf.get(buf.position()-1);
        int name_len=buf.getUnsigned();
        int content_len=readContentLen(buf,type);
        String name=readName(ctx,parent,buf,name_len);
        byte[] content=new byte[content_len];
        buf.get(content);
        JsonElement ele=toElement(ctx,content);
        addToParent(parent,name_len,name,ele);
        return ele;
    }

    /** The content is kept as raw bytes; McpackString decodes it as text instead. */
    protected JsonElement toElement(ConversionContext ctx,byte[] content) throws McpackException{
        return new JsonPrimitive(content);
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) throws McpackException {
        byte[] content=ele.getAsBinary();
        writeHead(ctx,buf,MCPACK_BINARY,name,content.length);
        buf.put(content);
    }
}
