package com.baidu.mcpack;

/**
 * 
 * ConversionContext
 * 一次转换的设置: the charset that names and strings are read and written in
 * 
 */
public class ConversionContext{
    /**字符集编码, e.g. GBK*/
    private final String encoding;

    public ConversionContext(String encoding){
        this.encoding=encoding;
    }
    public String getEncoding(){return encoding;}
}
