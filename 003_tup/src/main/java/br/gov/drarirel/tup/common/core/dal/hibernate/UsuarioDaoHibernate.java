/*
 * Supplies the Usuario-specific parts of Criteria queries: narrowing by the fields of a
 * FiltroUsuario, and narrowing to a single user by login.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.modelo.FiltroUsuario;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.modelo.UsuarioException;
import br.gov.drarirel.tup.common.core.negocio.UsuarioListener;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class UsuarioDaoHibernate extends
		AbstractDAOCriteriaTUP<Usuario, String> {

	public UsuarioDaoHibernate(Map<String, String> params) {
		super(params);
	}

	@Override
	protected void fillCriteriaFilter(Criteria criteria,
			Filter<? extends Usuario> filtro) {

		// The cast assumes every filter passed here is a FiltroUsuario; any other Filter subtype
		// throws ClassCastException.
		final FiltroUsuario filtroUsuario = ((FiltroUsuario) filtro);

		// Name uses case-insensitive LIKE.START_END matching, while login and token below use
		// case-sensitive equality.
		likeIfNotNull(criteria, "nome", filtroUsuario.getNome(),
				AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		equalsIfNotNull(criteria, "login", filtroUsuario.getLogin(),
				AbstractDaoCriteria.CASE.SENSITIVE);
		equalsIfNotNull(criteria, "token", filtroUsuario.getToken(),
				AbstractDaoCriteria.CASE.SENSITIVE);

		// Added unconditionally, whatever the filter fields hold.
		criteria.add(DATA_EXCLUSAO_NULA);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, Usuario entity) {

		// Login alone identifies a Usuario in uniqueness lookups.
		criteria.add(Restrictions.eq("login", entity.getLogin()));
	}

	/** A new user gets a random password, e-mailed to them; a duplicate login is refused before any e-mail. */
	@Override
	public String insert(Usuario usuario) throws DalException, ObjectExistsException {
		if (!temDuplicata(usuario)) {
			new UsuarioListener().preparaSenha(usuario);
		}
		return super.insert(usuario);
	}

	/** An administrator is never removed. */
	@Override
	public void removeElement(Usuario usuario) throws DalException, ObjectNotFoundException {
		try {
			new UsuarioListener().verificaExclusaoDeAdminstrador(usuario);
		} catch (UsuarioException e) {
			throw new DalException(e, e.getMessage());
		}
		super.removeElement(usuario);
	}

}
