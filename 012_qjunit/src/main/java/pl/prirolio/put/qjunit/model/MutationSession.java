/*
 * Receives mutation-test results over a local socket and collects them into a model. The
 * constructor starts a ServerConnection thread that listens on the loopback address, accepts one
 * client and reads UTF-8 lines. receiveMessage parses each line into a MutationElement with its
 * MutationResults, files it under the TestCaseAdapter for its test, and adds each result to the
 * MutationOperator named by its generator. When the stream ends or fails, shutDown closes the
 * reader, the client socket and the server socket. The reader thread writes the model while other
 * callers read it, so the model methods are synchronized.
 */
package pl.prirolio.put.qjunit.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.jdt.core.IJavaProject;

import pl.prirolio.put.qjunit.Activator;

public class MutationSession {
    private ServerSocket fServerSocket;
    private Socket fSocket;
    private BufferedReader fBufferedReader;
    private IJavaProject fJavaProject;
    private ObjectDeserializer deserializer;
    /**
     * Holds TestCaseAdapter objects, with at most one adapter equal to a given class and method
     * pair, as enforced by getTestCaseAdapter.
     */
    private List fMutationElements = new ArrayList();
    /**
     * Maps an operator name to the MutationOperator that collects every result produced by that
     * operator.
     */
    private Map operators = new HashMap();
    
    private static class ServerConnection extends Thread {
        int fServerPort;
        final MutationSession session;
        
        public ServerConnection(MutationSession session, int port) {
            super("ServerConnection");
            this.session = session;
            fServerPort = port;
        }
        
