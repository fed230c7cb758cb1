/*
 * Base DAO for Objeto entities that fills audit fields and delegates to AbstractDaoCriteria.
 * insert stops when fillCriteriaFilterUnique finds a duplicate, stamps the user and time, and
 * saves. update restamps the change fields. removeElement tries a physical delete and falls back
 * to a logical one when a constraint blocks it. Each operation clears the session afterwards, so
 * no entity stays attached between calls.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;

/**
 * DAO Abstrato.
 * 
 * <p>Campos de auditoria comuns a todas as classes são preenchidos automaticamente.</p>
 * 
 * <p>Define o método temDuplicata para conferencia de duplicatas.
 * O método fillCriteriaFilterUnique buscará por duplicatas segundo regras de negócio.
 * 
 */
public abstract class AbstractDAOCriteriaTUP<Entity extends Objeto<?>, Key> extends AbstractDaoCriteria<Entity, Key> {

	/** Rows not logically deleted. */
	protected static final Criterion DATA_EXCLUSAO_NULA = Restrictions.isNull("dataExclusao");

	protected static final Order ORDEM_CODIDO_ASC = Order.asc("codigo");

	protected AbstractDAOCriteriaTUP(Map<String, String> params) {
		super(params);
	}

	/**
	 * Subclasses that call insert must override this, or every insert throws.
	 */
	protected void fillCriteriaFilterUnique(Criteria criteria, Entity entity) {
		throw new UnsupportedOperationException("framework.message.method.fillCriteriaFilterUnique.required");
	}

	/**
	 * verifica se já existe outro Objeto com os mesmos attributos (exceto Id).
	 * 
	 * @param entity
	 * @return true se existir o duplicado; false se não existir
	 */
	protected boolean temDuplicata(Entity entity) {
		Criteria criteria = createCriteria();
		fillCriteriaFilterUnique(criteria, entity);
		criteria.setProjection(Projections.rowCount());
		// The row count projection returns a single row, so get(0) is always the count.
		Integer count = (Integer) criteria.list().get(0);
		return count > 0;
	}

	/** Equality on the column, unless the value is null or blank. */
	protected void equalsIfNotBlank(Criteria criteria, String column, String value) {
		if (StringUtils.isNotBlank(value)) {
			equalsIfNotNull(criteria, column, value, CASE.SENSITIVE);
		}
	}

	/**
	 * The codigo after the greatest numeric codigo of all rows, revoked and deleted ones included,
	 * as wide as the widest one: "007" after "006", "1" for an empty table.
	 */
	protected String retornaProximoCodigoACadastrar() throws DalException {
		int maior = 0;
		int largura = 1;
		for (Object codigo : createCriteria().setProjection(Projections.property("codigo")).list()) {
			String texto = codigo == null ? "" : codigo.toString().trim();
			if (StringUtils.isNumeric(texto) && texto.length() > 0) {
				maior = Math.max(maior, Integer.parseInt(texto));
				largura = Math.max(largura, texto.length());
			}
		}
		return String.format("%0" + largura + "d", maior + 1);
	}

	@Override
	public Key insert(Entity entity) throws DalException, ObjectExistsException {
		// One Date is used for both the insertion and alteration stamps, so they are identical on
		// a new record.
		Date hoje = new Date();
		Usuario usuario = Contexto.getContextoAtual().getUsuario();
		
		// Checked before any audit field is set, so a rejected entity is left unchanged.
		if (temDuplicata(entity)) {
			throw new ObjectExistsException("erro.dal.objetoJaCadastrado." + entity.getClass().getSimpleName(), entity);
		}
		
		entity.setUsuarioInsercao(usuario);
		entity.setDataInsercao(hoje);
		entity.setUsuarioAlteracao(usuario);
		entity.setDataAlteracao(hoje);
		
		Key retorno = super.insert(entity);
		getSession().clear();
		return retorno;
	}

	@Override
	public void update(Entity x) throws DalException, ObjectNotFoundException {
		// Clearing first keeps an already loaded copy of the same row from clashing with the one
		// being updated.
		getInsertSession().clear(); // limpa a sessao antes de atualizar
		x.setDataAlteracao(new Date());
		x.setUsuarioAlteracao(Contexto.getContextoAtual().getUsuario());
		super.update(x);
		getSession().clear();
	}

	@Override
	public void removeElement(Entity entity) throws DalException, ObjectNotFoundException {
		Session sessao = getInsertSession();
		try {
			sessao.delete(entity);
			sessao.flush();
		} catch (ConstraintViolationException e) {
			// se a exclusao fisica viola alguma restricao, faz a exclusao logica
			entity.setUsuarioExclusao(Contexto.getContextoAtual().getUsuario());
			entity.setDataExclusao(new Date());
			// Discards the failed delete's session state before reattaching the entity for the
			// update.
			sessao.clear();
			sessao.update(entity);
			sessao.flush();
		}
		getSession().clear();
	}

}
