/*
 * Prints exceptions in a line-tagged text format where every line starts with "[id] - ", the id
 * being the exception's base-36 hash optionally prefixed by an effect id. The public overloads
 * route stderr and PrintStream output down to printStackTrace(String, Throwable, PrintWriter).
 * That method writes the class, the message and, for DrarirelException, the parameters, then hands
 * off to printFramesAndCause for frames and causes. A cause goes back through the same entry
 * point with the parent's id as effect id, so nested ids read "parent|child".
 */
package br.gov.drarirel.commons.exceptions;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;

public class UtilException {

	private static void printIdentifiedln(PrintWriter printWriter,
			CharSequence id, CharSequence str) {
		printIdentified(printWriter, id, str);
		printWriter.println();
	}

	private static void printIdentified(PrintWriter printWriter,
			CharSequence id, CharSequence str) {
		printWriter.print("[" + id + "]" + " - " + str);
	}

	private static void printFramesAndCause(String idExcecao, Throwable e,
			PrintWriter printWriter) {
		// Frames print as "[id] - at Class.method:(line)", without the file name.
		printIdentifiedln(printWriter, idExcecao, "stacktrace:");
		StackTraceElement[] stackTrace = e.getStackTrace();
		// Frames and the cause are printed only when getStackTrace returns non-null.
		if (stackTrace != null) {
			for (int i = 0; i < stackTrace.length; i++) {
				StackTraceElement element = stackTrace[i];
				String className = element.getClassName();

				printIdentified(printWriter, idExcecao, "at ");
				printWriter.print(className);
				printWriter.print(".");
				printWriter.print(element.getMethodName());
				printWriter.print(":(");
				printWriter.print(element.getLineNumber());
				printWriter.println(")");
			}// for

			// PRINT THE CAUSE
			Throwable causa = e.getCause();
			if (causa != null) {
				// printIdentified ends no line, so the cause's class name follows on the same
				// line, giving "[id] - causa: [id|cid] - ClassName".
				printIdentified(printWriter, idExcecao, "causa: ");
				printStackTrace(idExcecao, causa, printWriter);
				// This marker ends its line, so whatever is printed next starts on a new line.
				printIdentifiedln(printWriter, idExcecao, "fim da causa");
			}// if CAUSE
		}// if STACKTRACE
	}

	/**
	 * Builds "[a,b]" and recurses into nested arrays, e.g. {1,{2,3}} gives "[1,[2,3]]"; the last
	 * comma is overwritten by ']'. An empty array, including a nested one, gives "[]".
	 */
	private static String objectArray2String(Object[] objetos) {
		StringBuffer s = new StringBuffer("[");

		for (int i = 0; i < objetos.length; i++) {
			Object item = objetos[i];

			if (item instanceof Object[])
				s.append(objectArray2String((Object[]) item));
			else
				s.append(item);
			s.append(",");

		}
		if (objetos.length == 0)
			s.append(']');
		else
			s.setCharAt(s.length() - 1, ']');
		return s.toString();
	}

	public static void printStackTrace(Throwable t) {

		// Buffers the whole trace in memory and sends it to System.err in a single print.
		OutputStream ostream = new ByteArrayOutputStream();
		PrintStream pstream = new PrintStream(ostream);
		printStackTrace(t, pstream);
		pstream.flush();

		System.err.print(ostream.toString());
	}

	public static void printStackTrace(Throwable t, PrintStream stream) {
		// The flush is needed because PrintWriter buffers; the stream is not closed, so the caller
		// keeps it.
		PrintWriter printWriter = new PrintWriter(stream);
		printStackTrace(t, printWriter);
		printWriter.flush();
	}

	public static void printStackTrace(Throwable t, PrintWriter printWriter) {
		// An empty effect id leaves the id as the bare hash.
		printStackTrace("", t, printWriter);
	}

	public static void printStackTrace(String effectId, Throwable t,
			PrintWriter printWriter) {
		String id = ExceptionHelper.gerarID(t, effectId);

		// The first line is the exception's class name.
		printIdentifiedln(printWriter, id, t.getClass().getName());
		printIdentified(printWriter, id, "mensagem: ");
		if (t instanceof DrarirelException) {
			DrarirelException de = (DrarirelException) t;
			// For DrarirelException the message is treated as a message id and printed as is,
			// followed by the parameters or "sem parametros.".
			String messageId = t.getMessage();
			printWriter.println(messageId);
			Object[] parametros = de.getParametros();
			if (parametros == null || parametros.length == 0) {
				printIdentifiedln(printWriter, id, "sem parametros.");
			} else {
				printIdentified(printWriter, id, "parametros: ");
				String objectArray2String = objectArray2String(parametros);
				printWriter.println(objectArray2String);
			}

		} else {
			printWriter.println(t.getMessage());
		}

		// Frames and causes are tagged with the same id as the header lines.
		printFramesAndCause(id, t, printWriter);

	}
}
