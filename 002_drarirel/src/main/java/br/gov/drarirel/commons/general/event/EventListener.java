/*
 * Wraps one event callback, a target object plus a reflected Method, that Event runs when it
 * fires. The strict flag controls two things: how the method is looked up (by name only, or as a
 * public method taking one Object[]) and how the fire arguments are passed (as they are, or packed
 * into one array). Reflection failures are rethrown as the project's runtime exceptions, so they
 * leave Event.fire and stop the remaining listeners and parent events. Equality is based on
 * toString, so the HashSet in Event drops repeat registrations.
 */
package br.gov.drarirel.commons.general.event;

import br.gov.drarirel.commons.exceptions.ConfigurationException;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.reflection.Reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("unchecked")
class EventListener{

	private static Logger log = Logger.getLogger(EventListener.class.getName());
	
	private  Object listener;
	private Method method;
	private boolean strict;
	/**
	 * Set only by the object-based constructor. equals uses it to tell apart separate objects that
	 * share a class and method name.
	 */
	private boolean instance;
	
	public EventListener(Object listener, Method method, boolean strict) {
		constructor(listener, method, strict);
		this.instance = true;
	}
	
	public EventListener(String listenerClassName, String methodName, boolean strict) {
		Object listener = Reflection.instantiateFromClassName(listenerClassName);
		
		Method method;
		
		try {
			method = getMethod(listener, methodName, strict);
		} catch (SecurityException e) {
			throw new ConfigurationException(e, "Erro ao registrar listener. Metodo {1} na class {0} parece nao ter permissao para ser executado.", new Object[]{listener.getClass().getName(), methodName});
		} catch (NoSuchMethodException e) {
			throw new ConfigurationException(e, "Erro ao registrar listener. Metodo {1} nao existe na class {0}." , new Object[]{ listener.getClass().getName(), methodName});
		}
		
		constructor(listener, method, strict);
	}
	
	public EventListener(String listenerClassName, Method method, boolean strict) {
		
		Object listener = Reflection.instantiateFromClassName(listenerClassName);
		
		constructor(listener, method, strict);
	}

	protected void constructor(Object listener, Method method, boolean strict) {
		this.listener = listener;
		this.method = method;
		this.strict = strict;
	}

	/**
	 * In strict mode this returns the first public method, inherited ones included, whose name
	 * matches, whatever its parameters, so with overloads the pick depends on the order getMethods
	 * returns. Non-strict mode needs a public method whose only parameter is Object[], such as
	 * handle(Object... params), and otherwise throws NoSuchMethodException.
	 */
	static Method getMethod(Object listener, String methodName, boolean strict) throws SecurityException, NoSuchMethodException {
		
		Method method = null;
		
		if(strict == true){
			Method[] methods = listener.getClass().getMethods();
			
			for (Method someMethod : methods) {
				if(someMethod.getName().equals(methodName)){
					method = someMethod;
					break;
				}
			}
			
			if(method == null){
				throw new NoSuchMethodException(methodName);
			}
			
			return method;
		}else{
			method = listener.getClass().getMethod(methodName, new Class[] {Object[].class});
			return method;
		}
	}
	
	public void execute(Object ... params) {
		
		// For example, fire("a", 1) in strict mode calls m("a", 1), while non-strict mode wraps
		// the arguments as {{"a", 1}}, so m(Object... p) receives p = ["a", 1].
		Object[] listenerParams = (strict == true ? params : new Object[] {params});
		
		try {
			
			if (log.isLoggable(Level.FINEST)){
				log.finest("Executing method[" + method + "]");
			}
			
			method.invoke(listener, listenerParams);
			
		} catch (IllegalArgumentException e) {
			throw new UnexpectedException(e, "Era esperado que o m\u00e9todo {0} de {1} recebesse \"Object ... params\".", new Object[] {method.getName(), listener});
		} catch (IllegalAccessException e) {
			throw new ConfigurationException(e, "Erro ao chamar o listener. O m\u00e9todo {1} na class {0} parece n\u00e3o ter permiss\u00e3o para ser executado.", new Object[] {listener.getClass().getName(), method.getName()});
		} catch (InvocationTargetException e) {
			// Unwraps the reflection wrapper, so the listener's own exception becomes the cause.
			throw new ListenerExecutionException(e.getTargetException(), "Erro ao chamar o listener. O m\u00e9todo {1} na class {0} lan\u00e7ou uma exce\u00e7\u00e3o.", listener.getClass().getName(), method.getName() );
		}
		
		
	}

	@Override
	public String toString() {
		return "[EventListener {" + listener.getClass().getName() + "." + method.getName() + "();}]";
	}
	

	/**
	 * Two listeners are equal when their class and method names match. If both came from the
	 * object constructor, their target objects must also be the same instance.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean retorno = false;
		
		if(obj != null){
			retorno = this.toString().equals(obj.toString());
			if(retorno && instance && obj instanceof EventListener && ((EventListener) obj).instance){
				retorno = listener == ((EventListener) obj).listener;
			}
		}
		
		return retorno;
	}

	/**
	 * Hashes the same string that equals compares, so equal listeners always share a hash.
	 */
	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}
	
	
	
	
}
