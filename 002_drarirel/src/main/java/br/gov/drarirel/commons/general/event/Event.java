package br.gov.drarirel.commons.general.event;

import java.util.Collection;
import java.util.HashSet;

/**
 * Eventos são disparados hierarquicamente.
 * 
 * Exemplo: Event2 extende Event1
 * Se Event2 é disparado, tanto o listener de Event1 é executado quanto o de Event2.
 * Mas se Event1 for disparado, apenas o seus listener é executado.
 * 
 */
class Event {
	
	private String id;
	private Event parent;
	private Collection<EventListener> eventListeners;
	
	public Event(String id, Event parent){
		this.id = id;
		this.parent = parent;
		this.eventListeners = new HashSet<EventListener>();
	}
	
	public void fire(Object ... params){
		
		warnListeners(params);
		
		if(parent != null){
			parent.fire(params);
		}
	}

	private void warnListeners(Object ... params) {
		for (EventListener listener : eventListeners) {
			listener.execute(params);
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Event getParent() {
		return parent;
	}

	public void setParent(Event pai) {
		this.parent = pai;
	}

	public boolean addListener(EventListener eventListener) {
		return eventListeners.add(eventListener);
	}
	
	
	
}
