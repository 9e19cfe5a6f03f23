package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.mcpack.io.IoBuffer;

/**
 * 
 * McpackFixedItem
 * 定长item: type, name length, name, then a value of (type & 0xF) bytes
 * 
 */
public abstract class McpackFixedItem extends McpackVitem{
    /** A fixed item has no content length: the name length byte comes right before the name. */
    protected String readName(ConversionContext ctx,JsonElement parent,IoBuffer buf) throws McpackException{
        return readName(ctx,parent,buf,buf.getUnsigned());
    }
    /** readName gives a name exactly when the stored name length is above 0. */
    protected void addMember(JsonElement parent,JsonElement ele,String name){
        addToParent(parent,name==null?0:1,name,ele);
    }
    protected void writeHead(ConversionContext ctx,IoBuffer buf,byte type,String name) throws McpackException{
        buf.put(type);
        writeName(buf,writeNameLen(ctx,buf,name));
    }
}
