/*
 * Converts between JSON element trees and the mcpack binary format, using a character set the
 * caller chooses for names and text. Encoding picks an item handler from the root element's JSON
 * kind. That handler writes into an auto-expanding buffer, and the method then copies out exactly
 * the bytes written. Decoding wraps the input as a read-only little-endian buffer, reads the first
 * byte as the root type tag, picks the matching handler and lets it build the tree with no parent.
 * Each call creates its own conversion context, so the static buffer allocator is the only state
 * that calls and instances share.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.mcpack.io.IoBuffer;
import com.baidu.mcpack.io.SimpleBufferAllocator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 
 * Mcpack
 * json与mcpack之间转换
 * 
 */
public class Mcpack implements McpackConst{
    /**buffer分配器*/
    static final SimpleBufferAllocator bufferAllocator=new SimpleBufferAllocator();

    /**初始buffer容量*/
    int capacity;

    /**
     * The default of 1024 bytes only sizes the first allocation, because the encoding buffer
     * expands on demand.
     */
    public Mcpack(){capacity=1024;}
    /**
     * The capacity is read only by toMcpack, as the starting size of the write buffer; decoding
     * ignores it.
     */
    public Mcpack(int capacity){
        this.capacity=capacity;
    }
    /**
     * 把json转换为mcpack
     * @param encodding 所用的字符集编码
     * @param src 待转换的json对象
     * @return 一个mcpack消息体
     * @throws McpackException 转换异常
     */
    public byte[] toMcpack(String encodding,JsonElement src) throws McpackException{
        // The handler follows the root's JSON kind (object, array, string, number, boolean, binary
        // or JSON null), so the root alone decides how encoding starts.
        McpackItem item = McpackItemFactory.getItem(src);
        // Auto-expand lets the handler write past the initial capacity, so the buffer's position
        // ends at the total encoded length whatever the starting size.
        IoBuffer buf=bufferAllocator.allocate(capacity, true).setAutoExpand(true);
        // The context carries the charset to the handler, which needs it to turn names and strings
        // into bytes.
        ConversionContext ctx =new ConversionContext(encodding);
        // The root is written with a null name, which writeNameLen turns into a zero name-length
        // byte with no name bytes after it.
        item.serialize(ctx, buf,null, src);
        // Position now equals the number of bytes written: a 30-byte message leaves position 30,
        // and the array gets exactly those 30 bytes rather than the whole buffer capacity.
        byte[] data = new byte[buf.position()];
        // Rewinding to 0 is needed before the bulk read, since reading from the current position
        // would start after the encoded data.
        buf.position(0);
        buf.get(data);
        return data;
    }
    /**
     * 把mcpack消息体转换为json
     * @param encodding 所用的字符集编码
     * @param src 待转换的mcpack消息体
     * @return 转换后的json对象
     * @throws McpackException 转换异常
     */
    public JsonElement toJsonElement(String encodding,byte[] src) throws McpackException{
        // The read-only view keeps decoding from writing into the caller's array, and
        // little-endian order governs every multi-byte length and number read from it.
        ByteBuffer buf=ByteBuffer.wrap(src).asReadOnlyBuffer().order(ByteOrder.LITTLE_ENDIAN);
        IoBuffer iobuf=bufferAllocator.wrap(buf);
        // The first byte is the root's type tag, and reading it leaves the buffer at the
        // name-length field that follows, as writeHead lays out a header.
        byte type = iobuf.get();
        // An unrecognised tag makes the factory throw McpackException, so malformed input fails
        // before any tree is built.
        McpackItem mitem = McpackItemFactory.getItem(type);
        ConversionContext ctx=new ConversionContext(encodding);
        // A null parent makes the handler skip the root's name bytes and hand back the element
        // instead of attaching it to anything.
        return mitem.deserialize(ctx,null,iobuf);
    }

