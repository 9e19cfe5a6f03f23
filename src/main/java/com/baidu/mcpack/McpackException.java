package com.baidu.mcpack;

/**
 * 
 * McpackException
 * json与mcpack之间转换失败: an unknown type, a bad length or an unsupported encoding
 * 
 */
public class McpackException extends Exception{
    private static final long serialVersionUID = 1L;
}
