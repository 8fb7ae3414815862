/*
 * Checks that running an OuterRunnable built on a list's add makes exactly one call, passing 0.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OuterRunnableTest {

    @Test
    public void runCallsTheHostWithZero() {
        List<Integer> calls = new ArrayList<>();
        new OuterRunnable(calls::add).run();
        assertEquals(List.of(0), calls);
    }
}
