/*
 * Decodes hand-built little-endian messages with Mcpack.toJsonElement in GBK and compares the
 * compact JSON text. The tests cover named objects, short and long strings, the fixed integer
 * codes and their signedness, skipped deleted items, refused input, and the sample program's
 * printed output.
 */
package com.baidu.mcpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class McpackDecodeTest {
    /**
     * Each int is truncated to a byte, so 0xFF becomes -1 and a message can be written as unsigned
     * values.
     */
    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    static String decode(int... message) throws McpackException {
        return new Mcpack().toJsonElement("GBK", bytes(message)).toString();
    }

    @Test
    public void decodesAnObject() throws McpackException {
        // Content length 24 is the 4 count bytes, 9 for the int32 item named "id" with its 0
        // holding 7, and 11 for the short-form string: name length 5, content length 3, "name" and
        // 0, then "ab" and 0.
        assertEquals("{\"id\":7,\"name\":\"ab\"}", decode(0x10, 0, 24, 0, 0, 0, 2, 0, 0, 0,
                0x14, 3, 'i', 'd', 0, 7, 0, 0, 0,
                0xD0, 5, 3, 'n', 'a', 'm', 'e', 0, 'a', 'b', 0));
    }

    @Test
    public void sampleProgramPrintsBothTrees() throws McpackException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is swapped to capture what main prints, and restored in finally even if
        // main throws.
        System.setOut(new PrintStream(printed));
        try {
            Mcpack.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().split("\\R");
        assertEquals("false", lines[0]);
        assertTrue(lines[1].startsWith("{\"content\":[{\"id\":369698963,\"result\":0,\"result_params\":{\"res\":{\"log_str\":\"&c:0#0#0"));
        assertTrue(lines[1].contains("\"fea_cluster_type\":14") && lines[1].contains("[4023641788]"));
        assertTrue(lines[1].endsWith("\"header\":{}}"));
        assertTrue(lines[2].startsWith("{\"header\":{\"connection\":true},\"content\":[{\"service_name\":\"ufs_serv\",\"id\":369695471,"));
        assertTrue(lines[2].endsWith("\"reqtype\":1024,\"s1\":0,\"s2\":1}}}]}"));
    }

    @Test
    public void stringsInShortAndLongForm() throws McpackException {
        // 0xD0 has a 1-byte content length, 0x50 a 4-byte one; both count the terminating 0.
        assertEquals("[\"x\",\"yz\"]", decode(0x20, 0, 18, 0, 0, 0, 2, 0, 0, 0,
                0xD0, 0, 2, 'x', 0,
                0x50, 0, 3, 0, 0, 0, 'y', 'z', 0));
    }

    @Test
    public void array0x40AndFixedIntegersWidened() throws McpackException {
        // Content length 34 is the 4 count bytes plus items of 3, 4, 3, 4, 6 and 10 bytes. Codes
        // with high nibble 1 come back signed and codes with high nibble 2 unsigned, so the same
        // 0xFF byte reads as -1 and as 255.
        assertEquals("[-1,-1,255,65535,4294967295,18446744073709551615]", decode(0x40, 0, 34, 0, 0, 0, 6, 0, 0, 0,
                0x11, 0, 0xFF,
                0x12, 0, 0xFF, 0xFF,
                0x21, 0, 0xFF,
                0x22, 0, 0xFF, 0xFF,
                0x24, 0, 0xFF, 0xFF, 0xFF, 0xFF,
                0x28, 0, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF));
    }

    /**
     * Content length 29 is the 4 count bytes plus items of 9, 6, 5 and 5 bytes; the count of 4
     * includes the three deleted items.
     */
    @Test
    public void deletedItemsAreSkippedWhole() throws McpackException {
        // Long (0x00) and short (0x80) deleted items, and 0x81, a fixed code no item has.
        assertEquals("{\"b\":true}", decode(0x10, 0, 29, 0, 0, 0, 4, 0, 0, 0,
                0x00, 2, 1, 0, 0, 0, 'n', 0, 'q',
                0x80, 2, 1, 'k', 0, 'q',
                0x81, 2, 'm', 0, 'q',
                0x31, 2, 'b', 0, 1));
    }

    @Test
    public void malformedMessagesAreRefused() {
        // Type 0x70 has no item and is refused with McpackException.
        assertThrows(McpackException.class, () -> decode(0x70, 0));
        // A content length past the end of the message.
        assertThrows(McpackException.class, () -> decode(0x50, 0, 0xFF, 0, 0, 0, 0));
        // An item without a name inside an object.
        assertThrows(UnsupportedOperationException.class, () -> decode(0x10, 0, 7, 0, 0, 0, 1, 0, 0, 0, 0x21, 0, 5));
    }
}
