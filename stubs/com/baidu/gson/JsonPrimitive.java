/* Stand-in for the JSON tree library that this project imports: see JsonElement. */
package com.baidu.gson;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Base64;

/** A string, number, boolean or binary (byte[]) value. */
public final class JsonPrimitive extends JsonElement{
    private final Object value;

    public JsonPrimitive(String value){this.value=value;}
    public JsonPrimitive(Number value){this.value=value;}
    public JsonPrimitive(Boolean value){this.value=value;}
    public JsonPrimitive(byte[] value){this.value=value;}

    public boolean isString(){return value instanceof String;}
    public boolean isNumber(){return value instanceof Number;}
    public boolean isBoolean(){return value instanceof Boolean;}
    public boolean isBinary(){return value instanceof byte[];}

    @Override
    public Number getAsNumber(){return (Number)value;}
    @Override
    public boolean getAsBoolean(){return (Boolean)value;}
    @Override
    public byte[] getAsBinary(){return (byte[])value;}
    /** A number or boolean gives its text, e.g. a BigInteger its digits. */
    @Override
    public String getAsString(){
        return isBinary()?Base64.getEncoder().encodeToString((byte[])value):value.toString();
    }

    @Override
    void write(JsonWriter out) throws IOException{
        if(isNumber()){
            out.value((Number)value);
        }
        else if(isBoolean()){
            out.value((Boolean)value);
        }
        else{
            out.value(getAsString());
        }
    }

    /**
     * Numbers are equal by value whatever their class: whole numbers exactly, as BigInteger, and
     * any other pair as doubles. Binaries are equal by content.
     */
    @Override
    public boolean equals(Object o){
        if(!(o instanceof JsonPrimitive)) return false;
        Object other=((JsonPrimitive)o).value;
        if(value instanceof Number && other instanceof Number){
            Number a=(Number)value, b=(Number)other;
            if(isWhole(a) && isWhole(b)) return toBigInteger(a).equals(toBigInteger(b));
            return Double.compare(a.doubleValue(),b.doubleValue())==0;
        }
        if(isBinary() && other instanceof byte[]) return Arrays.equals((byte[])value,(byte[])other);
        return value.equals(other);
    }
    /** Numbers hash by their double value, the one thing that every equal pair shares. */
    @Override
    public int hashCode(){
        if(isNumber()) return Double.hashCode(((Number)value).doubleValue());
        return isBinary()?Arrays.hashCode((byte[])value):value.hashCode();
    }

    private static boolean isWhole(Number n){
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte || n instanceof BigInteger;
    }
    private static BigInteger toBigInteger(Number n){
        return n instanceof BigInteger?(BigInteger)n:BigInteger.valueOf(n.longValue());
    }
}
