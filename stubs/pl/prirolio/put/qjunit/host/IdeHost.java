// IdeHost stands in for the Eclipse IDE, which loads the plug-in and isn't rebuilt here.
package pl.prirolio.put.qjunit.host;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.aspectj.lang.JoinPoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.jdt.internal.junit.JUnitCorePlugin;
import org.eclipse.jdt.junit.TestRunListener;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.part.ViewPart;
import org.hamcrest.Matcher;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.w3c.dom.Element;

import pl.prirolio.put.qjunit.Activator;
import pl.prirolio.put.qjunit.core.InstrumentationHelper;
import pl.prirolio.put.qjunit.core.MutationLaunchDelegate;
import pl.prirolio.put.qjunit.model.MutationModel;
import pl.prirolio.put.qjunit.runtime.TestRunner;
import pl.prirolio.put.qjunit.runtime.interceptor.Interceptor;

/**
 * Stands in for the Eclipse IDE, the host program that loads this plug-in; the IDE itself is not
 * rebuilt. It plays the IDE's part in one JVM: starts the plug-in's activator (named by
 * META-INF/MANIFEST.MF) with a minimal bundle context, opens the view that plugin.xml declares in
 * an SWT shell, announces a mutation testing launch, sends the lines a test run would send to the
 * session's port on 127.0.0.1, tells the view the JUnit run finished, and prints what the view shows
 * under each of its menu actions.
 * <p>
 * Usage: IdeHost RUN_FILE|CLASS_DIR; RUN_FILE holds one wire-format line per
 * mutation point; CLASS_DIR holds a project's compiled classes and tests (classes named *Test),
 * which the host mutation-tests as a launch of the plug-in does.
 */
public class IdeHost {
    final Display display;
    final Shell shell;
    final BundleContext context;
    final Activator activator;
    final MenuManager menu = new MenuManager();
    ViewPart view;
    /** The plug-in's bundle root: where its manifest, plugin.xml and icons are */
    URL root;

    public IdeHost() throws Exception {
        display = Display.getDefault();
        shell = new Shell(display);
        shell.setText("Mutations");
        shell.setLayout(new GridLayout());
        shell.setSize(640, 360);
        Attributes headers = null;
        // the first bundle manifest on the class path is the plug-in's (target/classes comes first)
        for (Enumeration<URL> e = IdeHost.class.getClassLoader().getResources("META-INF/MANIFEST.MF"); headers == null;) {
            URL url = e.nextElement();
            try (InputStream in = url.openStream()) {
                headers = new Manifest(in).getMainAttributes();
            }
            if (headers.getValue("Bundle-Activator") == null) {
                headers = null;
            } else {
                root = new URL(url, "..");
            }
        }
        Hashtable<String, String> dictionary = new Hashtable<>();
        headers.forEach((k, v) -> dictionary.put(k.toString(), v.toString()));
        String name = headers.getValue("Bundle-SymbolicName").split(";")[0];
        Version version = Version.parseVersion(headers.getValue("Bundle-Version"));
        Object[] ctx = new Object[1];
        Bundle bundle = proxy(Bundle.class, (p, m, a) -> switch (m.getName()) {
            case "getSymbolicName" -> name;
            case "getHeaders" -> dictionary;
            case "getEntry", "getResource" -> new URL(root, ((String) a[0]).substring(1));
            case "getBundleContext" -> ctx[0];
            case "getState" -> Bundle.ACTIVE;
            case "getVersion" -> version;
            default -> null;
        });
        context = proxy(BundleContext.class, (p, m, a) -> m.getName().equals("getBundle") ? bundle : null);
        ctx[0] = context;
        // JUnit's core plug-in keeps the test run listeners the view registers.
        if (JUnitCorePlugin.getDefault() == null) {
            RegistryFactory.setDefaultRegistryProvider(() -> RegistryFactory.createRegistry(null, new Object(), null));
            new JUnitCorePlugin();
        }
        activator = (Activator) Class.forName(dictionary.get("Bundle-Activator")).getConstructor().newInstance();
        activator.start(context);
    }

