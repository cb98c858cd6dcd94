/*
 * Around advice that either records or replays the results of value-returning calls. around picks
 * a typed advice body by the call's return type. Each body asks InterceptorUtil.INSTANCE whether
 * it is learning. If it is, the body runs the real call and passes the result to learn. Otherwise
 * it looks up the ResponseProvider stored for the call's static part, returns that provider's
 * value only when it is the current one, and runs the real call in every other case. The aspect is
 * a singleton created in the static initializer and reached through aspectOf.
 */
package pl.prirolio.put.qjunit.runtime.interceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Marks the class as an annotation-style AspectJ aspect. It has no per-clause, so it is a
 * singleton whose instance is held in ajc$perSingletonInstance.
 */
@Aspect
public class Interceptor {
    
    /**
     * Called once, from postClinit, to create the singleton.
     */
    public Interceptor() {
        super();
    }

    /**
     * Each call that returns a value, made outside the plug-in's own packages, goes to the advice
     * body of its result type.
     */
    @Around("call(!void *(..)) && !within(pl.prirolio.put.qjunit..*)")
    public Object around(ProceedingJoinPoint call) {
        AroundClosure closure = closure(call);
        JoinPoint.StaticPart at = call.getStaticPart();
        // The return type comes from the method signature. For example, a call to String.length()
        // yields int.class and goes to the fourth body. Any reference type, including a boxed
        // Integer or an array, falls through to the Object body at the end.
        Class type = ((MethodSignature) at.getSignature()).getReturnType();
        // Each primitive result is boxed on the way out, because around returns Object.
        if (type == boolean.class) return ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$1$8619787c(closure, at);
        if (type == char.class) return ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$2$7f356264(closure, at);
        if (type == byte.class) return ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$3$7e788b96(closure, at);
        if (type == int.class) return ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$4$ba1f7003(closure, at);
        if (type == float.class) return ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$5$dbbaa70(closure, at);
        if (type == double.class) return ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$6$82f268df(closure, at);
        if (type == short.class) return ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$7$b6a10490(closure, at);
        if (type == long.class) return ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$8$8ef9640a(closure, at);
        return ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$9$374f6ccd(closure, at);
    }

    /** The intercepted call as the closure the advice bodies run */
    private static AroundClosure closure(final ProceedingJoinPoint call) {
        return new AroundClosure() {
            public Object run(Object[] args) throws Throwable {
                // Runs the intercepted call with its original target and arguments; the array
                // passed to run is ignored.
                return call.proceed();
            }
        };
    }

    public boolean ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$1$8619787c(AroundClosure aroundClosure, JoinPoint.StaticPart joinPointStaticPart) {
        try {
            boolean response;
            // Learning mode always runs the real call, so the recorded value is what the calling
            // code actually received.
            if (InterceptorUtil.INSTANCE.isLearning()) {
                response = proceedBoolean(aroundClosure);
                // Adds the result to this static part's provider; on the first call from a call
                // site, InterceptorUtil creates that provider.
                InterceptorUtil.INSTANCE.learn(joinPointStaticPart, response);
            } else {
                ResponseProvider rp =
                        InterceptorUtil.INSTANCE.getResponses(joinPointStaticPart);
                // Replay needs a stored provider that is also the one set through
                // setCurrentProvider. Every other call site runs the real call as if no aspect
                // were present.
                if (InterceptorUtil.INSTANCE.isCurrent(rp)) {
                    response = rp.getBoolean();
                } else {
                    response = proceedBoolean(aroundClosure);
                }
            }
            return response;
        } catch (Throwable t) {
            // rethrow lets a checked exception from the real call pass out unchanged, even though
            // this method declares none.
            throw rethrow(t);
        }
    }

    /**
     * Runs the real call and unboxes its Object result to boolean through Conversions.
     */
    static boolean proceedBoolean(AroundClosure closure) throws Throwable {
      return Conversions.booleanValue(closure.run(new Object[0]));
    } 