        public void run() {
            try {
                // Backlog 0 means the implementation default. getByName(null) is the loopback
                // address, so only local clients can connect.
                session.fServerSocket = new ServerSocket(fServerPort, 0, InetAddress.getByName(null));
                // Blocks until one client connects. A session accepts only this single connection.
                session.fSocket = session.fServerSocket.accept();
                String message;
                try {
                    session.fBufferedReader = new BufferedReader(new InputStreamReader(session.fSocket.getInputStream(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    session.fBufferedReader = new BufferedReader(new InputStreamReader(session.fSocket.getInputStream()));
                }
                // The loop ends when readLine returns null because the client closed the stream,
                // or when shutDown has cleared the reader.
                while (session.fBufferedReader != null && (message = session.readMessage(session.fBufferedReader))!= null) {
                    session.receiveMessage(message);
                }
            } catch (SocketException e) {
	            // not logged; the connection may be closed by the client
            } catch (IOException e) {
                Activator.log(e);
            }
            // Reached after a normal end of stream and after a caught socket or I/O error alike,
            // so resources are released on both paths.
            session.shutDown();
        }
    }



    public MutationSession(ILaunch launch, IJavaProject javaProject, int port) {
        super();
        fJavaProject = javaProject;
        deserializer = new ObjectDeserializer();
        ServerConnection connection = new ServerConnection(this, port);
        // All fields are assigned before the thread starts, so the thread sees them. The
        // constructor returns without waiting for a client.
        connection.start();
    }

    /**
     * Returns message from the input Stream.
     *
     * @param in the stream to read from
     * @return the received message
     * @throws IOException if something goes wrong with the receive
     */
    private String readMessage(BufferedReader in) throws IOException {
        return in.readLine();
    }


    /**
     * Processes a received message. Fields are separated by ';':
     * testClassName;testName;responseType;fileName;line;signature;
     * learned array; generators array; generated array; results array;
     * result messages array; timings array.
     * Each array is written as its length followed by its elements.
     *
     * @param message the message string
     */
    private void receiveMessage(String message) {
    	// StringTokenizer skips empty tokens, so an empty field shifts every later field. Example:
    	// "C;t;3;C.java;12;s;1;5;2;g1;g2;2;6;7;2;r1;r2;2;m1;m2;2;10;20" gives test C.t, response
    	// type 3, learned [5] and two results.
    	StringTokenizer st = new StringTokenizer(message, ";");
    	String testClass = null;
    	String testName = null;
    	MutationElement element;
    	int responseType = -1;
    	// A failure while reading the header or the learned values is logged, and the whole
    	// message is dropped.
    	try {
    		testClass = new String(st.nextToken());
    		testName = new String(st.nextToken());
    		element = new MutationElement(testClass, testName);
    		responseType = Integer.parseInt(st.nextToken());      
    		element.setResponseType(responseType); 
    		element.setFileName(new String(st.nextToken()));
    		element.setLine(Integer.parseInt(st.nextToken()));
    		element.setSignature(new String(st.nextToken()));
    		String[] learnedStrings = readArray(st);
    		Object[] learned = new Object[learnedStrings.length];
    		for (int i=0;i<learnedStrings.length;i++) {
    		    learned[i] = deserializer.create("learned", learnedStrings[i], responseType);
    		}
    		element.setLearned(learned);
    	} catch (RuntimeException e) {
    	    //avoid errors  interruption during parsing
    	    Activator.log("Error parsing message=" + message, e);
    		return;
    	}
    	// A failure in this block is logged but the element is still stored, without results
    	// because setResults is never reached. Results already added to operators stay there.
    	try {
    		String[] generators = readArray(st);
    		String[] generated = readArray(st);
			String[] results = readArray(st);
			String[] resultMessages = readArray(st); 
			long[] timings = readLongArray(st); 
			// The result count comes from the generated array. The generators, results, messages
			// and timings arrays must be at least as long; otherwise an index exception is caught
			// below.
			MutationResult[] mutationResults = new MutationResult[generated.length];
    		for (int i = 0; i < mutationResults.length; i++) {
                Object response = deserializer.create("response", 
                        generated[i], responseType);
                mutationResults[i] = new MutationResult(element, generators[i],
                        response, results[i], resultMessages[i], timings[i]);
                updateOperator(generators[i], mutationResults[i]);
    	    }
    		element.setResults(mutationResults);
    	} catch (RuntimeException e) {
    	    //avoid errors  interruption during parsing
    	    Activator.log(e);
    	}
    	st = null;
    	//update model
    	TestCaseAdapter tc = getTestCaseAdapter(testClass, testName);
    	// The adapter for this class and method is created on first sight and reused for later
    	// messages.
    	tc.put(element);
    }
    
    /**
     * Synchronized because getOperators reads the map from other threads. The operator is created
     * the first time its name appears.
     */
    private synchronized void updateOperator(String operator, MutationResult mutationResult) {
        MutationOperator oper = (MutationOperator) operators.get(operator);
        if (oper == null) {
            oper = new MutationOperator(operator);
            operators.put(operator, oper);
        }
        oper.addResult(mutationResult);
    }

    /**
     * Returns array of Strings.
     *
     * @param st the message string tokenizer
     * @return the array of strings
     */

    private String[] readArray(StringTokenizer st) {
        int count = 0;
        try {
            // A count that is not a number is logged and treated as 0. If tokens run out,
            // nextToken throws NoSuchElementException, which the caller's catch handles.
            count = Integer.parseInt(st.nextToken());
        }
        catch (NumberFormatException e) {
	            Activator.log(e);
        }
        // The count cannot exceed the tokens left. For example, "5;a;b" gives 5 > 2 and throws.
        if (count < 0 || count > st.countTokens()) {
            throw new IllegalArgumentException("Invalid array length: " + count);
        }
        String[] result = new String[count];
        for (int i = 0; i < count; i++) {
            result[i] = new String(st.nextToken());
        }
        return result;
    }

    /**
     * Returns array of longs.
     *
     * @param st the message string tokenizer
     * @return the array of longs
     */

    private long[] readLongArray(StringTokenizer st) {
        int count = 0;
        try {
            count = Integer.parseInt(st.nextToken());
        }
        catch (NumberFormatException e) {
              Activator.log(e);
        }
        if (count < 0 || count > st.countTokens()) {
            throw new IllegalArgumentException("Invalid array length: " + count);
        }
        long[] result = new long[count];
        for (int i = 0; i < count; i++) {
            // A value that is not a number throws NumberFormatException, which propagates to the
            // caller's catch.
            result[i] = Long.parseLong(st.nextToken());
        }
        return result;
    }



    /**
     * Shuts down a connection
     */
    private synchronized void shutDown() {
		// Each resource is closed in its own try, so a failure on one does not stop the others.
		// Clearing the reader also ends the read loop's condition.
		try {
			if (fBufferedReader != null) {
				fBufferedReader.close();
				fBufferedReader = null;
			}
		} catch (IOException e) {
			// ignore
		}
		
		try {
			if (fSocket != null) {
				fSocket.close();
				fSocket = null;
			}
		} catch (IOException e) {
			// ignore
		}
		
		try {
			if (fServerSocket != null) {
				fServerSocket.close();
				fServerSocket = null;
			}
		} catch (IOException e) {
			// ignore
		}
    }

    public synchronized TestCaseAdapter getTestCaseAdapter(String className, String  methodName) {
        TestCaseAdapter tmp = new TestCaseAdapter(className, methodName);
        // The lookup finds an equal adapter through the list's equality check, so a second message
        // for the same test reuses the first adapter.
        int i = fMutationElements.indexOf(tmp);
        if (i == -1) {
            fMutationElements.add(tmp);
        } else {
            tmp = (TestCaseAdapter)fMutationElements.get(i);
        }
        return tmp;
    }
    
    public synchronized TestCaseAdapter[] getTestCases() {
        // Returns a copy in an array, so callers can iterate without holding the lock.
        return (TestCaseAdapter[]) fMutationElements.toArray(new TestCaseAdapter[fMutationElements.size()]);
    }

    public synchronized MutationOperator[] getOperators() {
        Collection allOperators = operators.values();
        return (MutationOperator[]) allOperators.toArray(new MutationOperator[allOperators.size()]);
    }
    
    public synchronized int getMutationsCount() {
        int count = 0;
        for (Iterator i = fMutationElements.iterator();i.hasNext();) {
            // Sums the per-test counts. An empty session gives 0.
            count += ((TestCaseAdapter)i.next()).getMutationsCount();
        }
        return count;
    }
    
    public synchronized int getMutationsAlive() {
        int count = 0;
        for (Iterator i = fMutationElements.iterator();i.hasNext();) {
            count += ((TestCaseAdapter)i.next()).getMutationsAlive();
        }
        return count;
    }

    public IJavaProject getJavaProject() {
        return fJavaProject;
    }

}
