/*
 * Creates the ResponseProvider for a call site the first time InterceptorUtil.learn sees it,
 * choosing the method by the learned value's type. The static part is passed in so the provider
 * can be tied to its call site.
 */
package pl.prirolio.put.qjunit.runtime.interceptor;

import org.aspectj.lang.JoinPoint;

public interface ResponseProviderFactory {
    ResponseProvider createBooleanResponseProvider(JoinPoint.StaticPart joinPoint);
    ResponseProvider createCharResponseProvider(JoinPoint.StaticPart joinPoint);
    ResponseProvider createByteResponseProvider(JoinPoint.StaticPart joinPoint);
    ResponseProvider createIntResponseProvider(JoinPoint.StaticPart joinPoint);
    ResponseProvider createFloatResponseProvider(JoinPoint.StaticPart joinPoint);
    ResponseProvider createDoubleResponseProvider(JoinPoint.StaticPart joinPoint);
    ResponseProvider createLongResponseProvider(JoinPoint.StaticPart joinPoint);
    ResponseProvider createShortResponseProvider(JoinPoint.StaticPart joinPoint);
    ResponseProvider createObjectResponseProvider(JoinPoint.StaticPart joinPoint);
}
