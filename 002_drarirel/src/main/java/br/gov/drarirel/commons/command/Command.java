/*
 * One operation mapping an input to a result; it may throw any exception.
 */
package br.gov.drarirel.commons.command;

public interface Command<TIn, TOut> {
	public TOut execute(TIn object) throws Exception;
}
