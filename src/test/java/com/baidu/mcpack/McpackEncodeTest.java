/*
 * Encodes JSON trees with Mcpack.toMcpack and checks the result three ways: by decoding it again,
 * by comparing exact bytes, and by refusing an overlong name.
 */
package com.baidu.mcpack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonNull;
import com.baidu.gson.JsonObject;
import com.baidu.gson.JsonPrimitive;
import org.junit.Test;

public class McpackEncodeTest {
    @Test
    public void everyKindRoundTripsPastTheInitialCapacity() throws McpackException {
        JsonArray list = new JsonArray();
        list.add(new JsonPrimitive(Long.MIN_VALUE));
        list.add(new JsonObject());
        JsonObject src = new JsonObject();
        src.add("int", new JsonPrimitive(-5));
        src.add("short", new JsonPrimitive((short) 300));
        src.add("float", new JsonPrimitive(1.5f));
        src.add("double", new JsonPrimitive(-0.25));
        src.add("bool", new JsonPrimitive(true));
        src.add("text", new JsonPrimitive("编码"));
        src.add("bytes", new JsonPrimitive(new byte[] { 0, -1, 7 }));
        src.add("null", JsonNull.INSTANCE);
        src.add("list", list);
        // 16 bytes to start with: the buffer grows several times.
        Mcpack mcpack = new Mcpack(16);
        // The round trip relies on JsonPrimitive comparing whole numbers by value: the short 300
        // comes back as an Integer from an int32 item, yet still equals the original.
        assertEquals(src, mcpack.toJsonElement("GBK", mcpack.toMcpack("GBK", src)));

        JsonObject big = new JsonObject();
        big.add("n", new JsonPrimitive(new BigInteger("123456789012345678901234567890")));
        JsonElement back = mcpack.toJsonElement("GBK", mcpack.toMcpack("GBK", big));
        // A BigInteger is written as a string of its digits, so it decodes as a JSON string, not a
        // number.
        assertEquals("{\"n\":\"123456789012345678901234567890\"}", back.toString());
    }

    @Test
    public void smallObjectExactBytes() throws McpackException {
        JsonObject src = new JsonObject();
        src.add("a", new JsonPrimitive(1));
        // Content length 12 is the 4 count bytes plus 8 for the int32 item; name length 2 covers
        // 'a' and its terminating 0.
        assertArrayEquals(McpackDecodeTest.bytes(0x10, 0, 0x0c, 0, 0, 0, 1, 0, 0, 0, 0x14, 2, 0x61, 0, 1, 0, 0, 0),
                new Mcpack().toMcpack("GBK", src));
    }

    @Test
    public void nameLongerThan254BytesIsRefused() {
        JsonObject src = new JsonObject();
        // A 255-byte name plus its terminating 0 would need a name length of 256, more than the
        // one name-length byte holds.
        src.add("x".repeat(255), new JsonPrimitive(1));
        assertThrows(McpackException.class, () -> new Mcpack().toMcpack("GBK", src));
    }
}
