/*
 * A set of held locks that is released with unlock.
 */
package br.gov.drarirel.commons.concurrency;

public interface Resource {

	public abstract void unlock();

	public abstract boolean isLocked();

}
