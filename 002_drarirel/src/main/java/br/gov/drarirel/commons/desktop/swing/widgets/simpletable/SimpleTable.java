/*
 * Striped single-selection table whose columns are defined at run time by property paths, which
 * SimpleTableModel reads by reflection. addColumn registers an accessor in the model and a
 * TableColumnExt that points to it by the returned model index. findByFilter starts a load and
 * remembers the filter for update. The selection is read and set as an element value, converting
 * between view rows, which sorting reorders, and model rows.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.simpletable;

import br.gov.drarirel.commons.desktop.swing.widgets.VisualBag;
import br.gov.drarirel.commons.model.Filter;

import java.util.Collection;
import java.util.Collections;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.HighlighterFactory;
import org.jdesktop.swingx.table.TableColumnExt;

public class SimpleTable<X> extends JXTable implements VisualBag<X> {

	/**
	 * Model and column model are captured in the constructor; if the table is later given another
	 * model, these fields keep the old ones.
	 */
	private SimpleTableModel<X> tableModel;
	private TableColumnModel columnModel;

	public SimpleTable(Class<X> klass, Collection<X> valores){
		this(new SimpleTableModel<X>(klass, valores));
	}

	public SimpleTable(Class<X> klass){
		this(new SimpleTableModel<X>(klass));
	}

	private SimpleTable(SimpleTableModel<X> model){

		super(model);
		this.tableModel = (SimpleTableModel<X>) super.getModel();
		this.columnModel = getColumnModel();

		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addHighlighter(HighlighterFactory.createSimpleStriping(HighlighterFactory.GENERIC_GRAY));

		
	}
	
	//adiciona uma coluna baseado no metodo "get..." e no header fornecidos
	public  void addColumn(String header, String propertyPath, int width, boolean sortable) throws SecurityException, NoSuchMethodException{
		// The returned index is the accessor's place in the model and becomes the column's model
		// index. A bad property path throws NoSuchMethodException here, before any column is
		// added.
		int modelIndex = tableModel.addColumn(propertyPath);
		
		TableColumnExt column = new TableColumnExt(modelIndex);
        column.setHeaderValue(header);

        // A positive width is set as the preferred width. Zero or less gives a preferred width of
        // 1000.
        if (width > 0){

        	column.setPreferredWidth(width);
        	column.sizeWidthToFit();
        }else{
        	column.setPreferredWidth(1000);
        }
        
        column.setSortable(sortable);
        columnModel.addColumn(column);
	}
	
	/**
	 * Last filter given to findByFilter, and whether one was given, so update can also rerun a
	 * null filter.
	 */
	private Filter<X> ultimoFiltro;
	private boolean ultimoFiltroSetado;

	@Override
	public void findByFilter(Filter<X> filtro){
		tableModel.setFiltro(filtro);
		
		ultimoFiltro = filtro;
		ultimoFiltroSetado = true;
	}
	
	
	public void setValores(Collection<? extends X> valores){
		tableModel.setaValores(valores);
	}

	@Override
	public X getValue() {
		int selectedRow = getSelectedRow();
		// The view row is mapped to the model row because sorting reorders rows; view row 0 may
		// hold model row 5.
		int selectedIndex = selectedRow >= 0 ? convertRowIndexToModel(selectedRow) : -1;
		return selectedIndex >= 0 ? tableModel.getElemento(selectedIndex) : null;
	}

	@Override
	public void clear() {
		setValores(Collections.EMPTY_LIST);
	}

	//FIXME: ver comportamento caso seteado com valor null e caso seteado valor nao existente no model
	@Override
	public void setValue(X valor) {

		ListSelectionModel selectionModel = getSelectionModel();
		// Null clears the selection. A value that equals finds nowhere in the model throws;
		// otherwise its model row is mapped to a view row and selected alone.
		if (valor == null){
			selectionModel.clearSelection();
		} else {

			int indice = tableModel.indexOf(valor);

			if (indice == -1){
				throw new IllegalArgumentException(String.valueOf(valor));
			}

			int linha = convertRowIndexToView(indice);
			selectionModel.setSelectionInterval(linha, linha);
		}		
	}

	@Override
	public void update() {
		if (ultimoFiltroSetado){
			findByFilter(ultimoFiltro);
		}
	}
}
