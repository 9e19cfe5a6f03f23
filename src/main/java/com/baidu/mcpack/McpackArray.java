package com.baidu.mcpack;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import com.baidu.mcpack.io.IoBuffer;

public class McpackArray extends McpackVitem implements McpackConst,McpackItem{

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        byte type=buf.get(buf.position()-1);
        int name_len=buf.getUnsigned();
        // The content is read item by item, so its length is only checked.
        readContentLen(buf,type);
        String name=readName(ctx,parent,buf,name_len);
        JsonElement container=newContainer();
        // The item count includes deleted items, which are skipped and add nothing.
        int count=buf.getInt();
        for(int i=0;i<count;i++){
            McpackItemFactory.getItem(buf.get()).deserialize(ctx,container,buf);
        }
        addToParent(parent,name_len,name,container);
        return container;
    }

    /** McpackObject reads its items the same way, into a JsonObject. */
    protected JsonElement newContainer(){
        return new JsonArray();
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf,String name, JsonElement ele) throws McpackException {
        int len_at=writeHead(ctx,buf,MCPACK_ARRAY,name,0);
        int start=buf.position();
        JsonArray array=(JsonArray)ele;
        buf.putInt(array.size());
        // Array elements are written without names.
        for(JsonElement e:array){
            McpackItemFactory.getItem(e).serialize(ctx,buf,null,e);
        }
        // The content length, count and items, is known only now.
        buf.putInt(len_at,buf.position()-start);
    }
}
