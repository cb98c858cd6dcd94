/*
 * Builds one response provider for each intercepted join point, chosen by its result type. Int
 * results get a StaticIntResponseProvider fed three mutants, and object results get an
 * OperatorsResponseProvider over seven mutation operators. The other primitive types get an
 * EmptyResponseProvider. Both the int and the object providers learn through LearningAdapter and
 * base their mutants on the first value learned at that point.
 */
package pl.prirolio.put.qjunit.response.providers;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import pl.prirolio.put.qjunit.response.LearningAdapter;
import pl.prirolio.put.qjunit.response.providers.operators.AddElementToList;
import pl.prirolio.put.qjunit.response.providers.operators.EmptyCollection;
import pl.prirolio.put.qjunit.response.providers.operators.IteratorSkip;
import pl.prirolio.put.qjunit.response.providers.operators.NullAllFields;
import pl.prirolio.put.qjunit.response.providers.operators.NullAllMethodsProxy;
import pl.prirolio.put.qjunit.response.providers.operators.ObjectInsteadOfNull;
import pl.prirolio.put.qjunit.response.providers.operators.ObjectMutationOperator;
import pl.prirolio.put.qjunit.response.providers.operators.ZeroAllPrimitiveFields;
import pl.prirolio.put.qjunit.runtime.interceptor.ResponseProvider;
import pl.prirolio.put.qjunit.runtime.interceptor.ResponseProviderFactory;

/**
 * The providers the interceptor learns with: an int call replays mutants of its first learned
 * value, an object call the mutation operators' changes of it; other results have no mutants.
 */
public class ProvidersFactory implements ResponseProviderFactory {

    public ResponseProvider createBooleanResponseProvider(JoinPoint.StaticPart joinPoint) {
        return new EmptyResponseProvider();
    }

    public ResponseProvider createCharResponseProvider(JoinPoint.StaticPart joinPoint) {
        return new EmptyResponseProvider();
    }

    public ResponseProvider createByteResponseProvider(JoinPoint.StaticPart joinPoint) {
        return new EmptyResponseProvider();
    }

    /**
     * One more, one less and the negated value (the greatest int for 0).
     */
    public ResponseProvider createIntResponseProvider(JoinPoint.StaticPart joinPoint) {
        // The array starts as zeros and is filled only when add() records the first response. For
        // a first value of 5 the mutants are 6, 4 and -5; for 0 they are 1, -1 and
        // Integer.MAX_VALUE.
        final int[] mutants = new int[3];
        return new StaticIntResponseProvider(mutants) {
            @Override
            public void add(int response) {
                // super.add runs first, so the count already includes this response and only the
                // first call fills the mutants.
                super.add(response);
                if (getLearnedResponses().length == 1) {
                    mutants[0] = response + 1;
                    mutants[1] = response - 1;
                    mutants[2] = response == 0 ? Integer.MAX_VALUE : -response;
                }
            }
        };
    }

    public ResponseProvider createFloatResponseProvider(JoinPoint.StaticPart joinPoint) {
        return new EmptyResponseProvider();
    }

    public ResponseProvider createDoubleResponseProvider(JoinPoint.StaticPart joinPoint) {
        return new EmptyResponseProvider();
    }

    public ResponseProvider createLongResponseProvider(JoinPoint.StaticPart joinPoint) {
        return new EmptyResponseProvider();
    }

    public ResponseProvider createShortResponseProvider(JoinPoint.StaticPart joinPoint) {
        return new EmptyResponseProvider();
    }

    public ResponseProvider createObjectResponseProvider(JoinPoint.StaticPart joinPoint) {
        // The cast needs a method signature; the Method and its declared return type configure the
        // operators.
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        Class type = signature.getReturnType();
        // The array order is the order in which the mutants are tried.
        return new OperatorsResponseProvider(new ObjectMutationOperator[] { new AddElementToList(method),
                new EmptyCollection(method), new IteratorSkip(method), new ObjectInsteadOfNull(type),
                new ZeroAllPrimitiveFields(), new NullAllFields(), new NullAllMethodsProxy(type) });
    }

    /**
     * Replays, one at a time, the mutation of the first learned object by each operator that can
     * mutate it. The object is restored before the next operator and on dispose.
     */
    static class OperatorsResponseProvider extends LearningAdapter {
        private final ObjectMutationOperator[] operators;
        private int current = -1;
        private Object mutation;

        OperatorsResponseProvider(ObjectMutationOperator[] operators) {
            this.operators = operators;
        }

        /**
         * Gives the first operator after current that can mutate the first learned object, or
         * operators.length when none is left.
         */
        private int following() {
            int i = current + 1;
            while (i < operators.length && !canMutate(operators[i])) {
                i++;
            }
            return i;
        }

        private boolean canMutate(ObjectMutationOperator operator) {
            try {
                // With nothing learned, the index fails inside the try, so every operator counts
                // as unable and hasNextResponse() is false.
                return operator.canMutate(getLearnedResponses()[0]);
            } catch (RuntimeException e) {
                // the fields of a class of a module closed to this one, such as java.util's, stay as they are
                return false;
            }
        }

        @Override
        public boolean hasNextResponse() {
            // Restores the object first, because operators such as NullAllFields change it in
            // place and canMutate would otherwise judge the mutated object.
            dispose();
            return following() < operators.length;
        }

        @Override
        public void next() {
            // Expects hasNextResponse() to have been true; otherwise current reaches
            // operators.length and the index fails.
            dispose();
            current = following();
            mutation = operators[current].getMutation(getLearnedResponses()[0]);
        }

        @Override
        public Object getObject() {
            return mutation;
        }

        @Override
        public void dispose() {
            // Does nothing before the first next(), since no operator has changed anything yet.
            if (current >= 0) {
                operators[current].restore(getLearnedResponses()[0]);
            }
        }

        @Override
        public int getType() {
            return TYPE_OBJECT;
        }

        @Override
        public String getName() {
            return current < 0 ? "Operators" : operators[current].getName();
        }
    }
}