    /**
     * Decodes two built-in messages with the GBK charset, prints whether the two resulting trees
     * are equal, then prints each tree.
     */
    public static void main(String[] args) throws McpackException{
        // Hard-coded sample message, passed to the decoder as is.
        byte[] b=new byte[] { 0x10, 0, (byte)0x88, 5, 0, 0, 2, 0, 0, 0, 32, 8, 101, 5, 0, 0, 99, 111, 110, 116, 101, 110, 116, 0, 1, 0, 0,
                0, 16, 0, 91, 5, 0, 0, 3, 0, 0, 0, 24, 3, 105, 100, 0, (byte)0x93, 40, 9, 22, 0, 0, 0, 0, 36, 7, 114, 101,
                115, 117, 108, 116, 0, 0, 0, 0, 0, 16, 14, 41, 5, 0, 0, 114, 101, 115, 117, 108, 116, 95, 112, 97, 114,
                97, 109, 115, 0, 1, 0, 0, 0, 16, 4, 27, 5, 0, 0, 114, 101, 115, 0, 2, 0, 0, 0, (byte)0xD0, 8, 85, 108, 111,
                103, 95, 115, 116, 114, 0, 38, 99, 58, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35,
                48, 38, 117, 58, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35,
                48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35, 48, 35,
                48, 35, 48, 38, 117, 107, 97, 58, 48, 35, 48, 35, 48, 0, 32, 17, (byte)0xA0, 4, 0, 0, 102, 101, 97, 95, 99,
                108, 117, 115, 116, 101, 114, 95, 108, 105, 115, 116, 0, 1, 0, 0, 0, 16, 0, (byte)0x96, 4, 0, 0, 6, 0, 0, 0,
                34, 17, 102, 101, 97, 95, 99, 108, 117, 115, 116, 101, 114, 95, 116, 121, 112, 101, 0, 14, 0, 64, 15,
                (byte)0xF8, 0, 0, 0, 116, 116, 101, 114, 109, 95, 102, 101, 97, 95, 108, 105, 115, 116, 0, 13, 0, 0, 0, 32, 6,
                4, 0, 0, 0, 115, 105, 103, 110, 49, 0, 0, 0, 0, 0, 32, 6, 4, 0, 0, 0, 115, 105, 103, 110, 50, 0, 0, 0,
                0, 0, 32, 7, 4, 0, 0, 0, 119, 101, 105, 103, 104, 116, 0, 0, 0, 0, 0, 32, 7, 4, 0, 0, 0, 119, 111, 114,
                100, 105, 100, 0, 0, 0, 0, 0, 32, 8, 4, 0, 0, 0, 99, 114, 111, 119, 100, 105, 100, 0, 0, 0, 0, 0, 32,
                10, 4, 0, 0, 0, 116, 105, 109, 101, 115, 116, 97, 109, 112, 0, 0, 0, 0, 0, 32, 11, 4, 0, 0, 0, 111, 114,
                105, 95, 119, 101, 105, 103, 104, 116, 0, 0, 0, 0, 0, 32, 10, 4, 0, 0, 0, 113, 117, 101, 114, 121, 95,
                115, 114, 99, 0, 0, 0, 0, 0, 32, 10, 4, 0, 0, 0, 102, 114, 101, 113, 117, 101, 110, 99, 121, 0, 0, 0, 0,
                0, 32, 8, 4, 0, 0, 0, 119, 111, 114, 100, 108, 101, 110, 0, 0, 0, 0, 0, 32, 7, 4, 0, 0, 0, 105, 115, 95,
                101, 120, 116, 0, 0, 0, 0, 0, 32, 14, 4, 0, 0, 0, 107, 97, 116, 101, 95, 102, 101, 97, 95, 108, 105,
                115, 116, 0, 0, 0, 0, 0, 32, 10, 4, 0, 0, 0, 113, 117, 101, 114, 121, 95, 115, 116, 114, 0, 0, 0, 0, 0,
                64, 15, (byte)0xF8, 0, 0, 0, 102, 116, 101, 114, 109, 95, 102, 101, 97, 95, 108, 105, 115, 116, 0, 13, 0, 0, 0,
                32, 6, 4, 0, 0, 0, 115, 105, 103, 110, 49, 0, 0, 0, 0, 0, 32, 6, 4, 0, 0, 0, 115, 105, 103, 110, 50, 0,
                0, 0, 0, 0, 32, 7, 4, 0, 0, 0, 119, 101, 105, 103, 104, 116, 0, 0, 0, 0, 0, 32, 7, 4, 0, 0, 0, 119, 111,
                114, 100, 105, 100, 0, 0, 0, 0, 0, 32, 8, 4, 0, 0, 0, 99, 114, 111, 119, 100, 105, 100, 0, 0, 0, 0, 0,
                32, 10, 4, 0, 0, 0, 116, 105, 109, 101, 115, 116, 97, 109, 112, 0, 0, 0, 0, 0, 32, 11, 4, 0, 0, 0, 111,
                114, 105, 95, 119, 101, 105, 103, 104, 116, 0, 0, 0, 0, 0, 32, 10, 4, 0, 0, 0, 113, 117, 101, 114, 121,
                95, 115, 114, 99, 0, 0, 0, 0, 0, 32, 10, 4, 0, 0, 0, 102, 114, 101, 113, 117, 101, 110, 99, 121, 0, 0,
                0, 0, 0, 32, 8, 4, 0, 0, 0, 119, 111, 114, 100, 108, 101, 110, 0, 0, 0, 0, 0, 32, 7, 4, 0, 0, 0, 105,
                115, 95, 101, 120, 116, 0, 0, 0, 0, 0, 32, 14, 4, 0, 0, 0, 107, 97, 116, 101, 95, 102, 101, 97, 95, 108,
                105, 115, 116, 0, 0, 0, 0, 0, 32, 10, 4, 0, 0, 0, 113, 117, 101, 114, 121, 95, 115, 116, 114, 0, 0, 0,
                0, 0, 64, 14, 124, 0, 0, 0, 112, 108, 115, 97, 95, 102, 101, 97, 95, 108, 105, 115, 116, 0, 7, 0, 0, 0,
                32, 3, 4, 0, 0, 0, 105, 100, 0, 0, 0, 0, 0, 32, 7, 4, 0, 0, 0, 119, 101, 105, 103, 104, 116, 0, 0, 0, 0,
                0, 32, 11, 4, 0, 0, 0, 111, 114, 105, 95, 119, 101, 105, 103, 104, 116, 0, 0, 0, 0, 0, 32, 10, 4, 0, 0,
                0, 102, 114, 101, 113, 117, 101, 110, 99, 121, 0, 0, 0, 0, 0, 32, 5, 4, 0, 0, 0, 100, 97, 121, 115, 0,
                0, 0, 0, 0, 32, 10, 4, 0, 0, 0, 116, 105, 109, 101, 115, 116, 97, 109, 112, 0, 0, 0, 0, 0, 32, 4, 4, 0,
                0, 0, 115, 114, 99, 0, 0, 0, 0, 0, 64, 13, 124, 0, 0, 0, 99, 97, 116, 95, 102, 101, 97, 95, 108, 105,
                115, 116, 0, 7, 0, 0, 0, 32, 3, 4, 0, 0, 0, 105, 100, 0, 0, 0, 0, 0, 32, 7, 4, 0, 0, 0, 119, 101, 105,
                103, 104, 116, 0, 0, 0, 0, 0, 32, 11, 4, 0, 0, 0, 111, 114, 105, 95, 119, 101, 105, 103, 104, 116, 0, 0,
                0, 0, 0, 32, 10, 4, 0, 0, 0, 102, 114, 101, 113, 117, 101, 110, 99, 121, 0, 0, 0, 0, 0, 32, 5, 4, 0, 0,
                0, 100, 97, 121, 115, 0, 0, 0, 0, 0, 32, 10, 4, 0, 0, 0, 116, 105, 109, 101, 115, 116, 97, 109, 112, 0,
                0, 0, 0, 0, 32, 4, 4, 0, 0, 0, 115, 114, 99, 0, 0, 0, 0, 0, 64, 14, 48, 1, 0, 0, 99, 116, 114, 113, 95,
                102, 101, 97, 95, 108, 105, 115, 116, 0, 13, 0, 0, 0, 32, 6, 10, 0, 0, 0, 115, 105, 103, 110, 49, 0, 1,
                0, 0, 0, 36, 0, (byte)0xBC, (byte)0xE6, (byte)0xD3, (byte)0xEF, 32, 6, 10, 0, 0, 0, 115, 105, 103, 110, 50, 0, 1, 0, 0, 0, 36, 0,
                110, 0, 0, 0, 32, 7, 10, 0, 0, 0, 119, 101, 105, 103, 104, 116, 0, 1, 0, 0, 0, 36, 0, 0, 0, 0, 0, 32, 7,
                7, 0, 0, 0, 119, 111, 114, 100, 105, 100, 0, 1, 0, 0, 0, 97, 0, 0, 32, 8, 7, 0, 0, 0, 99, 114, 111, 119,
                100, 105, 100, 0, 1, 0, 0, 0, 97, 0, 0, 32, 10, 10, 0, 0, 0, 116, 105, 109, 101, 115, 116, 97, 109, 112,
                0, 1, 0, 0, 0, 36, 0, 125, (byte)0xF7, (byte)0xA1, 79, 32, 11, 7, 0, 0, 0, 111, 114, 105, 95, 119, 101, 105, 103, 104,
                116, 0, 1, 0, 0, 0, 97, 0, 0, 32, 10, 7, 0, 0, 0, 113, 117, 101, 114, 121, 95, 115, 114, 99, 0, 1, 0, 0,
                0, 33, 0, 0, 32, 10, 7, 0, 0, 0, 102, 114, 101, 113, 117, 101, 110, 99, 121, 0, 1, 0, 0, 0, 97, 0, 0,
                32, 8, 7, 0, 0, 0, 119, 111, 114, 100, 108, 101, 110, 0, 1, 0, 0, 0, 97, 0, 0, 32, 7, 7, 0, 0, 0, 105,
                115, 95, 101, 120, 116, 0, 1, 0, 0, 0, 97, 0, 0, 32, 14, 7, 0, 0, 0, 107, 97, 116, 101, 95, 102, 101,
                97, 95, 108, 105, 115, 116, 0, 1, 0, 0, 0, 97, 0, 0, 32, 10, 12, 0, 0, 0, 113, 117, 101, 114, 121, 95,
                115, 116, 114, 0, 1, 0, 0, 0, (byte)0xD0, 0, 5, 97, 97, 97, 124, 0, 16, 7, 4, 0, 0, 0, 104, 101, 97, 100, 101,
                114, 0, 0, 0, 0, 0 };
        
        // Second hard-coded message, decoded and compared with the first.
        byte[] b1=new byte[]{ 0x10, 0, 82, 1, 0, 0, 2, 0, 0, 0, 16, 7, 18, 0, 0, 0, 104, 101, 97, 100, 101, 114, 0, 1, 0, 0, 0, 49,
                11, 99, 111, 110, 110, 101, 99, 116, 105, 111, 110, 0, 1, 32, 8, 33, 1, 0, 0, 99, 111, 110, 116, 101,
                110, 116, 0, 1, 0, 0, 0, 16, 0, 23, 1, 0, 0, 4, 0, 0, 0, (byte)0xD0, 13, 9, 115, 101, 114, 118, 105, 99, 101,
                95, 110, 97, 109, 101, 0, 117, 102, 115, 95, 115, 101, 114, 118, 0, 24, 3, 105, 100, 0, (byte)0xEF, 26, 9, 22,
                0, 0, 0, 0, (byte)0xD0, 7, 6, 109, 101, 116, 104, 111, 100, 0, 113, 117, 101, 114, 121, 0, 16, 7, (byte)0xD0, 0, 0, 0,
                112, 97, 114, 97, 109, 115, 0, 1, 0, 0, 0, 16, 4, (byte)0xC2, 0, 0, 0, 114, 101, 113, 0, 11, 0, 0, 0, (byte)0xD0, 8,
                33, 98, 97, 105, 100, 117, 105, 100, 0, 49, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
                48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 0, (byte)0xD0, 3, 1, 105, 112, 0, 0, (byte)0xD0, 4,
                43, 117, 114, 108, 0, 104, 116, 116, 112, 58, 47, 47, 119, 119, 119, 46, 122, 115, 50, 55, 46, 99, 111,
                109, 47, 50, 48, 49, 50, 47, 48, 50, 50, 55, 47, 49, 55, 48, 55, 95, 57, 46, 115, 104, 116, 109, 108, 0,
                (byte)0xD0, 6, 1, 113, 117, 101, 114, 121, 0, 0, (byte)0xD0, 6, 1, 114, 101, 102, 101, 114, 0, 0, (byte)0xD0, 4, 1, 120, 109,
                108, 0, 0, 36, 9, 105, 110, 115, 116, 102, 108, 97, 103, 0, 1, 0, 0, 0, 36, 8, 114, 101, 113, 115, 110,
                117, 109, 0, 1, 0, 0, 0, 36, 8, 114, 101, 113, 116, 121, 112, 101, 0, 0, 4, 0, 0, 36, 3, 115, 49, 0, 0,
                0, 0, 0, 36, 3, 115, 50, 0, 1, 0, 0, 0 };
        // The comparison is between the decoded JSON trees, not between the byte arrays.
        System.out.println(new Mcpack().toJsonElement("GBK", b).equals(new Mcpack().toJsonElement("GBK", b1)));
        // Each print decodes again on a new instance, which is harmless since decoding keeps no
        // state on the instance.
        System.out.println(new Mcpack().toJsonElement("GBK", b));
        System.out.println(new Mcpack().toJsonElement("GBK", b1));
    }
}
