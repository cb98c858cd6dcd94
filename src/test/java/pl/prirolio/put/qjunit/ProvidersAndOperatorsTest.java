/*
 * Checks response providers and mutation operators on their own. Static providers replay the
 * responses given to their constructor and keep learned values apart; the empty provider learns
 * but replays nothing. The list and iterator operators are checked for when they accept a value,
 * what they return and how restore undoes a change. ProvidersFactory providers are built for an
 * AspectJ call join point, learn values, and then walk through mutants or operators with the
 * hasNextResponse, next and getter protocol.
 */
package pl.prirolio.put.qjunit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;

import pl.prirolio.put.qjunit.response.DecoratedResponseProvider;
import pl.prirolio.put.qjunit.response.providers.ProvidersFactory;
import pl.prirolio.put.qjunit.response.providers.EmptyResponseProvider;
import pl.prirolio.put.qjunit.response.providers.StaticIntResponseProvider;
import pl.prirolio.put.qjunit.response.providers.StaticObjectResponseProvider;
import pl.prirolio.put.qjunit.response.providers.operators.AddElementToList;
import pl.prirolio.put.qjunit.response.providers.operators.EmptyCollection;
import pl.prirolio.put.qjunit.response.providers.operators.IteratorSkip;
import pl.prirolio.put.qjunit.runtime.interceptor.ResponseProvider;

/** Q5: response providers learn and replay; collection operators mutate and restore; the providers the interceptor learns with */
public class ProvidersAndOperatorsTest {

    /**
     * Returns a fresh mutable list each call, so operators that add or empty it don't leak into
     * other checks. Its Method also seeds AddElementToList and the join point signature.
     */
    public static List<String> names() {
        return new ArrayList<>(Arrays.asList("a", "b"));
    }

    @Test
    public void providersLearnAndReplay() {
        // Replayed values come only from the constructor's array: 42 and 7 are learned, yet 0 and
        // -1 are what next and getInt yield.
        StaticIntResponseProvider ints = new StaticIntResponseProvider(new int[] { 0, -1 });
        ints.add(42);
        ints.add(7);
        assertArrayEquals(new Object[] { 42, 7 }, ints.getLearnedResponses());
        List<Integer> replayed = new ArrayList<>();
        // Protocol: ask hasNextResponse, advance with next, then read the current value with
        // getInt.
        while (ints.hasNextResponse()) {
            ints.next();
            replayed.add(ints.getInt());
        }
        assertEquals(Arrays.asList(0, -1), replayed);

        StaticObjectResponseProvider objects = new StaticObjectResponseProvider(new Object[] { "x" });
        // A null is kept as a learned value, and the char is boxed to Character.
        objects.add((Object) null);
        objects.add('c');
        assertArrayEquals(new Object[] { null, 'c' }, objects.getLearnedResponses());
        objects.next();
        assertEquals("x", objects.getObject());
        // The array held one response, so after one next nothing remains.
        assertFalse(objects.hasNextResponse());

        EmptyResponseProvider empty = new EmptyResponseProvider();
        empty.add(true);
        assertFalse(empty.hasNextResponse());
        assertEquals(8, empty.getType());
        assertArrayEquals(new Object[] { true }, empty.getLearnedResponses());
    }

    @Test
    public void collectionOperators() throws Exception {
        // The operator accepts the list and yields a three-element mutant, and restore leaves the
        // list equal to its original two elements.
        AddElementToList add = new AddElementToList(getClass().getMethod("names"));
        List<String> list = names();
        assertTrue(add.canMutate(list));
        assertEquals(3, ((List<?>) add.getMutation(list)).size());
        add.restore(list);
        assertEquals(Arrays.asList("a", "b"), list);
        // results of JDK methods are left alone
        assertFalse(new AddElementToList(List.class.getMethod("subList", int.class, int.class)).canMutate(list));

        EmptyCollection empty = new EmptyCollection(null);
        assertTrue(empty.canMutate(list));
        // An already empty list is refused.
        assertFalse(empty.canMutate(new ArrayList<>()));
        assertTrue(((List<?>) empty.getMutation(list)).isEmpty());

        // The list still holds a and b here. getMutation returns the same iterator advanced past
        // a, so b comes next, and the exhausted iterator is then refused.
        IteratorSkip skip = new IteratorSkip(null);
        Iterator<String> it = list.iterator();
        assertSame(it, skip.getMutation(it));
        assertEquals("b", it.next());
        assertFalse(skip.canMutate(it));
    }

    @Test
    public void factoryMutatesTheFirstLearnedValue() {
        // Builds a static call join point for names, with modifiers 9 (public and static, from
        // java.lang.reflect.Modifier), no parameters and a List return type.
        Factory factory = new Factory("ProvidersAndOperatorsTest.java", getClass());
        JoinPoint.StaticPart call = factory.makeSJP(JoinPoint.METHOD_CALL,
                factory.makeMethodSig(9, "names", getClass(), new Class[0], new String[0], new Class[0], List.class), 1);
        ResponseProvider ints = new ProvidersFactory().createIntResponseProvider(call);
        ints.add(0);
        ints.add(5);
        List<Integer> mutants = new ArrayList<>();
        while (ints.hasNextResponse()) {
            ints.next();
            mutants.add(ints.getInt());
        }
        // From learned 0 (then 5), the replayed mutants are 1, -1 and Integer.MAX_VALUE, in that
        // order.
        assertEquals(Arrays.asList(1, -1, Integer.MAX_VALUE), mutants);

        DecoratedResponseProvider objects = (DecoratedResponseProvider) new ProvidersFactory().createObjectResponseProvider(call);
        List<String> list = names();
        // The provider learns the very list object, so the operators mutate it in place.
        objects.add(list);
        objects.next();
        assertEquals("AETL", objects.getName());
        // AETL is the first operator, and after the first next it has grown the learned list from
        // two elements to three.
        assertEquals(3, list.size());
        List<String> operators = new ArrayList<>();
        while (objects.hasNextResponse()) {
            objects.next();
            operators.add(objects.getName());
        }
        // each mutation is undone before the next; java.util's fields are closed to ZAPF and NAF
        assertEquals(Arrays.asList("a", "b"), list);
        assertEquals(Arrays.asList("EC", "NAMP"), operators);
    }
}
