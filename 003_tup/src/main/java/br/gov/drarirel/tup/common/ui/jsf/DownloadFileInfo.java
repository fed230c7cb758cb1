package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Armazena e formata os dados info sobre os arquivos disponíveis para download
 * (no site ou no ftp)
 */
public class DownloadFileInfo
{
    /* atributos */
    private static final int DIAS_VALIDO_PARA_NOVIDADE = 5;
    private String arquivo;
    private String versao;
    private float tamanho;
    private Date data;
    private CompetenciaDisponivel competencia;

    /* construtor */
    public DownloadFileInfo(String nomeDoArquivo, String versao, float tamanho, Date data)
    {
        this.arquivo = nomeDoArquivo;
        this.versao = versao;
        this.tamanho = tamanho;
        this.data = data;
    }

    public DownloadFileInfo(CompetenciaDisponivel competencia, String nomeArquivo, float tamanho, Date data)
    {
        this(nomeArquivo, null, tamanho, data);
        this.competencia = competencia;
    }

    /* acesso aos dados/atributos */
    /**
     * @return Returns the arquivo.
     */
    public String getArquivo()
    {
        return arquivo;
    }
    /**
     * @param arquivo
     *            The arquivo to set.
     */
    public void setArquivo(String arquivo)
    {
        this.arquivo = arquivo;
    }

    /**
	 * @return Returns the versao.
	 */
	public String getVersao()
	{
		return versao;
	}
    /**
     * @param versao
     *            The versao to set.
     */
    public void setVersao(String versao)
    {
        this.versao = versao;
    }

    /**
     * @return Returns the tamanho em megabytes.
     */
    public float getTamanho()
    {
		return tamanho;
	}

    /**
     * @param tamanho em megabytes
     */
    public void setTamanho(float tamanho)
    {
		this.tamanho = tamanho;
	}
    
    /**
     * @return Returns the data.
     */
    public Date getData()
    {
        return data;
    }
    /**
     * @param data
     *            The data to set.
     */
    public void setData(Date data)
    {
        this.data = data;
    }

    public String getDataFormatada()
    {
        if(this.getData() != null)
        {
	        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
	        return formatter.format(this.getData());
        }
        return "";
    }
    /**
     * Verifico se a data do arquivo é posterior ao início do período de dias definido como valido para
     * um arquivo ser considerado uma novidade. A quantidade de dias definida é 5.
     */
    public boolean isNovidade()
    {
        if(this.getData() !=null)
        {
	        Calendar data = Calendar.getInstance();
	        data.set(Calendar.DAY_OF_YEAR, data.get(Calendar.DAY_OF_YEAR)-DIAS_VALIDO_PARA_NOVIDADE);
	        return (this.getData().after(data.getTime()));
        }
        return false;
    }
    
    public CompetenciaDisponivel getCompetenciaDisponivel()
	{
		return competencia;
	}
    
    public void setCompetenciaDisponivel(CompetenciaDisponivel competencia)
	{
		this.competencia = competencia;
	}

}
