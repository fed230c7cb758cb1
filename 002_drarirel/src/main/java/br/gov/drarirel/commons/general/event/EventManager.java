/*
 * Keeps a static, process-wide registry of events by id and is the entry point for declaring
 * events, attaching listeners and firing events. An event may have a parent, which must already be
 * registered, and firing a child also runs the parent's listeners. The XML loader fills the
 * registry during class initialization, and the annotation processor and direct calls with an
 * object add to it later. Each listener is wrapped in an EventListener and stored in its Event,
 * whose set ignores duplicates.
 */
package br.gov.drarirel.commons.general.event;

import br.gov.drarirel.commons.exceptions.ConfigurationException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementa o EventManager.
 * 
 * O EventManager 'e uma implementacao do padrao Mediator que define um meio de
 * publicacao e subescricao em eventos. Atravez da publicacao e subescricao em eventos 
 * o acoplamento de classes deles se torna mais fraca, isso favorece o aumento da coesao 
 * da aplicacao.
 * 
 * Os Eventos e os listeners daquele evento é definido em
 *   eventListeners.xml
 * dos varios modulos e ou componentes da aplicacao
 * 
 * 
 */
@SuppressWarnings("unchecked")
public class EventManager{
	
	private static Map<String, Event> eventsMap;
	private static Logger log = Logger.getLogger(EventManager.class.getName());
	
	static{
		// The map must exist before the loader runs, because init calls back into registerEvent
		// and addEventListener while this class is still initializing on the same thread.
		eventsMap = new HashMap<String, Event>();
		EventsConfigLoader.init();
	}
	
	public static void registerEvent(String eventId){
		registerEvent(eventId, null);
		
		if (log.isLoggable(Level.FINEST)){
			log.finest("Event Registred [" + eventId + "]");
		}
	}
	
	/*
	 * O evento pai precisa ja estar registrado; caso contrario
	 * uma ConfigurationException e' lancada.
	 */	
	public static void registerEvent(String eventId, String parentEventId){
		
		// Registering an id that already exists does nothing, even if a different parent is given,
		// so the first declaration wins.
		if (getEvent(eventId) == null){
			
			Event pai = null;
			
			if(parentEventId != null){
				pai = getEvent(parentEventId);
				
				if(pai == null){
					throw new ConfigurationException("Evento {0} usado como pai nao conhecido. " +
							"(A ordem de criacaoo de eventos e' importante)", new Object[] {parentEventId});
				}
			}
			
			Event event = new Event(eventId, pai);
			
			eventsMap.put(eventId, event);
			
			if (log.isLoggable(Level.FINEST)){
				log.finest("Registring event ["+eventId+"," + parentEventId + "]" );
			}
		}
	}
	
	public static void fireEvent(String eventId, Object ... params){
		
		if (log.isLoggable(Level.FINEST)){
			log.finest("Fire event[" + eventId +"]" );
		}
		
		Event event = getEvent(eventId);
		// Firing an unknown id does nothing and raises no error.
		if(event != null){
			event.fire(params);
		}
	}
	
	private static Event getEvent(String eventId){
		return eventsMap.get(eventId);
	}
	
	public static void addEventListener(String eventId, String listenerClass, String method, boolean strict){
		
		Event event = getEvent(eventId);
		// Unlike the other two overloads, this one does not create a missing event, so a listener
		// declared in XML must come after its event's declaration.
		if(event == null){
			throw new ConfigurationException("Tentando registrar metodo {0} da classe {1} como listener para um evento desconhecido: {2} ", new Object[] {method, listenerClass, eventId});
		}
		
		EventListener listener = new EventListener(listenerClass, method, strict);
		
		// false means an equal listener, with the same class and method name, was already in the
		// set.
		boolean registred = event.addListener(listener);
		
		if (log.isLoggable(Level.INFO)){
			
			if (registred){
				log.info("Listener registred for event=["+eventId+"] class=["+listenerClass+"] method=["+method+"] strict=["+strict+"]");
			}else{
				log.info("NOT registred listener event=["+eventId+"] class=["+listenerClass+"] method=["+method+"] strict=["+strict+"]");
			}
			
		}
	
	}	
	
	public static void addEventListener(String eventId, String listenerClass, Method method, boolean strict){
		
		Event event = getEvent(eventId);
		
		if(event == null){
			// An unknown event is created on demand as a root event with no parent.
			registerEvent(eventId);
			event = getEvent(eventId);
		}
		
		EventListener listener = new EventListener(listenerClass, method, strict);
		
		boolean registred = event.addListener(listener);
		
		if (log.isLoggable(Level.INFO)){
			
			if (registred){
				log.info("Listener registred for event=["+eventId+"] class=["+listenerClass+"] method=["+method+"] strict=["+strict+"]");
			}else{
				log.info("NOT registred listener event=["+eventId+"] class=["+listenerClass+"] method=["+method+"] strict=["+strict+"]");
			}
			
		}
	
	}
	

	public static void addEventListener(String eventId, Object listener, String method, boolean strict){
		
		if(getEvent(eventId) == null){
			registerEvent(eventId);
		}
		
		try {
			// Uses the object constructor, so different objects of one class and method are kept
			// as separate listeners.
			boolean registred = getEvent(eventId).addListener(new EventListener(listener, EventListener.getMethod(listener, method, strict), strict));
			log.info((registred ? "Listener registred" : "NOT registred listener") + " event=["+eventId+"] object=["+listener+"] method=["+method+"] strict=["+strict+"]");
		} catch (NoSuchMethodException e) {
			throw new ConfigurationException(e, "Erro ao registrar listener. Metodo {1} nao existe na class {0}." , new Object[]{ listener.getClass().getName(), method});
		}
	}

	public static Set<String> getEventsIds(){
		// Returns the map's live key view, not a copy, so later registrations show through it.
		return eventsMap.keySet();
	}

}
