package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.mcpack.io.IoBuffer;

/**
 * 
 * McpackItem
 * mcpack一种类型的item的读写
 * 
 */
public interface McpackItem{
    /**
     * Reads one item whose type byte is already consumed, adds it to parent (unless parent is
     * null) and returns it.
     */
    JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException;

    /**
     * Writes ele as one item, type byte first. A null name writes name length 0.
     */
    void serialize(ConversionContext ctx, IoBuffer buf, String name, JsonElement ele) throws McpackException;
}
