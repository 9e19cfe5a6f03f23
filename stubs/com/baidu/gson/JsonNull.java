/* Stand-in for the JSON tree library that this project imports: see JsonElement. */
package com.baidu.gson;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** The one JSON null, so equality by identity is equality by value. */
public final class JsonNull extends JsonElement{
    public static final JsonNull INSTANCE=new JsonNull();

    private JsonNull(){}

    @Override
    void write(JsonWriter out) throws IOException{out.nullValue();}
}
