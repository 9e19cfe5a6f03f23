/*
 * Reads and writes a float as a fixed item of type 0x44, whose low nibble 4 is the value's width.
 * The name comes first, then the 4 value bytes in the buffer's byte order.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import com.baidu.mcpack.io.IoBuffer;

public class McpackFloat extends McpackFixedItem implements McpackConst,McpackItem{

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        String name=readName(ctx,parent,buf);
        JsonPrimitive ele=new JsonPrimitive(buf.getFloat());
        addMember(parent, ele, name);
        return ele;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) throws McpackException {
        writeHead(ctx,buf,MCPACK_FLOAT,name);
        buf.putFloat(ele.getAsFloat());
    }
}
