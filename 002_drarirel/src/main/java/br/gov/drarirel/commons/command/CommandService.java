/*
 * Registry that stores commands under names and runs one by name with the given arguments.
 */
package br.gov.drarirel.commons.command;

public interface CommandService {

	public abstract void registerCommand(String commandName, Command<Object[], Object> command);

	public abstract void unregisterCommand(String commandName);

	public abstract Object execute(String commandName, Object... params) throws CommandExecutionException;

}
