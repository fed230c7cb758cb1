/*
 * Table model that keeps the rows in a Vector and computes each cell by reflection: every column
 * is a MethodChain built from a dotted property path such as "cliente.nome" and applied to the row
 * object. Rows are replaced all at once, either directly by setaValores or by an UpdateModelWorker
 * started from setFiltro that later calls dataAvailable. Each replacement fires a full
 * data-changed event. Columns can only be appended with addColumn, and its returned index is the
 * model column index.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.simpletable;

import br.gov.drarirel.commons.desktop.swing.widgets.updateworker.ModelUpdater;
import br.gov.drarirel.commons.desktop.swing.widgets.updateworker.UpdateModelWorker;
import br.gov.drarirel.commons.exceptions.ConfigurationException;
import br.gov.drarirel.commons.model.Filter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

public class SimpleTableModel<X> extends AbstractTableModel implements ModelUpdater<X> {

	/**
	 * Rows in model order; indexes here are model indexes, not view rows.
	 */
	private Vector<X> dados;
	/**
	 * One accessor per column, in the order addColumn was called.
	 */
	private Vector<MethodChain> accessors;
	private Class<X> klass;

	public SimpleTableModel(Class<X> klass){

		this.klass = klass;

		dados = new Vector<X>();
		accessors = new Vector<MethodChain>();
	}

	public SimpleTableModel(Class<X> klass, Collection<X> valores){
		this(klass);
		setaValores(valores);
	}

	/**
	 * The whole path is resolved now, so an unknown getter fails when the column is added, not
	 * when a cell is drawn.
	 */
	public int addColumn(String propertyPath) throws SecurityException, NoSuchMethodException{

		MethodChain methodChain = new MethodChain(klass, propertyPath);

		accessors.add(methodChain);

        return accessors.size() - 1;
	}

	public X getElemento(int rowIndex) {
		return dados.elementAt(rowIndex);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		try{
			// Reflection failures are logged and rethrown as an unchecked ConfigurationException,
			// because getValueAt cannot declare checked exceptions.
			return accessors.get(columnIndex).invoke(dados.get(rowIndex));
		}catch (IllegalArgumentException ex) {
			Logger.getLogger(SimpleTableModel.class.getName()).log(Level.SEVERE, null, ex);
			throw new ConfigurationException(ex, "tableConfig invalido");
		}catch (IllegalAccessException ex) {
			Logger.getLogger(SimpleTableModel.class.getName()).log(Level.SEVERE, null, ex);
			throw new ConfigurationException(ex, "tableConfig invalido");
		}catch (InvocationTargetException ex) {
			Logger.getLogger(SimpleTableModel.class.getName()).log(Level.SEVERE, null, ex);
			throw new ConfigurationException(ex, "tableConfig invalido");
		}

	}

	@Override
	public int getColumnCount() {
		return accessors.size();
	}

	@Override
	public int getRowCount() {
		return dados.size();
	}

	@Override
	public void dataAvailable(Collection<? extends X> data) {
		// Receives the worker's results and replaces every row through setaValores.
		dados.clear();
		setaValores(data);
	}

	/**
	 * Copies the elements into the row vector, so later changes to the caller's collection do not
	 * show. Null data throws from addAll after the rows are already cleared.
	 */
	public void setaValores(Collection<? extends X> data) {
		dados.clear();
		dados.addAll(data);
		fireTableDataChanged();
	}

	public void setFiltro(Filter<X> filtro) {
		// Starts a new worker and returns at once; the rows change only when the worker calls
		// dataAvailable.
		new UpdateModelWorker<X>(klass, filtro, this).execute();
	}

	public boolean contains(X element) {
		return dados.contains(element);
	}

	public int indexOf(X element) {
		return dados.indexOf(element);
	}

	/**
	 * Linked list of getters for a dotted path: "a.b.c" becomes getA, then a tail for "b.c" built
	 * on getA's return type, and so on. The special path "this" leaves method null, so the row
	 * object itself is the cell value.
	 */
	private class MethodChain {

		private static final String SPECIAL_THIS = "this";

		private Method method;
		private MethodChain tail;

		public MethodChain(Class<?> type, String chainDescription) throws SecurityException, NoSuchMethodException {

			if(! SPECIAL_THIS.equals(chainDescription)){

				// A limit of 2 splits only at the first dot: "endereco.cidade.nome" gives
				// "endereco" and "cidade.nome", and the rest is handled by recursion.
				String[] splited = chainDescription.split("\\.", 2);

				String property = splited[0];

				method = getGetMethod(type, property);

				if (splited.length > 1){
					String remainingChainDescription = splited[1];
					tail = new MethodChain(method.getReturnType(), remainingChainDescription);
				}
			}
		}


		/**
		 * A null value in the middle of the chain stops it and is returned, so the cell holds
		 * null.
		 */
		public Object invoke(Object obj) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {

			if (! isThis()){
				obj = method.invoke(obj);

				if (tail != null && obj != null){
					obj = tail.invoke(obj);
				}
			}

			return obj;
		}

		private boolean isThis() {
			if (method == null){
				return true;
			}

			return false;
		}

		private Method getGetMethod(Class<?> type, String property) throws SecurityException, NoSuchMethodException {

			// The getter name comes from capitalizing the first letter: "codigo" gives getCodigo.
			// An empty property throws StringIndexOutOfBoundsException from charAt(0).
			String methodName = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);

			// Declared methods are searched from the type up through each superclass, so a getter
			// is found in any class of the hierarchy whatever its access. The final getMethod also
			// covers public methods inherited from interfaces and throws NoSuchMethodException if
			// none exists.
			for (Class<?> current = type; current != null; current = current.getSuperclass()) {
				try {
					return current.getDeclaredMethod(methodName);
				} catch (NoSuchMethodException ex) {
					// procura na superclasse
				}
			}

			return type.getMethod(methodName);
		}

	}
}
