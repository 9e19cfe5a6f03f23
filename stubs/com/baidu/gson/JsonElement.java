/*
 * Stand-in for the JSON tree library that this project imports, which cannot be had here: only
 * the members that the project calls, written from its callers. The text is written by
 * com.google.gson.stream.JsonWriter.
 */
package com.baidu.gson;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

/** A node of the JSON tree. The getAsX of a kind that the node is not throw. */
public abstract class JsonElement{
    public Number getAsNumber(){throw new UnsupportedOperationException(getClass().getSimpleName());}
    public String getAsString(){throw new UnsupportedOperationException(getClass().getSimpleName());}
    public boolean getAsBoolean(){throw new UnsupportedOperationException(getClass().getSimpleName());}
    public byte[] getAsBinary(){throw new UnsupportedOperationException(getClass().getSimpleName());}
    public int getAsInt(){return getAsNumber().intValue();}
    public long getAsLong(){return getAsNumber().longValue();}
    public float getAsFloat(){return getAsNumber().floatValue();}
    public double getAsDouble(){return getAsNumber().doubleValue();}

    abstract void write(JsonWriter out) throws IOException;

    /** The compact JSON text, members in insertion order, a binary as a Base64 string. */
    @Override
    public String toString(){
        StringWriter text=new StringWriter();
        JsonWriter out=new JsonWriter(text);
        // Lenient, so that a NaN or infinite float still prints.
        out.setStrictness(Strictness.LENIENT);
        try {
            write(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }
}
