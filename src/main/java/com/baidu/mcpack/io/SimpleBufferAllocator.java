package com.baidu.mcpack.io;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 
 * SimpleBufferAllocator
 * 分配或包装{@link IoBuffer}
 * 
 */
public class SimpleBufferAllocator{
    /** A new buffer is little-endian, the order of every number in a message. */
    public IoBuffer allocate(int capacity,boolean direct){
        ByteBuffer buf=direct?ByteBuffer.allocateDirect(capacity):ByteBuffer.allocate(capacity);
        return wrap(buf.order(ByteOrder.LITTLE_ENDIAN));
    }
    /** The wrapped buffer keeps its own byte order and position. */
    public IoBuffer wrap(ByteBuffer buf){
        return new IoBuffer(buf);
    }
}
