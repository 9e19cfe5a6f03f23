/*
 * Reads and writes a boolean as a one-byte fixed item. The name is read or written first; on
 * reading, any nonzero value byte gives true, and writing stores 1 or 0.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import com.baidu.mcpack.io.IoBuffer;

public class McpackBoolean extends McpackFixedItem implements McpackConst,McpackItem{

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        String name=readName(ctx,parent,buf);
        JsonPrimitive ele=new JsonPrimitive(buf.get()!=0);
        addMember(parent, ele, name);
        return ele;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) throws McpackException {
        writeHead(ctx,buf,MCPACK_BOOL,name);
        buf.put((byte)(ele.getAsBoolean()?1:0));
    }
}
