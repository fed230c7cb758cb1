/*
 * Builds two shared lists of age choices in months for selection menus, and formats a month count
 * as text through FormatadorIdade. The first instance builds both lists under a lock on the class,
 * and every later instance reuses them. Only output conversion is supported.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.tup.common.util.FormatadorIdade;

import java.util.LinkedList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.model.SelectItem;

/**
 * Objetivo: fornecer as listas de idades e converter idades em meses para texto.
 *
 */
public class IdadeBB implements Converter {
	/**
	 * The highest age, in years, that the lists reach.
	 */
	private static final int IDADE_MAXIMA = 130;
	private static List<SelectItem> idadesMinimas;
	private static List<SelectItem> idadesMaximas;

	public IdadeBB() {
		// Locking on the class ensures that concurrent first constructions build the static lists
		// only once.
		synchronized (IdadeBB.class) {
			if(idadesMinimas == null) {
				idadesMinimas = buildIdade(Boolean.FALSE);
				idadesMaximas = buildIdade(Boolean.TRUE);
			}
		}
	}

	private List<SelectItem> buildIdade(boolean ehIdadeMaxima) {
		List<SelectItem> idades = new LinkedList<SelectItem>();
		// Both lists begin with the values -1 and 0 through 11, with the same value and label.
		for(int i = -1; i < 12; i++) {
			idades.add(new SelectItem(i, FormatadorIdade.printIdade(i)));
		}
		// In the maximum list every whole-year value is shifted by 11 months. For example, 12
		// becomes 23 (its label still prints 12), and year 2 becomes 2*12+11 = 35. The minimum
		// list uses exact multiples of 12, such as 24.
		int incrementoIdadeMaxima = ehIdadeMaxima?11:0;
		idades.add(new SelectItem(12+incrementoIdadeMaxima, FormatadorIdade.printIdade(12)));
		for(int i = 2; i <= IDADE_MAXIMA; i++) {
			int meses = (i * 12)+incrementoIdadeMaxima;
			idades.add(new SelectItem(meses, FormatadorIdade.printIdade(meses)));
		}
		return idades;
	}

	public List<SelectItem> getIdadesMinimas() {
		return idadesMinimas;
	}

	public List<SelectItem> getIdadesMaximas() {
		return idadesMaximas;
	}

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) throws ConverterException {
		throw new UnsupportedOperationException();
	}

	public String getAsString(FacesContext context, UIComponent component, Object value) throws ConverterException {
		String result = null;
		// Null is formatted as -1, the first value in both lists.
		if(value == null) value = -1;
		Integer idade = (Integer)value;
		result = FormatadorIdade.printIdade(idade);
		return result;
	}
}