    /**
     * Creates the view plugin.xml declares and lays it out in the shell.
     */
    public ViewPart openView() throws Exception {
        Element v = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new URL(root, "plugin.xml").openStream()).getElementsByTagName("view").item(0);
        view = (ViewPart) Class.forName(v.getAttribute("class")).getConstructor().newInstance();
        Object bars = proxy(org.eclipse.ui.IActionBars.class, (p, m, a) -> switch (m.getName()) {
            case "getMenuManager" -> menu;
            case "getStatusLineManager" -> proxy(org.eclipse.jface.action.IStatusLineManager.class, (q, n, b) -> {
                if (n.getName().equals("setMessage") && b.length == 1) System.out.println("status: " + b[0]);
                return null;
            });
            default -> null;
        });
        IViewSite site = proxy(IViewSite.class, (p, m, a) -> switch (m.getName()) {
            case "getActionBars" -> bars;
            case "getShell" -> shell;
            case "getId" -> v.getAttribute("id");
            case "getPart" -> view;
            // a page where the JUnit view is not open
            case "getPage" -> proxy(org.eclipse.ui.IWorkbenchPage.class, (q, n, b) -> null);
            default -> null;
        });
        view.init(site, null);
        // the IDE shows the view's description above it
        Label description = new Label(shell, SWT.NONE);
        view.addPropertyListener((source, id) -> description.setText(view.getContentDescription()));
        view.createPartControl(shell);
        description.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        shell.getChildren()[1].setLayoutData(new GridData(GridData.FILL_BOTH));
        shell.layout();
        shell.open();
        return view;
    }

    /**
     * Announces a mutation testing launch to the model, as the IDE's launch manager does, and
     * returns the port the session listens on.
     */
    public int launch() throws Exception {
        String port = MutationLaunchDelegate.freePort();
        Activator.getMutationModel().launchAdded(proxy(org.eclipse.debug.core.ILaunch.class,
                (p, m, a) -> m.getName().equals("getAttribute") && MutationModel.PORT.equals(a[0]) ? port : null));
        return Integer.parseInt(port);
    }

    /**
     * Sends the lines as the test process does, then waits until the session has read them all
     * and closed its port.
     */
    public static void send(int port, List<String> lines) throws Exception {
        try (Socket socket = connect(port, 5000)) {
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            for (String line : lines) {
                out.write(line + "\n");
            }
            out.flush();
        }
        awaitClosed(port);
    }

    /**
     * Waits until the session has read all its client sent and closed its port; a probe that the
     * closing port resets counts as closed too
     */
    static void awaitClosed(int port) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end;) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                Thread.sleep(20);
            } catch (SocketException closed) {
                return;
            }
        }
    }

    private static Socket connect(int port, long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis;; Thread.sleep(20)) {
            try {
                return new Socket("127.0.0.1", port);
            } catch (ConnectException notYet) {
                if (System.currentTimeMillis() > end) throw notYet;
            }
        }
    }

    /**
     * Runs a mutation test of a project's compiled classes as a launch of the plug-in does: weaves
     * them with the interceptor and runs the test runner on their tests in a test process, whose
     * results go to the launch's session.
     */
    public void runProject(Path classes) throws Exception {
        List<String> command = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            command.addAll(files.map(f -> classes.relativize(f).toString()).filter(f -> f.endsWith("Test.class"))
                    .map(f -> f.substring(0, f.length() - 6).replace(File.separatorChar, '.')).collect(Collectors.toList()));
        }
        // where the IDE has the bundles the launch adds: the interceptor's holds the interceptor, and
        // the AspectJ runtime's holds /aspectjrt.jar; outside it core.FileUtils reads them from
        // system properties named as the bundles
        System.setProperty("pl.prirolio.put.qjunit.runtime.interceptor", location(Interceptor.class));
        Path aspectj = Files.createTempDirectory("org.aspectj.runtime");
        Files.copy(Paths.get(location(JoinPoint.class)), aspectj.resolve("aspectjrt.jar"));
        System.setProperty("org.aspectj.runtime", aspectj.toString());
        // the launch's class path: the project's output folder and JUnit
        String[] classpath = Weaver.weave(new String[] { classes.toString(), location(Test.class), location(Matcher.class) },
                classes.getFileName().toString());
        int port = launch();
        command.addAll(0, List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                String.join(File.pathSeparator, classpath), TestRunner.class.getName(), String.valueOf(port)));
        new ProcessBuilder(command).inheritIO().start().waitFor();
        awaitClosed(port);
        finishRun();
    }

    private static String location(Class<?> c) throws Exception {
        return Paths.get(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
    }

    /**
     * The plug-in's weaving of a launch's output folder (its class path's first entry), returning the
     * test process's class path that the plug-in's launch delegate makes of the launch's.
     */
    static class Weaver extends InstrumentationHelper {
        static String[] weave(String[] launch, String project) throws CoreException {
            String woven = getWovenBinPath(project);
            String[] test = MutationLaunchDelegate.testClasspath(launch, launch[0], woven);
            removeInstrumentation(project);
            // the weaving's class path: the JRE's, then the test process's
            String jre = Paths.get(System.getProperty("java.home"), "lib", "jrt-fs.jar").toString();
            weaveAspects(launch[0], Stream.concat(Stream.of(jre), Stream.of(test)).toArray(String[]::new), woven);
            return test;
        }
    }

    /**
     * Tells the registered listeners that the JUnit run finished, as the IDE does, and runs the
     * display until the view has updated.
     */
    public void finishRun() {
        for (TestRunListener l : JUnitCorePlugin.getDefault().getNewTestRunListeners()) {
            l.sessionFinished(null);
        }
        while (display.readAndDispatch()) {
        }
    }

    /** Runs the view's menu action of that label, as a click on it does */
    public void run(String label) {
        for (IContributionItem item : menu.getItems()) {
            if (item instanceof ActionContributionItem && label.equals(((ActionContributionItem) item).getAction().getText())) {
                IAction action = ((ActionContributionItem) item).getAction();
                if (action.getStyle() == IAction.AS_CHECK_BOX) action.setChecked(!action.isChecked());
                else action.setChecked(true);
                action.run();
            }
        }
        while (display.readAndDispatch()) {
        }
    }

    /** The view's description line and its tree, all rows expanded, one line a row */
    public String show() {
        StringBuilder sb = new StringBuilder(view.getContentDescription()).append('\n');
        Tree tree = (Tree) find(shell);
        for (TreeItem item : tree.getItems()) {
            print(item, "  ", sb);
        }
        return sb.toString();
    }

    private static void print(TreeItem item, String indent, StringBuilder sb) {
        // as a click on the item's arrow does: the viewer fills in the children
        Event expand = new Event();
        expand.item = item;
        item.getParent().notifyListeners(SWT.Expand, expand);
        item.setExpanded(true);
        sb.append(indent).append(item.getText(0)).append(" | ").append(item.getText(1)).append(" | ")
                .append(item.getText(2)).append('\n');
        for (TreeItem child : item.getItems()) {
            print(child, indent + "  ", sb);
        }
    }

    private static Object find(org.eclipse.swt.widgets.Control c) {
        if (c instanceof Tree) return c;
        if (c instanceof org.eclipse.swt.widgets.Composite) {
            for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite) c).getChildren()) {
                Object t = find(child);
                if (t != null) return t;
            }
        }
        return null;
    }

    public void close() throws Exception {
        view.dispose();
        activator.stop(context);
        shell.dispose();
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(IdeHost.class.getClassLoader(), new Class<?>[] { type },
                (p, m, a) -> m.getDeclaringClass() == Object.class ? objectMethod(p, m, a) : handler.invoke(p, m, a));
    }

    private static Object objectMethod(Object p, Method m, Object[] a) {
        return switch (m.getName()) {
            case "equals" -> p == a[0];
            case "hashCode" -> System.identityHashCode(p);
            default -> "stand-in " + p.getClass().getInterfaces()[0].getSimpleName();
        };
    }

    public static void main(String[] args) throws Exception {
        IdeHost host = new IdeHost();
        host.openView();
        if (Files.isDirectory(Paths.get(args[0]))) {
            host.runProject(Paths.get(args[0]));
        } else {
            List<String> lines = Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8);
            send(host.launch(), lines);
            host.finishRun();
        }
        System.out.println("== Mutations summary\n" + host.show());
        host.run("Operators summary");
        System.out.println("== Operators summary\n" + host.show());
        host.run("Mutations summary");
        host.run("Failures only");
        System.out.println("== Failures only\n" + host.show());
        host.close();
    }
}
