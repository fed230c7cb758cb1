/*
 * Resolves classes by name and creates instances through the first public constructor whose
 * parameter types accept the runtime classes of the given arguments. It also finds and invokes
 * methods by name, and reads field types, return types, annotated methods and generic type
 * arguments. The instantiateFromClassName overloads all lead into the three-argument version,
 * which calls getClassFromClassName first to enforce the subtype rule. invoke goes through
 * getMethod, which matches on name and argument types, while invokeWithoutOverload goes through
 * getMethodWithoutOverload, which matches on name only and shares the static methodCache.
 * Reflective failures are rethrown as ConfigurationException or as a bare RuntimeException.
 */
package br.gov.drarirel.commons.reflection;

import br.gov.drarirel.commons.exceptions.ConfigurationException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

import org.apache.commons.lang3.ClassUtils;

public class Reflection {

    /**
     * Cria uma instância do objeto a partir do nome da classe, usando o primeiro
     * contrustor que pega para os parametros passados como argumentos
     * 
     * @param className – O nome da classe
     * @param params - Os argumentos passados ao construtor da classe
     * @return Object instanciado de tipo desconhecido
     */
    public static Object instantiateFromClassName(String className, Object... params) throws ExceptionInInitializerError {
        // Passing Object.class as the bound accepts any class that can be loaded.
        return instantiateFromClassName(className, Object.class, params);
    }

    /**
     * Cria uma instância do objeto a partir do nome da classe, usando o primeiro
     * contrustor que pega para os parametros passados como argumentos
     * 
     * @param className – O nome da classe
     * @param superClass – A superclasse para determinar que tipo tem que ser esse objeto
     * @param params - Os argumentos passados ao construtor da classe
     * @return Object instanciado do tipo da classe superClass
     */
    public static Object instantiateFromClassName(String className,
            Class<?> superClass, Object... params)
            throws ExceptionInInitializerError {
        // Loads the class and rejects it before any constructor search if it is not a subtype of
        // superClass.
        Class<?> klass = getClassFromClassName(className, superClass);

        // classes stays null when params is null, and the search below treats that as zero
        // arguments. Each entry is the argument's runtime class, or null for a null argument, which
        // fits any non-primitive parameter, so a constructor declared with a
        // supertype or interface still matches; for example, an ArrayList argument fits a
        // Collection parameter.
        Class[] classes = null;
        if(params != null) {
            classes = new Class[params.length];
            for (int i = 0; i < params.length; i++) {
                classes[i] = params[i] == null ? null : params[i].getClass();
            }
        }

        Constructor<?> cons = null; 

        try {
            boolean achou = true;

            // getConstructors returns only public constructors, in no particular order, so when
            // several fit, the one chosen is not fixed.
            Constructor[] constructors = klass.getConstructors();
            for (int i = 0; i < constructors.length; i++) {
                cons = constructors[i];
                Class[] parameterTypes = cons.getParameterTypes();
                // A constructor is a candidate only if its arity equals the argument count, and
                // then each declared type must accept the argument class in the same position. A
                // primitive parameter such as int never accepts the boxed Integer class, so such
                // constructors are passed over.
                achou = parameterTypes.length == (classes == null ? 0 : classes.length);
                for (int j = 0; achou && j < parameterTypes.length; j++) {
                    if (classes[j] == null ? parameterTypes[j].isPrimitive() : !(parameterTypes[j].isAssignableFrom(classes[j]))) {
                        achou = false;
                        break;
                    }
                }
                // Stops at the first match, leaving cons pointing at it.
                if (achou) {
                    break;
                }
            }

            if (cons == null || !achou) {
                throw new ConfigurationException("A classe {0} não tem um construtor que receba os sequintes parametros {1} ou o construtor nao eh publico", classes);
            }

            // params is handed over as the whole argument array, so a null params calls a
            // constructor with no parameters.
            return cons.newInstance(params);
        } catch (SecurityException e) {
            // Each reflective failure is rethrown as ConfigurationException with the class name as
            // message argument. InvocationTargetException means the constructor body itself threw.
            throw new ConfigurationException(e, 
                    "Não é permitido chamar o construtor vazio da classe {0}.", 
                    className);
        } catch (IllegalArgumentException e) {
            throw new ConfigurationException(e,
                    "A classe {0} não tem um construtor público com esta assinatura.", className);
        } catch (InstantiationException e) {
            throw new ConfigurationException(e, 
                    "Não é possível instanciar a classe do abstrata {0}.", 
                    className);
        } catch (IllegalAccessException e) {
            throw new ConfigurationException(e,
                    "Não é permitido acessar o construtor vazio da classe {0}.", className);
        } catch (InvocationTargetException e) {
            throw new ConfigurationException(e,
                    "Exceção durante a invocação do construtor vazio da classe {0}.", className);
        } 
    } 

