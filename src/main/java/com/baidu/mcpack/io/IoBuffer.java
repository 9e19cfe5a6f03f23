package com.baidu.mcpack.io;

import java.nio.ByteBuffer;

/**
 * 
 * IoBuffer
 * a {@link ByteBuffer} that reads unsigned values and, with auto-expand, grows as it is written
 * 
 */
public class IoBuffer{
    private ByteBuffer buf;
    private boolean autoExpand;

    IoBuffer(ByteBuffer buf){this.buf=buf;}

    public IoBuffer setAutoExpand(boolean autoExpand){
        this.autoExpand=autoExpand;
        return this;
    }
    public int position(){return buf.position();}
    public void position(int newPosition){buf.position(newPosition);}
    public int remaining(){return buf.remaining();}

    public byte get(){return buf.get();}
    public byte get(int index){return buf.get(index);}
    public void get(byte[] dst){buf.get(dst);}
    public int getUnsigned(){return buf.get()&0xFF;}
    public short getShort(){return buf.getShort();}
    public int getUnsignedShort(){return buf.getShort()&0xFFFF;}
    public int getInt(){return buf.getInt();}
    public long getUnsignedInt(){return buf.getInt()&0xFFFFFFFFL;}
    public long getLong(){return buf.getLong();}
    public float getFloat(){return buf.getFloat();}
    public double getDouble(){return buf.getDouble();}

    public void put(byte b){expand(1).put(b);}
    public void put(byte[] src){expand(src.length).put(src);}
    /** Writes the low 8 bits of value as one byte. */
    public void putUnsigned(short value){put((byte)value);}
    public void putInt(int value){expand(4).putInt(value);}
    /** Overwrites 4 bytes already written at index, e.g. a length known only after the content. */
    public void putInt(int index,int value){buf.putInt(index,value);}
    public void putLong(long value){expand(8).putLong(value);}
    public void putFloat(float value){expand(4).putFloat(value);}
    public void putDouble(double value){expand(8).putDouble(value);}

    /**
     * With auto-expand, a write that does not fit moves what was written into a buffer at least
     * twice as large, in the same byte order.
     */
    private ByteBuffer expand(int needed){
        if(autoExpand && buf.remaining()<needed){
            int capacity=Math.max(buf.capacity()*2,buf.position()+needed);
            ByteBuffer bigger=ByteBuffer.allocate(capacity).order(buf.order());
            buf.flip();
            bigger.put(buf);
            buf=bigger;
        }
        return buf;
    }
}
