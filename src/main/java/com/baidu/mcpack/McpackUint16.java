/*
 * Decodes an unsigned 16-bit fixed-length item by reading its name and two bytes as an unsigned
 * value, then attaching the result to the parent.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import com.baidu.mcpack.io.IoBuffer;

public class McpackUint16 extends McpackFixedItem implements McpackConst,McpackItem{

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        String name = readName(ctx,parent,buf);
        JsonPrimitive ele=new JsonPrimitive(buf.getUnsignedShort());
        addMember(parent, ele, name);
        return ele;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) {
        // getItem(JsonElement) never returns this handler, so the encoder never picks it.
        throw new UnsupportedOperationException();
    }
}
