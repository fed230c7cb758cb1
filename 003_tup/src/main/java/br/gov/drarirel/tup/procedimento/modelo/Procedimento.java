/*
 * Entity for a procedure, keyed by an Integer id, with its code, name, forma de organização and
 * its collection of HistoricoProcedimento versions. The pendente, ultimoPublicado and temPendente
 * fields are set from outside and are not derived from historico. The domain methods read
 * historico: foiPublicado works out whether the procedure ever left PENDENTE, and getVersao finds
 * the published version in force for a competência. marcarParaRevogacao builds a new pending
 * EXCLUIDO version, and the caller is responsible for storing it. Equality depends on identity
 * or on a persisted, non-zero id.
 */
package br.gov.drarirel.tup.procedimento.modelo;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.siasih.modelo.SiaSih;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class Procedimento extends Objeto<Integer> implements Entidade {

    private static final long serialVersionUID = 1L;
    private Integer id;
    private String codigo;
    private String nome;
    private FormaOrganizacao formaOrganizacao;
    private boolean temPendente;
    private HistoricoProcedimento pendente;
    private HistoricoProcedimento ultimoPublicado;
    private Collection<HistoricoProcedimento> historico;
    /**
     * Both collections start empty, so their getters return non-null until a setter replaces them;
     * historico has no initial value and is null until set.
     */
    private Set<Procedimento> procedimentos = new HashSet<Procedimento>();
    private Collection<SiaSih> origensSiaSih = new ArrayList<SiaSih>();

    public Procedimento() {
    }

    /**
     * The argument becomes the id, not the codigo string, and the new object is marked ATIVO.
     */
    public Procedimento(Integer id) {
        this();
        this.setEstado(Estado.ATIVO);
        this.setId(id);
    }

    //<editor-fold defaultstate="collapsed" desc="Metodos de Entidade">
    @Override
    public Integer getTheKey() {
        // The key and the id are the same field, so getTheKey/setKey and getId/setId are
        // interchangeable.
        return this.getId();
    }

    @Override
    public void setKey(Integer key) {
        this.id = key;
    }
    //</editor-fold>

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }

    @Override
    public String getCodigo() {
        return this.codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public FormaOrganizacao getFormaOrganizacao() {
        return this.formaOrganizacao;
    }

    public void setFormaOrganizacao(FormaOrganizacao formaOrganizacao) {
        this.formaOrganizacao = formaOrganizacao;
    }

    public Collection<HistoricoProcedimento> getHistorico() {
        return historico;
    }

    public void setHistorico(Collection<HistoricoProcedimento> historico) {
        this.historico = historico;
    }

    @Override
    public String getNome() {
        return nome;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true for the same instance, or when this id is non-null, non-zero and equal to
        // the other object's id. A transient object with id null or 0 is therefore equal only to
        // itself.
        if (obj == this) {
            return true;
        }
        if (obj != null) {
            if (obj instanceof Procedimento) {
                if ((this.id != null) && (this.id != 0)) {
                    return this.id.equals(((Procedimento) obj).getId());
                }
            }
        }
        return false;
    }

    /**
     * @deprecated utilizar codigo do historico
     * @see #getCodigo()
     */
    @Deprecated
    public String getNumeroFormatado() {
        final String codigo = getCodigo();
        if (codigo == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(codigo.substring(0, 2));
        buffer.append(".");
        buffer.append(codigo.substring(2, 4));
        buffer.append(".");
        buffer.append(codigo.substring(4, 6));
        buffer.append(".");
        buffer.append(codigo.substring(6, 9));
        buffer.append("-");
        buffer.append(codigo.charAt(9));

        return buffer.toString();
    }

    /**
     * Retorna o número formatado e nome do procedimento
     *
     * @return numero formatado - nome do procedimento
     * @deprecated utilizar codigo do historico
     * @see #getCodigo()
     */
    @Deprecated
    public String getNumeroENome() {
        // Joins the formatted code and the name; a null nome shows up as the text "null" through
        // string concatenation.
        return this.getNumeroFormatado() + " - " + this.getNome();
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Set<Procedimento> getProcedimentos() {
        return procedimentos;
    }

    public void setProcedimentos(Set<Procedimento> procedimentos) {
        this.procedimentos = procedimentos;
    }

    public Collection<SiaSih> getOrigensSiaSih() {
        return origensSiaSih;
    }

    public void setOrigensSiaSih(Collection<SiaSih> origensSiaSih) {
        this.origensSiaSih = origensSiaSih;
    }

    public boolean isTemPendente() {
        return temPendente;
    }

    /**
     * 
     * @return TRUE se o procedimento possui mais de um histórico ou se o seu único histórico não está PENDENTE, ou FALSE se o único histórico estiver PENDENTE
     */
    public boolean foiPublicado() {
        // More than one version means the procedure was published. With exactly one, it counts as
        // published unless that version is PENDENTE. An empty historico makes iterator().next()
        // throw NoSuchElementException, and a null one throws NullPointerException.
        boolean foiPublicado = false;
        Collection<HistoricoProcedimento> historicos = this.getHistorico();
        if (historico.size() > 1) {
            foiPublicado = true;
        } else {
            HistoricoProcedimento unicoHistorico = historicos.iterator().next();
            EstadoPublicacao estadoDoUnicoHistorico = unicoHistorico.getEstadoPublicacao();
            if (estadoDoUnicoHistorico != EstadoPublicacao.PENDENTE) {
                foiPublicado = true;
            }
        }
        return foiPublicado;
    }

    public void setTemPendente(boolean temPendente) {
        this.temPendente = temPendente;
    }

    public HistoricoProcedimento getPendente() {
        return pendente;
    }

    public void setPendente(HistoricoProcedimento pendente) {
        this.pendente = pendente;
    }

    @Override
    public String toString() {
        // For example, id 5 and codigo "0301010072" give "[Proc 5:0301010072/]".
        return new StringBuilder("[Proc ").append(this.getId()).append(":").append(this.getCodigo()).append("/]").toString();
    }

    public HistoricoProcedimento marcarParaRevogacao() throws ProcedimentoException {
        // Relies on the externally maintained temPendente flag: a procedure that already has a
        // pending version cannot be revoked.
        if (this.isTemPendente()) {
            throw new ProcedimentoException("erro.procedimento.revogar.naoPublicado", getCodigo());
        }

        // The new version copies the name and code and is marked PENDENTE/EXCLUIDO. It is not
        // added to historico or assigned to pendente, so the caller must attach and persist it.
        HistoricoProcedimento versaoParaRevogacao = new HistoricoProcedimento();
        versaoParaRevogacao.setProcedimento(this);
        versaoParaRevogacao.setNome(this.getNome());
        versaoParaRevogacao.setCodigoProcedimento(this.getCodigo());
        versaoParaRevogacao.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
        versaoParaRevogacao.setFinalidade(Finalidade.EXCLUIDO);
        versaoParaRevogacao.setIgnorarParaPublicacao(false);
        
        return versaoParaRevogacao;
    }

    public HistoricoProcedimento getUltimoPublicado() {
        return this.ultimoPublicado;
    }

    public void setUltimoPublicado(HistoricoProcedimento ultimoPublicado) {
        this.ultimoPublicado = ultimoPublicado;
    }
    
    public HistoricoProcedimento getVersao(Competencia competencia) {
        HistoricoProcedimento versao = null;
        // Returns the first published version whose vigência contains the competência, in the
        // collection's iteration order, or null if none matches; a null historico throws
        // NullPointerException.
        for (HistoricoProcedimento historico : getHistorico()) {
            if (historico.isPublicado() && historico.getVigencia().contem(competencia)) {
                versao = historico;
                break;
            }
        }
        return versao;
    }

}
