package pl.prirolio.put.qjunit.runtime;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import pl.prirolio.put.qjunit.response.DecoratedResponseProvider;
import pl.prirolio.put.qjunit.response.providers.ProvidersFactory;
import pl.prirolio.put.qjunit.runtime.interceptor.InterceptorUtil;
import pl.prirolio.put.qjunit.runtime.interceptor.ResponseProvider;

/**
 * Runs in the test process, on a class path that holds the woven test classes: for each test it
 * learns the results of the intercepted calls, then re-runs the test once for each response of
 * each call's provider, and sends one line a call to the mutation session on this machine.
 * <p>
 * Usage: TestRunner PORT TEST_CLASS...
 */
public class TestRunner {

    public static void main(String[] args) throws Exception {
        InterceptorUtil.INSTANCE.setResponseProviderFactory(new ProvidersFactory());
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0]));
                PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8))) {
            for (String name : Arrays.copyOfRange(args, 1, args.length)) {
                Class test = Class.forName(name);
                for (Description method : Request.aClass(test).getRunner().getDescription().getChildren()) {
                    mutate(test, method.getMethodName(), out);
                }
            }
        }
    }

    static void mutate(Class test, String method, PrintWriter out) {
        InterceptorUtil util = InterceptorUtil.INSTANCE;
        util.learn();
        Result learned = new JUnitCore().run(Request.method(test, method));
        util.mock();
        if (!learned.wasSuccessful()) {
            // a mutant can only be judged against a test that passes unmutated
            System.out.println(test.getName() + "." + method + " fails unmutated: no mutant of it is run");
            return;
        }
        for (ResponseProvider provider : util.getResponseProviders()) {
            List generators = new ArrayList(), generated = new ArrayList(), results = new ArrayList(),
                    messages = new ArrayList(), timings = new ArrayList();
            util.setCurrentProvider(provider);
            while (provider.hasNextResponse()) {
                provider.next();
                generators.add(((DecoratedResponseProvider) provider).getName());
                // read now: a mutated object is restored before the line is written
                generated.add(token(value(provider)));
                long start = System.currentTimeMillis();
                Result result = new JUnitCore().run(Request.method(test, method));
                timings.add(System.currentTimeMillis() - start);
                Failure failure = result.getFailures().isEmpty() ? null : result.getFailures().get(0);
                results.add(failure == null ? "ok" : failure.getException() instanceof AssertionError ? "failure" : "error");
                messages.add(failure == null ? "passed"
                        : Objects.toString(failure.getMessage(), failure.getException().getClass().getName()));
            }
            provider.dispose();
            InterceptorUtil.JoinPointInfo info = util.getJoinPointInfo(provider);
            StringBuilder line = new StringBuilder();
            for (Object field : new Object[] { test.getName(), method, provider.getType(), info.fileName, info.line, info.signature }) {
                line.append(token(field)).append(';');
            }
            for (List array : new List[] { Arrays.asList(provider.getLearnedResponses()), generators, generated, results, messages, timings }) {
                line.append(array.size()).append(';');
                for (Object element : array) {
                    line.append(token(element)).append(';');
                }
            }
            out.println(line);
        }
    }

    /** The current response, read through the getter of the provider's type */
    private static Object value(ResponseProvider provider) {
        switch (provider.getType()) {
        case ResponseProvider.TYPE_BOOLEAN: return provider.getBoolean();
        case ResponseProvider.TYPE_CHAR: return provider.getChar();
        case ResponseProvider.TYPE_BYTE: return provider.getByte();
        case ResponseProvider.TYPE_INT: return provider.getInt();
        case ResponseProvider.TYPE_LONG: return provider.getLong();
        case ResponseProvider.TYPE_SHORT: return provider.getShort();
        case ResponseProvider.TYPE_DOUBLE: return provider.getDouble();
        case ResponseProvider.TYPE_FLOAT: return provider.getFloat();
        default: return provider.getObject();
        }
    }

    /**
     * A value as the session reads it: its text, "null" for null, with no field separator or line
     * break in it and never empty.
     */
    private static String token(Object value) {
        String text;
        try {
            text = "" + value;
        } catch (RuntimeException e) {
            // a mutated object may fail to print itself
            text = value.getClass().getName();
        }
        return text.isEmpty() ? "\"\"" : text.replaceAll("[;\r\n]", ",");
    }
}
