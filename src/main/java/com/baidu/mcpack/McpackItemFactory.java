/*
 * Maps mcpack type tags to item handlers for decoding, and JSON element kinds to handlers for
 * encoding. Each handler is created once in a static field, and every lookup returns that same
 * instance, so all conversions share the handlers. Tag lookup first tests bits of the tag to
 * separate fixed-length, short variable-length and long variable-length items, and only then
 * matches exact values.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonNull;
import com.baidu.gson.JsonObject;
import com.baidu.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 
 * McpackItemFactory
 * 
 * mcpack一种类型的item 和 {@link JsonElement}实现类之间的映射
 * {@link McpackItem} <--> {@link JsonElement}
 * 
 */
public class McpackItemFactory implements McpackConst{
    /**
     * Shared handler instances: every lookup returns one of these rather than creating a new
     * object.
     */
    static final McpackItem objectItem=new McpackObject();
    static final McpackItem arrayItem=new McpackArray();
    static final McpackItem int8Item=new McpackInt8();
    static final McpackItem int16Item=new McpackInt16();
    static final McpackItem uint8Item=new McpackUint8();
    static final McpackItem uint16Item=new McpackUint16();
    static final McpackItem int32Item=new McpackInt32();
    static final McpackItem int64Item=new McpackInt64();
    static final McpackItem uint32Item=new McpackUint32();
    static final McpackItem uint64Item=new McpackUint64();
    static final McpackItem stringItem=new McpackString();
    static final McpackItem booleanItem=new McpackBoolean();
    static final McpackItem doubleItem=new McpackDouble();
    static final McpackItem binaryItem=new McpackBinary();
    static final McpackItem floatItem=new McpackFloat();
    static final McpackItem nullItem=new McpackNull();
    static final McpackItem deletedItem=new McpackDeletedItem();
    static final McpackItem deletedFixedItem=new McpackDeletedFixedItem();
    /**
     * 根据type获取对应的{@link McpackItem}
     */
    public static McpackItem getItem(byte type) throws McpackException{
        //fixed-length item (or deleted fixed item)
        if((type & 0xf)!=0){
            // Nonzero low four bits mark a fixed-length item; for example, 17 (0x11) selects the
            // signed 8-bit handler and 33 (0x21) the unsigned 8-bit one.
            switch(type){
                case 17:return int8Item;
                case 18:return int16Item;
                case MCPACK_INT32:return int32Item;
                case MCPACK_INT64:return int64Item;
                case 33:return uint8Item;
                case 34:return uint16Item;
                case 36:return uint32Item;
                case 40:return uint64Item;
                case MCPACK_BOOL:return booleanItem;
                case MCPACK_FLOAT:return floatItem;
                case MCPACK_DOUBLE:return doubleItem;
                case MCPACK_NULL:return nullItem;
                default:
                    // Any other tag with a nonzero low nibble goes to the deleted fixed-item
                    // handler instead of being rejected.
                    if((type & 0x7f)!=0){
                        return deletedFixedItem;
                    }
                    throw new McpackException();
            }
        }
        //short variable-length item
        if((type & ~0x7f)!=0){
            // Reached only when the low nibble is zero and the top bit is set, meaning a negative
            // byte. Here -128 (0x80) is a deleted item, -48 (0xD0) a short string and -32 (0xE0)
            // short binary, and readContentLen reads their content length as one byte.
            switch(type){
                case -128:return deletedItem;
                case -48:return stringItem;
                case -32:return binaryItem;
                default:throw new McpackException();
            }
        }
        //variable-length item
        switch(type){
            case 0:return deletedItem;
            case MCPACK_OBJECT:return objectItem;
            case MCPACK_ARRAY:return arrayItem;
            // Tag 64 (0x40) also decodes through the array handler, so two distinct tags lead to
            // arrays.
            case 64:return arrayItem;
            case MCPACK_STRING:return stringItem;
            case MCPACK_BINARY:return binaryItem;
            default:throw new McpackException();
        }
    }

    /**
     * mapping of json & Mcpack item
     */
    public static McpackItem getItem(JsonElement value) {
        if (value instanceof JsonObject) {
            return objectItem;
        } else if (value instanceof JsonArray) {
            return arrayItem;
        } else if (value instanceof JsonPrimitive) {
            if (((JsonPrimitive) value).isString()) {
                return stringItem;
            } else if (((JsonPrimitive) value).isNumber()) {
                // Every integer type up to Integer widens to a 32-bit item, so a Short of 5 is
                // encoded by int32Item, while Long uses the 64-bit item.
                Number num = value.getAsNumber();
                if (num instanceof Byte) {
                    return int32Item;
                } else if (num instanceof Short) {
                    return int32Item;
                } else if (num instanceof Integer) {
                    return int32Item;
                } else if (num instanceof Float) {
                    return floatItem;
                } else if (num instanceof Double) {
                    return doubleItem;
                } else if (num instanceof Long) {
                    return int64Item;
                } else if (num instanceof BigInteger) {
                    // Arbitrary-precision numbers are written as strings, which keeps digits that
                    // a fixed-width number could not hold.
                    return stringItem;
                } else if (num instanceof BigDecimal) {
                    return stringItem;
                } else {
                    //should never happen
                    return null;
                }
            } else if (((JsonPrimitive) value).isBoolean()) {
                return booleanItem;
            } else if (((JsonPrimitive) value).isBinary()) {
                return binaryItem;
            }
        } else if (value instanceof JsonNull) {
            return nullItem;
        }
        // Yields null for any primitive that is not a string, number, boolean or binary value, and
        // for an element of any other class.
        return null;
    }
}
