/*
 * Shared state behind the interceptor: a map from each call's static part to the ResponseProvider
 * holding its results, a learning flag, and the provider that is currently allowed to replay.
 * learn() clears the map and turns learning on. The typed learn overloads then fill providers as
 * calls happen, mock() switches to replay, and setCurrentProvider picks the one provider
 * Interceptor answers from. A ResponseProviderFactory must be set before the first value is
 * learned, because new providers come from it.
 */
package pl.prirolio.put.qjunit.runtime.interceptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.reflect.SourceLocation;

public class InterceptorUtil {
    
    /**
     * Source location and signature of a call site, filled by getJoinPointInfo.
     */
    public static class JoinPointInfo {
        public String fileName;
        public int line;
        public String signature;
    }
    
    /**
     * The one shared instance; the private constructor prevents any other.
     */
    public static InterceptorUtil INSTANCE = new InterceptorUtil();
    /**
     * Keys are JoinPoint.StaticPart objects and values their ResponseProvider. The map uses raw
     * types, so the casts below hold only because every put stores a ResponseProvider.
     */
    private Map joinPoints = new HashMap();
    private ResponseProviderFactory factory;
    private boolean isLearning;
    private ResponseProvider current = null;
    
    private InterceptorUtil() {
    }
    
    public void setResponseProviderFactory(ResponseProviderFactory factory) {
        this.factory = factory;
    }
    
    /**
     * Looks up or creates the boolean provider for this call site, then adds the value. Later
     * calls with the same static part reuse that provider, so the values collect in one place.
     */
    public void learn(JoinPoint.StaticPart joinPoint, boolean origResponse) {
        ResponseProvider rp = (ResponseProvider) joinPoints.get(joinPoint);
        if (rp == null) {
            rp = factory.createBooleanResponseProvider(joinPoint);
            joinPoints.put(joinPoint, rp);
        }
        rp.add(origResponse);
    }

    public void learn(JoinPoint.StaticPart joinPoint, char origResponse) {
        ResponseProvider rp = (ResponseProvider) joinPoints.get(joinPoint);
        if (rp == null) {
            rp = factory.createCharResponseProvider(joinPoint);
            joinPoints.put(joinPoint, rp);
        }
        rp.add(origResponse);
    }
    
    public void learn(JoinPoint.StaticPart joinPoint, byte origResponse) {
        ResponseProvider rp = (ResponseProvider) joinPoints.get(joinPoint);
        if (rp == null) {
            rp = factory.createByteResponseProvider(joinPoint);
            joinPoints.put(joinPoint, rp);
        }
        rp.add(origResponse);
    }
    
    public void learn(JoinPoint.StaticPart joinPoint, int origResponse) {
        ResponseProvider rp = (ResponseProvider) joinPoints.get(joinPoint);
        if (rp == null) {
            rp = factory.createIntResponseProvider(joinPoint);
            joinPoints.put(joinPoint, rp);
        }
        rp.add(origResponse);
    }

    public void learn(JoinPoint.StaticPart joinPoint, float origResponse) {
        ResponseProvider rp = (ResponseProvider) joinPoints.get(joinPoint);
        if (rp == null) {
            rp = factory.createFloatResponseProvider(joinPoint);
            joinPoints.put(joinPoint, rp);
        }
        rp.add(origResponse);
    }

    public void learn(JoinPoint.StaticPart joinPoint, double origResponse) {
        ResponseProvider rp = (ResponseProvider) joinPoints.get(joinPoint);
        if (rp == null) {
            rp = factory.createDoubleResponseProvider(joinPoint);
            joinPoints.put(joinPoint, rp);
        }
        rp.add(origResponse);
    }
    
    public void learn(JoinPoint.StaticPart joinPoint, long origResponse) {
        ResponseProvider rp = (ResponseProvider) joinPoints.get(joinPoint);
        if (rp == null) {
            rp = factory.createLongResponseProvider(joinPoint);
            joinPoints.put(joinPoint, rp);
        }
        rp.add(origResponse);
    }
    
    public void learn(JoinPoint.StaticPart joinPoint, short origResponse) {
        ResponseProvider rp = (ResponseProvider) joinPoints.get(joinPoint);
        if (rp == null) {
            rp = factory.createShortResponseProvider(joinPoint);
            joinPoints.put(joinPoint, rp);
        }
        rp.add(origResponse);
    }
    
    /**
     * This is also the overload Interceptor uses for every reference-typed result, including null.
     */
    public void learn(JoinPoint.StaticPart joinPoint, Object origResponse) {
        ResponseProvider rp = (ResponseProvider) joinPoints.get(joinPoint);
        if (rp == null) {
            rp = factory.createObjectResponseProvider(joinPoint);
            joinPoints.put(joinPoint, rp);
        }
        rp.add(origResponse);
    }
    
    /**
     * Scans the map for the key whose value equals the provider and returns null when none
     * matches. The signature cast to MethodSignature holds for the call join points this aspect
     * advises.
     */
    public JoinPointInfo getJoinPointInfo(ResponseProvider provider) {
        Iterator i = joinPoints.keySet().iterator();
        while (i.hasNext()) {
            JoinPoint.StaticPart key = (JoinPoint.StaticPart) i.next();
            if (provider.equals(joinPoints.get(key))) {
                JoinPointInfo info = new JoinPointInfo();
                SourceLocation sourceLocation = key.getSourceLocation();
                info.fileName = sourceLocation.getFileName();
                info.line = sourceLocation.getLine();
                info.signature = ((MethodSignature) key.getSignature()).toString();
                return info;
            }
        }
        return null;
    }

    public ResponseProvider getResponses(JoinPoint.StaticPart staticPart) {
        return (ResponseProvider) joinPoints.get(staticPart);
    }

    public ResponseProvider[] getResponseProviders() {
        // Returns a new array of the current providers, in HashMap iteration order, which is
        // unspecified.
        return (ResponseProvider[]) joinPoints.values().toArray(
            new ResponseProvider[joinPoints.values().size()]);
    }

    /**
     * Clearing here makes each learning phase start with no providers; mock() keeps what was
     * learned.
     */
    public void learn() {
        joinPoints.clear();
        isLearning = true;        
    }
    
    public void mock() {
        isLearning = false;        
    }

    public boolean isLearning() {
        return isLearning;
    }

    public void setCurrentProvider(ResponseProvider provider) {
        this.current = provider;
    }
    
    /**
     * Compares by identity, not by equals.
     */
    public boolean isCurrent(ResponseProvider provider) {
        if (this.current == provider) {
            return true;
        }
        return false;
    }
}