    /**
     * Cria uma classe a partir do nome da classe, verificando se ela é uma subclasse da superClass
     * 
     * @param className – O nome da classe
     * @param superClass – A superclasse para determinar que tipo tem que ser esse objeto
     * @return Class Class do tipo da classe superClass
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getClassFromClassName(String className, Class<?> superClass) throws ConfigurationException {
        Class<?> klass;

        try {
            // Class.forName loads through the class loader of this class and runs the static
            // initializers of the loaded class.
            klass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the name goes into the message; the ClassNotFoundException is not attached as
            // cause.
            throw new ConfigurationException(
                    "Classe {0} não encontrada. Verifique se está em algum jar do classloader.",
                    className);
        }

        // isAssignableFrom accepts the class itself, any subclass and any implementor, so passing
        // an interface the class implements works, and Object.class accepts every class.
        if (!(superClass.isAssignableFrom(klass))) {
            throw new ConfigurationException("A classe {0} precisa implementar {1}",
                    className, superClass.getName());
        }

        return (Class<T>) klass;
    }

    /**
     * Cria uma instância da classe sem passar argumentos ao construtor
     * 
     * @param className – O nome da classe para ser criada
     * @param superClass – A superclasse que a classe criada tem que herdar
     * @return O objeto criado do tipo superClass
     */
    @SuppressWarnings("unchecked")
    public static <T> T instantiateFromClassName(String className,
            Class<T> superClass) throws ExceptionInInitializerError{
        // The cast makes null the whole varargs array rather than one null argument, which the
        // three-argument version treats as no arguments.
        return (T) instantiateFromClassName(className, superClass, (Object[])null);
    }

    /**
     * Igual a {@link Reflection#instantiateFromClassName(String, Class)} usando Object como superclasse
     * 
     * @param className – O nome da classe para ser criada
     * @return O objeto criado
     */
    public static Object instantiateFromClassName(String className) {
        return instantiateFromClassName(className, Object.class);
    }

