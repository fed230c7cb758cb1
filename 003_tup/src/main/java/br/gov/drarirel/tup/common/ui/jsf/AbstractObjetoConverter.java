package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

/**
 * Especialização do conversor genérico para elementos do framework com chaves inteiras (tipo wrapper
 * Integer).
 */
public abstract class AbstractObjetoConverter<X extends Objeto<Integer>> extends AbstractConverter<Objeto<Integer>, Integer>
{



	protected abstract Class<? extends Objeto<Integer>> getKlass();


	protected Integer parseKey(String value)
	{
		return Integer.parseInt(value);
	}


	protected Integer toKey(Objeto<Integer> obj)
	{
		return (obj == null) ? null : obj.getTheKey();
	}

}
