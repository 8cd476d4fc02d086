/*
 * Lays out a field table and a table that points to it by hand, then checks what Board reads once
 * wrapped at 16, and that wrapping a null buffer zeroes its values and keeps the shared default
 * codec.
 */
package board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTableTest {
    @Test
    public void readsATableOutOfABuffer() {
        // A field table at 0 (size 6, fields 11 and 22), a table at 16 pointing back to it, and at
        // 20 an offset of 12 to the int 777.
        ByteBuffer buffer = ByteBuffer.allocate(40);
        buffer.putShort(0, (short) 6).putShort(2, (short) 11).putShort(4, (short) 22);
        buffer.putInt(16, 16).putInt(20, 12).putInt(32, 777);
        Board board = new Board();
        board.wrap(16, buffer);
        // Wrapping at 16 sets the three values to 16, 0 and 6, and 6 matches the size stored in
        // the field table.
        assertEquals(List.of(16, 0, 6), List.of(board.width, board.height, board.colors));
        // The offset 12 sits at 16 + 4 = 20 and leads to 20 + 12 = 32, where 777 was put.
        assertEquals(777, board.readIndirectInt(4));
        assertEquals(11, board.getFieldShort(2));
        assertEquals(22, board.getFieldShort(4));
        // Slot 6 starts at the field table's size of 6, past its last entry, so it reads as 0.
        assertEquals(0, board.getFieldShort(6));

        board.wrap(16, null);
        assertEquals(List.of(0, 0, 0), List.of(board.width, board.height, board.colors));
        // After a null wrap, visited is the same default codec instance that a new Board holds.
        assertSame(new Board().visited, board.visited);
        assertSame(TextCodec.defaultInstance, board.visited);
    }
}