    /**
     * Looks only among fields declared on the object's own runtime class, so inherited fields are
     * not found. Any failure becomes a RuntimeException with no message and no cause.
     */
    public static Class<?> getFieldObjectClass(String fieldName, Object object){
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            return field.getType();
        } catch (SecurityException e) {
            throw new RuntimeException();
        } catch (NoSuchFieldException e) {
            throw new RuntimeException();
        }
    }

    /**
     * The null parameter-type array selects the declared method that takes no parameters;
     * overloads with parameters and inherited methods are not considered.
     */
    public static Class<?> getMethodReturnClass(String methodName, Object object){
        try {
            Method method = object.getClass().getDeclaredMethod(methodName, (Class[])null);
            return method.getReturnType();
        } catch (SecurityException e) {
            throw new RuntimeException();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException();
        }
    }

    /**
     * Encontra em uma classe um metodo que seja anotado por uma anotacao
     * 
     * @param klass classe a ser procurado
     * @param annotationClass classe da anotacao
     * @return Metodo encontrado, null se nao encontrado
     */
    public static Method getMethodWithAnnotation(Class<?> klass, Class<? extends Annotation> annotationClass){
        // Only methods declared on klass itself are scanned, in no fixed order, so with several
        // annotated methods the one returned is not specified. The annotation must have runtime
        // retention to be seen.
        Method[] methods = klass.getDeclaredMethods();
        for(Method method : methods){
            if(method.isAnnotationPresent(annotationClass)){
                return method;
            }
        }
        return null;
    }

    /**
     * Same scan as getMethodWithAnnotation but collects every match, returning an empty list
     * rather than null when none is annotated.
     */
    public static Collection<Method> getMethodsWithAnnotation(Class<?> klass, Class<? extends Annotation> annotationClass){
        Method[] methods = klass.getDeclaredMethods();
        Collection<Method> retorno = new LinkedList<Method>();
        for(Method method : methods){
            if(method.isAnnotationPresent(annotationClass)){
                retorno.add(method);
            }
        }
        return retorno;
    }

    /**
     * Utilizado para Cache dos métodos Encontrados
     */
    static Map<String, Method> methodCache = new Hashtable<String, Method>();

    /**
     * Encontra o método através da classe e do nome
     *
     * @param klass Classe do método, será chamado o método getMethods
     * @param methodName Nome do método para procurar
     * @return Metodo encontrada
     * @throws NoSuchMethodException Caso não exista o metodo
     */
    public static Method getMethod(Class<?> klass, String methodName, Class<?>... parameterTypes) throws SecurityException, NoSuchMethodException {
        // getMethods includes inherited public methods but no private or protected ones.
        Method[] methods = klass.getMethods();

        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                Class[] parameters = method.getParameterTypes();
                boolean allAssinable = true;
                // Types are compared only when both arrays exist and their lengths agree; a
                // non-empty type list of another length rejects the method, and
                // otherwise allAssinable stays true and the first public method with that name is
                // returned. For example, getMethod(k, "save") with no types returns whichever save
                // overload comes first.
                if(parameters != null && parameterTypes != null && parameterTypes.length == parameters.length) {
                    int i = 0;
                    for (Class<?> pklass : parameters) {
                        // A null entry, which invoke leaves for a null argument, matches any
                        // parameter type. Otherwise the declared type must accept the given class,
                        // so for foo(Object) a String argument matches, and for foo(int) an Integer.
                        allAssinable &= parameterTypes[i] == null || ClassUtils.primitiveToWrapper(pklass).isAssignableFrom(parameterTypes[i]);
                        i++;
                    }
                } else if(parameters != null && parameterTypes != null && parameterTypes.length > 0) {
                    allAssinable = false;
                }
                if(allAssinable) {
                    return method;
                }
            }
        }

        throw new NoSuchMethodException("Metodo nao existe["+methodName+"]");
    }

    /**
     * Encontra o método através da classe e do nome
     *
     * @param klass Classe do método, será chamado o método getMethods
     * @param methodName Nome do método para procurar
     * @return Metodo encontrada
     * @throws NoSuchMethodException Caso não exista o metodo
     */
    public static Method getMethodWithoutOverload(Class<?> klass, String methodName) throws SecurityException, NoSuchMethodException {
        // The key joins only class name and method name, so all overloads of a name share one
        // entry, and the first one found is reused from then on.
        String key = klass.getName()+"."+methodName;

        //Verifica o Cache
        Method methodCached = methodCache.get(key);
        // methodCache is a static Hashtable, so entries live as long as the class and are shared
        // by all threads. Nothing here removes an entry.
        if(methodCached == null){
            //Procura o método
            for (Method method : klass.getMethods()) {
                if (method.getName().equals(methodName)) {
                    //Coloca no cache o método encontrado
                    methodCache.put(key, method);
                    return method;
                }
            }

            // A miss is not cached, so every lookup of an unknown name searches getMethods again.
            throw new NoSuchMethodException("Metodo nao existe["+methodName+"]");
        }else{
            return methodCached;
        }
    }

    /**
     * Utiliza a reflection para invocar um método de uma classe automaticamente
     * 
     * @param object instância chamada pelo método que será invocado 
     * @param methodName nome do método
     * @param parameters valor dos parametros que irão ser invocados
     * @return Objeto de retorno do método invocado
     */
    public static Object invoke(Object object, String methodName, Object... parameters){
    	// parameterTypes mirrors parameters, with a null slot wherever the argument is null, so
    	// getMethod ignores that position. With parameters null, parameterTypes stays null and
    	// getMethod matches by name alone.
    	Class[] parameterTypes = null;
    	if(parameters != null) {
    		parameterTypes = new Class[parameters.length];
    		for (int i = 0; i < parameters.length; i++) {
				Object parameter = parameters[i];
				if(parameter != null){
					parameterTypes[i] = parameter.getClass();
				}
			}
    	}
    	
    	try {
    	    // The lookup uses the object's runtime class, so public methods of a subclass are
    	    // found even when the caller holds a supertype reference.
    	    Method method = getMethod(object.getClass(), methodName, parameterTypes);
            // Method.invoke returns primitive results boxed, and returns null for a void method.
            return method.invoke(object, parameters);
        } catch (SecurityException e) {
        	// Every checked reflective failure becomes ConfigurationException carrying the method
        	// name. An exception thrown inside the invoked method arrives wrapped as
        	// InvocationTargetException.
        	throw new ConfigurationException(e,"Problema de segurança",methodName);
        } catch (IllegalArgumentException e) {
        	throw new ConfigurationException(e, "Argumento Invalido",methodName, parameters);
        } catch (NoSuchMethodException e) {
            throw new ConfigurationException(e, "Metodo nao existe", methodName);
        } catch (IllegalAccessException e) {
        	throw new ConfigurationException(e, "Não é permitido acesso ao metodo", methodName);
        } catch (InvocationTargetException e) {
        	throw new ConfigurationException(e, "Erro na invocação do metodo", methodName);
        }
    }

    /**
     * igual método {@link Reflection#invoke(Object, String, Object...)}
     * Porém não faz a validacao em relação a overload
     * 
     * @param object instância chamada pelo método que será invocado 
     * @param methodName nome do método
     * @param parameters valor dos parametros que irão ser invocados
     * @return Objeto de retorno do método invocado
     */
    public static Object invokeWithoutOverload(Object object, String methodName, Object... parameters){
    	try {
    	    // The name alone picks the method, through the cache, so the arguments are first
    	    // checked by Method.invoke, which throws IllegalArgumentException on a count or type
    	    // mismatch.
    	    Method method = getMethodWithoutOverload(object.getClass(), methodName);
            return method.invoke(object, parameters);
        } catch (SecurityException e) {
        	throw new ConfigurationException(e,"Problema de segurança",methodName);
        } catch (IllegalArgumentException e) {
        	throw new ConfigurationException(e, "Argumento Invalido",methodName, parameters);
        } catch (NoSuchMethodException e) {
            throw new ConfigurationException(e, "Metodo nao existe", methodName);
        } catch (IllegalAccessException e) {
        	throw new ConfigurationException(e, "Não é permitido acesso ao metodo", methodName);
        } catch (InvocationTargetException e) {
        	throw new ConfigurationException(e, "Erro na invocação do metodo", methodName);
        }
    }
    
    /**
     * Retorna os tipos genéricos que um classe esta tipificada
     * 
     * <li> Não irá funcionar para objetos anônimos</li>
     * <li> Não irá funcionar para objetos com muitos niveis de extensões</li>
     * <br/>
     * <p>Exemplos:</p>
     * </br>
     * <br/>Este exemplo funciona </br>
     * public class A extends HashMap<String, Long>{ }
     * <br/>Este exemplo não irá funcionar</br>
     * public class A<K,V> extends HashMap<String, Long>{ }
     * <br/>Este exemplo não irá funcionar</br>
     * Map<String, Long> m = new HashMap<String, Long>(){ };
     * 
     * @param klass classe que queremos procurar os parametros
     * @param iKlass tipo que procuramos
     * @param posParameter posição do parametro genérico
     * 
     * @return o tipo do parametro na posição informada, null se não encontrado
     */
    public static Type getClassParameters(Class klass,Class iKlass, int posParameter){
    	Type type = null;
    	// The direct superclass is tried first; only when it is not a subtype of iKlass are the
    	// directly implemented interfaces scanned.
    	if(iKlass.isAssignableFrom(klass.getSuperclass())){
    		// getGenericSuperclass keeps the type arguments written in the extends clause; for
    		// class A extends HashMap<String, Long> it yields HashMap<String, Long>.
    		type = klass.getGenericSuperclass(); 
    	}else{
    		Class[] klasses = klass.getInterfaces();
    		for(int i=0;i < klasses.length;i++){
    		  if(iKlass.isAssignableFrom(klasses[i])){
    			  // getGenericInterfaces lists interfaces in the same order as getInterfaces, so
    			  // index i pairs them. When several interfaces match, the last one wins.
    			  type = klass.getGenericInterfaces()[i];
    		  }
    		}
    	}
    	
    	// A raw supertype comes back as a plain Class, not a ParameterizedType, and gives null.
    	// For example, with klass A extends HashMap<String, Long>, iKlass Map.class and
    	// posParameter 1, the result is Long. A posParameter outside the arguments throws
    	// ArrayIndexOutOfBoundsException.
    	if(type != null && type instanceof ParameterizedType){
	    	ParameterizedType pt = (ParameterizedType) type; 
	    	Type[] arg = pt.getActualTypeArguments(); 
	    	return arg[posParameter];
    	}
    	return null;
    }
    
}
