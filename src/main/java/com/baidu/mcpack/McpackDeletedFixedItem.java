package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.mcpack.io.IoBuffer;

public class McpackDeletedFixedItem extends McpackFixedItem implements McpackConst,McpackItem{

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        // The value's width is the low nibble of the type byte, which the caller has consumed.
        byte type=buf.get(buf.position()-1);
        int name_len=buf.getUnsigned();
        // Skipped whole, name and value; nothing is added to the parent.
        buf.position(buf.position()+name_len+(type & 0xf));
        return null;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) {
        // Encoding never selects this item.
        throw new UnsupportedOperationException();
    }
}
