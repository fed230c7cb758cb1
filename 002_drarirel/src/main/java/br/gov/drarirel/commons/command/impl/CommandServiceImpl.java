/*
 * Keeps commands in a concurrent map keyed by name; registering a name again replaces the previous
 * command.
 */
package br.gov.drarirel.commons.command.impl;

import br.gov.drarirel.commons.command.Command;
import br.gov.drarirel.commons.command.CommandExecutionException;
import br.gov.drarirel.commons.command.CommandService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandServiceImpl implements CommandService{
	private Map<String, Command<Object[], Object>> mapaComandos = new ConcurrentHashMap<String, Command<Object[], Object>>();

@Override
public void registerCommand(String commandName, Command<Object[], Object> command){
	if (commandName  == null){
		throw new NullPointerException();
	}
	if (command  == null){
		throw new NullPointerException();
	}

	mapaComandos.put(commandName, command);
}

@Override
public void unregisterCommand(String commandName){
	if (commandName  == null){
		throw new NullPointerException();
	}

	mapaComandos.remove(commandName);
}

/**
 * A null name throws NullPointerException before the try; every other failure, including an
 * unknown name, ends up as a CommandExecutionException.
 */
@Override
public Object execute(String commandName, Object... params) throws CommandExecutionException{
	if (commandName  == null){
		throw new NullPointerException();
	}

	try {
		Command<Object[], Object> command = mapaComandos.get(commandName);

		if (command == null){
			// Thrown inside the try, so the catch below wraps it in a second
			// CommandExecutionException carrying the name and params.
			throw new CommandExecutionException("erro.command.inexistente", commandName);
		}

		// The varargs array is passed whole as the command's Object[] input.
		return command.execute(params);
	}catch (Exception e) {
		throw new CommandExecutionException(e, commandName, params);
	}
}
}
