package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.mcpack.io.IoBuffer;

public class McpackDeletedItem extends McpackVitem implements McpackConst,McpackItem{

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        // The type byte tells whether the content length is long (0x00) or short (0x80).
        byte type=buf.get(buf.position()-1);
        int name_len=buf.getUnsigned();
        int content_len=readContentLen(buf,type);
        // Skipped whole, name and content; nothing is added to the parent.
        buf.position(buf.position()+name_len+content_len);
        return null;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) {
        // Encoding never selects this item.
        throw new UnsupportedOperationException();
    }
}
