/*
 * Reads and writes a signed 32-bit integer as a fixed item of type 0x14: the name, then 4 value
 * bytes. For example, member "a" holding 1 is written as 0x14, 2, 'a', 0, 1, 0, 0, 0, where the
 * name length 2 counts the terminating 0.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import com.baidu.mcpack.io.IoBuffer;

public class McpackInt32 extends McpackFixedItem implements McpackConst,McpackItem{

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        String name=readName(ctx,parent,buf);
        JsonPrimitive ele=new JsonPrimitive(buf.getInt());
        addMember(parent, ele, name);
        return ele;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) throws McpackException {
        writeHead(ctx,buf,MCPACK_INT32,name);
        // Byte and Short are written here too, widened by getAsInt.
        buf.putInt(ele.getAsInt());
    }
}
