/*
 * Exception for command failures, carrying either a caught exception with the command name and
 * arguments, or an error code with parameters.
 */
package br.gov.drarirel.commons.command;

import br.gov.drarirel.commons.exceptions.RtException;

public class CommandExecutionException extends RtException{
	private static final long serialVersionUID = 1806L;

	public CommandExecutionException(Exception e, String commandName, Object... commandParams) {
		super(e, "Erro na execução do commando", commandName, commandParams);
	}

	public CommandExecutionException(String erroCode, Object... params) {
		super(erroCode, params);
	}
}
