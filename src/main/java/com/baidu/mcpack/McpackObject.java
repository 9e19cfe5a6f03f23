package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonObject;
import com.baidu.mcpack.io.IoBuffer;

import java.util.Map;

/**
 * An object is laid out as an array is, but every item is named, so it is read by
 * McpackArray's deserialize into a JsonObject.
 */
public class McpackObject extends McpackArray{

    @Override
    protected JsonElement newContainer(){
        return new JsonObject();
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) throws McpackException {
        int len_at=writeHead(ctx,buf,MCPACK_OBJECT,name,0);
        int start=buf.position();
        JsonObject object=(JsonObject)ele;
        buf.putInt(object.size());
        for(Map.Entry<String,JsonElement> member:object.entrySet()){
            McpackItemFactory.getItem(member.getValue()).serialize(ctx,buf,member.getKey(),member.getValue());
        }
        buf.putInt(len_at,buf.position()-start);
    }
}
