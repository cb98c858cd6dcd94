package demo;

import java.util.ArrayList;
import java.util.List;

/** The class under test of the mutation testing example */
public class Calc {

    public int add(int a, int b) {
        return a + b;
    }

    public List<String> names() {
        return new ArrayList<String>(List.of("a", "b"));
    }
}
