/*
 * Reads an unsigned 64-bit fixed item. The 8 bytes are read as a signed long, and
 * Long.toUnsignedString prints them as unsigned (all 0xFF bytes give 18446744073709551615); that
 * text becomes a BigInteger. Writing is refused.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import com.baidu.mcpack.io.IoBuffer;

import java.math.BigInteger;

public class McpackUint64 extends McpackFixedItem implements McpackConst,McpackItem{

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        String name=readName(ctx,parent,buf);
        // Only BigInteger holds every value up to 2^64-1.
        JsonPrimitive ele=new JsonPrimitive(new BigInteger(Long.toUnsignedString(buf.getLong())));
        addMember(parent, ele, name);
        return ele;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) {
        // Encoding never selects this item.
        throw new UnsupportedOperationException();
    }
}
