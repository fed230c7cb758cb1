/*
 * Extends java.text.MessageFormat so that a placeholder such as {0,jsf,aaa} can name a Format
 * class listed in a properties mapping. applyPattern, which the parent constructor also calls,
 * rewrites each such placeholder to a plain {n}. It builds the mapped class with the third part as
 * its String constructor argument, hands the simplified pattern to the parent, and installs the
 * collected formatters where the parent set none. The mapping is static and shared by all
 * instances; it is read once from mapeador_formatacao.properties on the classpath and can be
 * replaced with setMapeador.
 */
package br.gov.drarirel.commons.text;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.Format;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Este MessageFormat permite usar formatadores extras para os argumentos.<br/>
 * 
 * Estes formatoder são definidos num properties (mapeador_formatacao.properties)
 * e devem ser do tipo java.text.Format. 
 * <br/>
 * Ex:
 * <code>
 * <pre>
 * 		String a = MessageFormat.format("O nome {0,jsf,aaa} refere-se a uma unid", "aaa");
   <pre>     		
 * </code>
 *  
 */
public class MessageFormat extends java.text.MessageFormat {

	/**
	 * Matches a one-digit index followed by comma, word and dot characters inside braces, so
	 * {0,jsf,aaa} matches while a plain {0} does not.
	 */
	private static final Pattern numberRE = Pattern.compile("\\{[\\d][,[\\w\\.]+]+\\}");

	private static Properties mapeador;

	static{
		ClassLoader classLoader = MessageFormat.class.getClassLoader();
		// When the resource is absent, mapeador stays null and getFormatador returns null for
		// every name.
		InputStream stream = classLoader.getResourceAsStream("mapeador_formatacao.properties");
		
		if(stream != null){
			mapeador = new Properties();
			try {
				mapeador.load(stream);
			} catch (IOException e) {}
		}		
	} 
	
	/**
	 * Formatters indexed by argument number, with null where no extra formatter applies. This
	 * initializer runs after the parent constructor has already called applyPattern, so it
	 * replaces that list after the formatters were installed.
	 */
	private List listaFormatadores = new ArrayList();
	
	public MessageFormat(String pattern) {
		super(pattern);
		
	}
	
	public static void setMapeador(Properties mapeador){
		MessageFormat.mapeador = mapeador;
	}
	
	public static String format(String pattern, Object... parametros){
		
		MessageFormat format = new MessageFormat(pattern);
		
		// Builds a new instance per call, so the pattern is parsed again each time.
		return format.format(parametros);
	}

	@Override
	public void applyPattern(String pattern) {
		
		listaFormatadores = new ArrayList();
		
		String s = removeFormatadoresExtra(pattern);
		
				
		super.applyPattern(s);
		
		Iterator iterator = listaFormatadores.iterator();
		int count = 0;
		
		// Only positions where the parent parsed no format receive a collected formatter.
		Format[] formats = getFormatsByArgumentIndex();
		
		while (iterator.hasNext()) {
			Format element = (Format) iterator.next();
			if(formats[count] == null){
				setFormatByArgumentIndex(count, element);
			}
			count++;
		}
		
	}

	
	private String removeFormatadoresExtra(String pattern) {
		
		Matcher m = numberRE.matcher(pattern);
		String s = pattern;
		// Handles the first match only, then recurses on the rewritten pattern to reach the next
		// one. For "O nome {0,jsf,aaa} x" the substring is "0,jsf,aaa", a formatter for key jsf is
		// built with "aaa" and stored at 0, and the recursion continues on "O nome {0} x". If the
		// name has no mapping, as for {0,number,integer}, that placeholder is kept for the parent
		// and the recursion continues on the text after it.
		if (m.find()) {

			int start =  m.start()+1;
			int end = m.end()-1;
			String substring = pattern.substring(start, end);
			int pos = atualizaFormats(substring, m);
			
			if(pos != -1)
				s = removeFormatadoresExtra(m.replaceFirst("{"+pos+"}"));
			else
				s = pattern.substring(0, m.end()) + removeFormatadoresExtra(pattern.substring(m.end()));
		}
		
		return s;
	}
	

	public int atualizaFormats(String s, Matcher m) {
		StringTokenizer st = new StringTokenizer(s,",");
		
		// The first token is the argument index, the second the mapping key, and the optional
		// third the constructor argument, which stays null when absent.
		int pos = Integer.parseInt(st.nextToken());
		String formatador = st.nextToken();
		String parametro = null;
		
		if(st.hasMoreTokens()){
			parametro = st.nextToken();
		}
		
		Format f = null;
		
		f = getFormatador(formatador, parametro);
		
		setFormatador(f, pos);
			
		if(f == null){
			pos = -1;
		}
		
		return pos;
	}

	private void setFormatador(Format f,int pos){
		// Pads with nulls so that index pos exists: with an empty list and pos 2, three nulls are
		// added and then slot 2 is set.
		int dif = pos - listaFormatadores.size() + 1;
		if(dif > 0){
			for(int i=0;i<dif;i++){
				listaFormatadores.add(null);
			}
		}
		listaFormatadores.set(pos, f);
	}
	
	public static Format getFormatador(String s,String parametro){
		if(mapeador != null){
			String classe = mapeador.getProperty(s);
			
			if (classe != null){
				Class<?> formatador;
				try {
					formatador = Class.forName(classe);
					// Every mapped class needs a public constructor that takes one String.
					Constructor<?> contrutor = formatador.getConstructor(new Class[]{String.class});
					return (Format) contrutor.newInstance(new Object[]{parametro});

				} catch (ClassNotFoundException e) {
					throw new IllegalArgumentException("Nao existe a classe no classpath para a classe["+classe+"]");
				} catch (SecurityException e) {
					throw new IllegalArgumentException("Verifique o security police para a classe["+classe+"]");
				} catch (NoSuchMethodException e) {
					throw new IllegalArgumentException("Para este framework é obrigatorio existir um construtor que receba uma string para a classe["+classe+"]");
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				}
			}
		}
		// Also reached when construction fails with InstantiationException, IllegalAccessException
		// or InvocationTargetException, so those failures look the same as an unmapped name.
		return null;
	}
	
	public static void main(String[] args) {
		String a = MessageFormat.format("O nome {0,jsf,aaa} refere-se a uma unid","aaa");
		System.err.println(a);
	}

}
