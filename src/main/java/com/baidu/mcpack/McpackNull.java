/*
 * Reads and writes a JSON null as a fixed item of type 0x61. Its width nibble is 1, so a single 0
 * byte follows the name; reading adds the shared JsonNull.INSTANCE to the parent.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonNull;
import com.baidu.mcpack.io.IoBuffer;

public class McpackNull extends McpackFixedItem implements McpackConst,McpackItem{

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        String name=readName(ctx,parent,buf);
        // The value is one byte that carries nothing.
        buf.get();
        addMember(parent, JsonNull.INSTANCE, name);
        return JsonNull.INSTANCE;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) throws McpackException {
        writeHead(ctx,buf,MCPACK_NULL,name);
        buf.put((byte)0);
    }
}
