/*
 * Reads the event XML configuration through SAX callbacks and turns each element into EventManager
 * calls. An event element declares an event, a listener element attaches a class and method
 * listener, and a resource element queues another file to read. init queues the base file name and
 * the suffix, then processes them.
 */
package br.gov.drarirel.commons.general.event;

import br.gov.drarirel.commons.general.xml.XMLSufixConfigloader;

import java.util.logging.Logger;

import org.xml.sax.Attributes;

class EventsConfigLoader extends XMLSufixConfigloader{

	private static final String EVENT_LISTENERS_CONFIG_FILE = "eventListeners.xml";
	private static final String EVENT_LISTENERS_CONFIG_SUFIX = ".events.xml";
	
	private static final String ELEMENT_EVENT = "event";
	private static final String ELEMENT_LISTENER = "listener";
	private static final String ELEMENT_RESOURCE = "resource";
	
	private static final String ATTRIBUTE_ID = "id";
	private static final String ATTRIBUTE_EXTENDS = "extends";
	private static final String ATTRIBUTE_CLASS = "class";
	private static final String ATTRIBUTE_METHOD = "method";
	private static final String ATTRIBUTE_NAME = "name";
	private static final String ATTRIBUTE_STRICT = "strict";
	
	/**
	 * Holds the id of the latest event element until the next one or until reset, so a listener
	 * attaches to whichever event came before it in document order.
	 */
	private String currentEventId;
	
	private static Logger log = Logger.getLogger(EventsConfigLoader.class.getName());

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)  {

		if (qName.equals(ELEMENT_EVENT)){
			
			currentEventId = attributes.getValue(ATTRIBUTE_ID);
			String parentEventId = attributes.getValue(ATTRIBUTE_EXTENDS);
			
			// An extends value must name an event declared earlier, in this file or one parsed
			// before, or registerEvent throws.
			EventManager.registerEvent(currentEventId, parentEventId);
			
		} else if (qName.equals(ELEMENT_LISTENER)){		
			
			String listenerClass = attributes.getValue(ATTRIBUTE_CLASS);
			String method = attributes.getValue(ATTRIBUTE_METHOD);
			// Only the text true, in any letter case, turns strict on, and a missing attribute
			// gives false.
			boolean strict = "true".equalsIgnoreCase(attributes.getValue(ATTRIBUTE_STRICT));
			
			EventManager.addEventListener(currentEventId, listenerClass, method, strict);
			
		} else if(qName.equals(ELEMENT_RESOURCE)){
			
			String fileName = attributes.getValue(ATTRIBUTE_NAME);
			
			addConfig(fileName);			
			
		} else {
			log.warning("Ignoring unknow element: " + qName);
		}
	}

	public static void init() {
		EventsConfigLoader eventsConfigLoader = new EventsConfigLoader();
		eventsConfigLoader.addConfig(EVENT_LISTENERS_CONFIG_FILE);
		eventsConfigLoader.addConfig(EVENT_LISTENERS_CONFIG_SUFIX);
		eventsConfigLoader.process();
	}
	
	/**
	 * After this clears the id, a listener that comes before any event element uses a null event
	 * id.
	 */
	protected void reset(){
		this.currentEventId = null;
	}
	
	
}
