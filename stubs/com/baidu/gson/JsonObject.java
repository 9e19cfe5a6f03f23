/* Stand-in for the JSON tree library that this project imports: see JsonElement. */
package com.baidu.gson;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Members in insertion order; two objects are equal when they hold the same members. */
public final class JsonObject extends JsonElement{
    private final Map<String,JsonElement> members=new LinkedHashMap<>();

    /** A name added again keeps its place and takes the new value. */
    public void add(String name,JsonElement value){members.put(name,value);}
    public int size(){return members.size();}
    public Set<Map.Entry<String,JsonElement>> entrySet(){return members.entrySet();}

    @Override
    void write(JsonWriter out) throws IOException{
        out.beginObject();
        for(Map.Entry<String,JsonElement> member:members.entrySet()){
            out.name(member.getKey());
            member.getValue().write(out);
        }
        out.endObject();
    }
    @Override
    public boolean equals(Object o){
        return o instanceof JsonObject && ((JsonObject)o).members.equals(members);
    }
    @Override
    public int hashCode(){return members.hashCode();}
}
