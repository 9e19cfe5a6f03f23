/*
 * Shared helpers for variable-length items, whose header is laid out as type byte, name length,
 * content length and zero-terminated name. Writing goes through writeHead, which returns the
 * offset of the content length so that a container can fill it in after writing its children.
 * Reading uses readName, readContentLen and addToParent, where a null parent means the item is
 * parsed but attached to nothing.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonObject;
import com.baidu.mcpack.io.IoBuffer;

import java.io.UnsupportedEncodingException;

public class McpackVitem implements McpackConst{
    /**
     * A positive name length under an object parent adds a named member; every other case appends
     * to the parent as an array and drops any name.
     */
    protected void addToParent(JsonElement parent,int name_len,String s,JsonElement ele){
        if(parent!=null){//ignore if parent==null
            if (name_len>0 && parent instanceof JsonObject) {
                ((JsonObject)parent).add(s,ele);
            }
            else {
                ((JsonArray)parent).add(ele);
            }
        }
    }
    protected String readName(ConversionContext ctx,JsonElement parent, IoBuffer buf,int name_len) throws McpackException {
        String s=null;
        //not generating json node
        if(parent==null){
            // With no parent the name is skipped without decoding, which leaves the buffer at the
            // next field.
            buf.position(buf.position()+name_len);
        }
        else{
            if(name_len>0 && (parent instanceof JsonObject || parent instanceof JsonArray)){
                // The stored length counts the trailing zero: the name "id" has length 3, so 2
                // bytes are decoded and the terminator is consumed separately.
                byte[] name=new byte[name_len-1];
                buf.get(name);
                buf.get();//0 ended
                try {
                    s = new String(name,ctx.getEncoding());
                } catch (UnsupportedEncodingException e) {
                    throw new McpackException();
                }
            }
            //unnamed array element
            else if(name_len==0 && parent instanceof JsonArray){
            }
            else{
                // An unnamed item under an object, or under any parent that is not a container,
                // has no place to go.
                throw new UnsupportedOperationException();
            }
        }
        return s;
    }
    protected void writeName(IoBuffer buf, byte[] raw_name) {
        if (raw_name != null) {
            buf.put(raw_name);
            buf.put((byte) 0);
        }
    }
    protected byte[] writeNameLen(ConversionContext ctx, IoBuffer buf,String name) throws McpackException {
        byte[] raw_name=null;
        if(name!=null){
            try{
                raw_name = name.getBytes(ctx.getEncoding());
            }
            catch (UnsupportedEncodingException e){
                throw new McpackException();
            }
            // At most 254 name bytes are allowed, so that the length plus the terminator, 255,
            // still fits in one unsigned byte.
            if(raw_name.length > 0xFE) throw new McpackException();

            buf.putUnsigned((short) (raw_name.length+1));
        }
        else{
            buf.put((byte)0);
        }
        return raw_name;
    }
    /**
     * Writes type, name length, content length (long form, 4 bytes) and name. Returns where the
     * content length stands, so that a container can fill it in once its items are written.
     */
    protected int writeHead(ConversionContext ctx,IoBuffer buf,byte type,String name,int content_len) throws McpackException{
        buf.put(type);
        byte[] raw_name=writeNameLen(ctx,buf,name);
        int len_at=buf.position();
        buf.putInt(content_len);
        writeName(buf,raw_name);
        return len_at;
    }
    protected int readContentLen(IoBuffer buf,byte type) throws McpackException{
        int content_len;
        //4-byte length for long items, 1-byte length for short items
        if((type&0xFFFFFF80) == 0){
            content_len=buf.getInt();
        }
        else{
            content_len=buf.getUnsigned();
        }
        // A length beyond the unread bytes rejects truncated input before any content is read.
        if(content_len<0 || content_len>buf.remaining()) throw new McpackException();
        return content_len;
    }
}