    /**
     * Same record-or-replay steps as the boolean body; only the value type, the learn overload and
     * the getter differ.
     */
    public char ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$2$7f356264(AroundClosure aroundClosure, JoinPoint.StaticPart joinPointStaticPart) {
		try {
			char response;
			if (InterceptorUtil.INSTANCE.isLearning()) {
				response = proceedChar(aroundClosure);
				// Resolves to the char overload of learn, so a new provider here comes from
				// createCharResponseProvider.
				InterceptorUtil.INSTANCE.learn(joinPointStaticPart, response);
			} else {
				ResponseProvider rp =
					InterceptorUtil.INSTANCE.getResponses(joinPointStaticPart);
				if (InterceptorUtil.INSTANCE.isCurrent(rp)) {
					response = rp.getChar();
				} else {
					response = proceedChar(aroundClosure);
				}
			}
			return response;
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

    static char proceedChar(AroundClosure closure) throws Throwable {
        return Conversions.charValue(closure.run(new Object[0]));
    } 

    /**
     * byte variant of the record-or-replay body.
     */
    public byte ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$3$7e788b96(AroundClosure aroundClosure, JoinPoint.StaticPart joinPointStaticPart) {
		try {
			byte response;
			if (InterceptorUtil.INSTANCE.isLearning()) {
				response = proceedByte(aroundClosure);
				InterceptorUtil.INSTANCE.learn(joinPointStaticPart, response);
			} else {
				ResponseProvider rp =
					InterceptorUtil.INSTANCE.getResponses(joinPointStaticPart);
				if (InterceptorUtil.INSTANCE.isCurrent(rp)) {
					response = rp.getByte();
				} else {
					response = proceedByte(aroundClosure);
				}
			}
			return response;
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

    static byte proceedByte(AroundClosure closure) throws Throwable {
        return Conversions.byteValue(closure.run(new Object[0]));
    } 

    /**
     * int variant, reached for calls such as String.length() or List.size().
     */
    public int ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$4$ba1f7003(AroundClosure aroundClosure, JoinPoint.StaticPart joinPointStaticPart) {
		try {
			int response;
			if (InterceptorUtil.INSTANCE.isLearning()) {
				response = proceedInt(aroundClosure);
				InterceptorUtil.INSTANCE.learn(joinPointStaticPart, response);
			} else {
				ResponseProvider rp =
					InterceptorUtil.INSTANCE.getResponses(joinPointStaticPart);
				if (InterceptorUtil.INSTANCE.isCurrent(rp)) {
					response = rp.getInt();
				} else {
					response = proceedInt(aroundClosure);
				}
			}
			return response;
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

    static int proceedInt(AroundClosure closure) throws Throwable {
        return Conversions.intValue(closure.run(new Object[0]));
    } 

    /**
     * float variant of the record-or-replay body.
     */
    public float ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$5$dbbaa70(AroundClosure aroundClosure, JoinPoint.StaticPart joinPointStaticPart) {
		try {
			float response;
			if (InterceptorUtil.INSTANCE.isLearning()) {
				response = proceedFloat(aroundClosure);
				InterceptorUtil.INSTANCE.learn(joinPointStaticPart, response);
			} else {
				ResponseProvider rp =
					InterceptorUtil.INSTANCE.getResponses(joinPointStaticPart);
				if (InterceptorUtil.INSTANCE.isCurrent(rp)) {
					response = rp.getFloat();
				} else {
					response = proceedFloat(aroundClosure);
				}
			}
			return response;
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

    static float proceedFloat(AroundClosure closure) throws Throwable {
        return Conversions.floatValue(closure.run(new Object[0]));
    } 

    /**
     * double variant of the record-or-replay body.
     */
    public double ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$6$82f268df(AroundClosure aroundClosure, JoinPoint.StaticPart joinPointStaticPart) {
		try {
			double response;
			if (InterceptorUtil.INSTANCE.isLearning()) {
				response = proceedDouble(aroundClosure);
				InterceptorUtil.INSTANCE.learn(joinPointStaticPart, response);
			} else {
				ResponseProvider rp =
					InterceptorUtil.INSTANCE.getResponses(joinPointStaticPart);
				if (InterceptorUtil.INSTANCE.isCurrent(rp)) {
					response = rp.getDouble();
				} else {
					response = proceedDouble(aroundClosure);
				}
			}
			return response;
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

    static double proceedDouble(AroundClosure closure) throws Throwable {
        return Conversions.doubleValue(closure.run(new Object[0]));
    } 

    /**
     * short variant of the record-or-replay body.
     */
    public short ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$7$b6a10490(AroundClosure aroundClosure, JoinPoint.StaticPart joinPointStaticPart) {
		try {
			short response;
			if (InterceptorUtil.INSTANCE.isLearning()) {
				response = proceedShort(aroundClosure);
				InterceptorUtil.INSTANCE.learn(joinPointStaticPart, response);
			} else {
				ResponseProvider rp =
					InterceptorUtil.INSTANCE.getResponses(joinPointStaticPart);
				if (InterceptorUtil.INSTANCE.isCurrent(rp)) {
					response = rp.getShort();
				} else {
					response = proceedShort(aroundClosure);
				}
			}
			return response;
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

    static short proceedShort(AroundClosure closure) throws Throwable {
        return Conversions.shortValue(closure.run(new Object[0]));
    } 

    /**
     * long variant of the record-or-replay body.
     */
    public long ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$8$8ef9640a(AroundClosure aroundClosure, JoinPoint.StaticPart joinPointStaticPart) {
		try {
			long response;
			if (InterceptorUtil.INSTANCE.isLearning()) {
				response = proceedLong(aroundClosure);
				InterceptorUtil.INSTANCE.learn(joinPointStaticPart, response);
			} else {
				ResponseProvider rp =
					InterceptorUtil.INSTANCE.getResponses(joinPointStaticPart);
				if (InterceptorUtil.INSTANCE.isCurrent(rp)) {
					response = rp.getLong();
				} else {
					response = proceedLong(aroundClosure);
				}
			}
			return response;
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

    static long proceedLong(AroundClosure closure) throws Throwable {
        return Conversions.longValue(closure.run(new Object[0]));
    } 

    /**
     * Handles every reference-typed result, so the value learned and replayed can be any object,
     * an array or null.
     */
    public Object ajc$around$pl_prirolio_put_qjunit_runtime_interceptor_Interceptor$9$374f6ccd(AroundClosure aroundClosure, JoinPoint.StaticPart joinPointStaticPart) {
		try {
			Object response;
			if (InterceptorUtil.INSTANCE.isLearning()) {
				response = proceedObject(aroundClosure);
				InterceptorUtil.INSTANCE.learn(joinPointStaticPart, response);
			} else {
				ResponseProvider rp =
					InterceptorUtil.INSTANCE.getResponses(joinPointStaticPart);
				if (InterceptorUtil.INSTANCE.isCurrent(rp)) {
					// The stored object is returned as is, with no conversion.
					response = rp.getObject();
				} else {
					response = proceedObject(aroundClosure);
				}
			}
			return response;
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

    static Object proceedObject(AroundClosure closure) throws Throwable {
        // No unboxing is needed: the closure's result is already the value around returns.
        return closure.run(new Object[0]);
    } 

    /**
     * Throws NoAspectBoundException, carrying initFailureCause, when the static initializer failed
     * to create the instance.
     */
    public static Interceptor aspectOf() {
      if (ajc$perSingletonInstance == null) {
        throw new NoAspectBoundException("pl_prirolio_put_qjunit_runtime_interceptor_Interceptor",
            initFailureCause);
      }
      return ajc$perSingletonInstance;
    }

    /**
     * Reports whether the singleton exists, without throwing.
     */
    public static boolean hasAspect() {
      if (ajc$perSingletonInstance == null) {
        return false;
      }
      return true;
    }
    
    /**
     * Set only when postClinit throws; aspectOf then reports it as the cause.
     */
    private static Throwable initFailureCause;
    /**
     * The single aspect instance; it stays null if construction failed.
     */
    public static Interceptor ajc$perSingletonInstance;
    static {
      // A failure here is stored rather than thrown, so class loading still succeeds and the cause
      // surfaces later from aspectOf.
      try {
        postClinit();
      } catch (Throwable t) {
        initFailureCause = t;
      }
    }

    private static void postClinit() {
      ajc$perSingletonInstance = new pl.prirolio.put.qjunit.runtime.interceptor.Interceptor();
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the throwable, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(t); the method never returns normally.
        throw (T) thrown;
    }

}
