package com.baidu.mcpack;

/**
 * 
 * McpackConst
 * the type codes that encoding writes; the low nibble of a fixed item's code is its width
 * 
 */
public interface McpackConst{
    byte MCPACK_OBJECT=0x10;
    byte MCPACK_ARRAY=0x20;
    byte MCPACK_STRING=0x50;
    byte MCPACK_BINARY=0x60;
    byte MCPACK_INT32=0x14;
    byte MCPACK_INT64=0x18;
    byte MCPACK_BOOL=0x31;
    byte MCPACK_FLOAT=0x44;
    byte MCPACK_DOUBLE=0x48;
    byte MCPACK_NULL=0x61;
}
