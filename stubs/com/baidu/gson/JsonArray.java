/* Stand-in for the JSON tree library that this project imports: see JsonElement. */
package com.baidu.gson;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Elements in the order they were added; two arrays are equal when their elements are, in order. */
public final class JsonArray extends JsonElement implements Iterable<JsonElement>{
    private final List<JsonElement> elements=new ArrayList<>();

    public void add(JsonElement element){elements.add(element);}
    public int size(){return elements.size();}
    @Override
    public Iterator<JsonElement> iterator(){return elements.iterator();}

    @Override
    void write(JsonWriter out) throws IOException{
        out.beginArray();
        for(JsonElement e:elements){
            e.write(out);
        }
        out.endArray();
    }
    @Override
    public boolean equals(Object o){
        return o instanceof JsonArray && ((JsonArray)o).elements.equals(elements);
    }
    @Override
    public int hashCode(){return elements.hashCode();}
}
