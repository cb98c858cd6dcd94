package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Checks the sum exactly, the list only for its first name */
public class CalcTest {

    @Test
    public void add() {
        assertEquals(5, new Calc().add(2, 3));
    }

    @Test
    public void names() {
        assertTrue(new Calc().names().contains("a"));
    }
}
