package br.gov.drarirel.commons.desktop.swing.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

/**
 * <p>
 * Widget que exibe informações sobre uma aplicação desktop. Utiliza os
 * componentes do JSR-296 (org.jdesktop.application).
 * </p>
 * 
 * <p>
 * A classe pode ser utilizada para exibir 4 tipos de informação:
 * 
 * <ul>
 * <li>Imagem do software</li>
 * <li>Descrição do software</li>
 * <li>Versão do software</li>
 * <li>Créditos do software (utiliza um JEditorPane para suportar
 * HTML)</li>
 * </ul>
 * 
 * </p>
 * 
 * <p>
 * Este widget permite também a exibição de até 2 links: o site principal da
 * aplicação e um segundo site com rótulo customizável.
 * </p>
 * 
 */
public class SimpleAboutBox extends JDialog
{

	private JLabel forumLabel;
	private JButton closeButton;
	private JScrollPane creditsScrollPane;
	private JLabel appForumLabel;
	private JLabel appWebsiteLabel;
	private JTextPane aboutTextPane;
	private JEditorPane creditsEditorPane;
	private ApplicationContext appContext;
	private String applicationName;
	private String applicationDescription;
	private String applicationVersion;
	private String imageResourceKey;
	private String imageTooltip;
	private String credits;
	private String mainSite;
	private String secondSiteLabel;
	private String secondSite;

	private JPanel infoPanel;
	private JPanel mainPanel;

	/**
	 * Constructor para utilização do widget.
	 * 
	 * @param parent
	 *            Janela atual
	 * @param appContext
	 *            Contexto atual da aplicação (org.jdesktop.application).
	 * @param applicationName
	 *            Nome da aplicação
	 * @param applicationDescription
	 *            Descricao da aplicação.
	 * @param applicationVersion
	 *            Versão formatada para exibição (Ex: 1.0.0, 2.0.0 Beta, etc)
	 * @param imageResourceKey
	 *            Chave a ser referenciada no
	 *            <b>org.jdesktop.application.ApplicationContext</b> para buscar
	 *            a imagem a ser exibida.
	 * @param imageTooltip
	 *            Texto a ser exibido ao passar ou se manter o ponteiro sobre a
	 *            imagem. Caso seja passado um valor nulo, o tooltip não será
	 *            exibido.
	 * @param credits
	 *            Texto contendo os créditos do programa ou qualquer outra
	 *            informação que seja necessária exibir em uma área de texto com
	 *            scroll.
	 * @param mainSite
	 *            Site principal do software. Caso seja preenchido, exibe um
	 *            link para o site.
	 * @param secondSite
	 *            Segundo link a ser exibido. Caso seja nulo, não é exibido.
	 * @param secondSiteLabel
	 *            Label a ser exibida para a segunda URI (Ex: Fórum, Ajuda
	 *            Online, Forum, etc)
	 */
	public SimpleAboutBox( Frame parent, ApplicationContext appContext,
		String applicationName, String applicationDescription,
		String applicationVersion, String imageResourceKey,
		String imageTooltip, String credits, String mainSite,
		String secondSite, String secondSiteLabel )
	{
		super( parent );
		this.appContext = appContext;
		this.applicationName = applicationName;
		this.applicationDescription = applicationDescription;
		this.applicationVersion = applicationVersion;
		this.imageResourceKey = imageResourceKey;
		this.imageTooltip = imageTooltip;
		this.credits = credits;
		this.mainSite = mainSite;
		this.secondSite = secondSite;
		this.secondSiteLabel = secondSiteLabel;
		initComponents();
		getRootPane().setDefaultButton( closeButton );
	}

	/**
	 * Constructor para utilização do widget com menos uma coluna de URI
	 * 
	 * @param parent
	 *            Janela atual
	 * @param appContext
	 *            Contexto atual da aplicação (org.jdesktop.application).
	 * @param applicationName
	 *            Nome da aplicação
	 * @param applicationDescription
	 *            Descricao da aplicação.
	 * @param applicationVersion
	 *            Versão formatada para exibição (Ex: 1.0.0, 2.0.0 Beta, etc)
	 * @param imageResourceKey
	 *            Chave a ser referenciada no
	 *            <b>org.jdesktop.application.ApplicationContext</b> para buscar
	 *            a imagem a ser exibida.
	 * @param imageTooltip
	 *            Texto a ser exibido ao passar ou se manter o ponteiro sobre a
	 *            imagem. Caso seja passado um valor nulo, o tooltip não será
	 *            exibido.
	 * @param credits
	 *            Texto contendo os créditos do programa ou qualquer outra
	 *            informação que seja necessária exibir em uma área de texto com
	 *            scroll.
	 * @param mainSite
	 *            Site principal do software. Caso seja preenchido, exibe um
	 *            link para o site.
	 */
	public SimpleAboutBox( Frame parent, ApplicationContext appContext,
		String applicationName, String applicationDescription,
		String applicationVersion, String imageResourceKey,
		String imageTooltip, String credits, String mainSite )
	{
		this( parent, appContext, applicationName, applicationDescription,
			applicationVersion, imageResourceKey, imageTooltip, credits,
			mainSite, null, null );
	}

	/**
	 * Constructor para utilização do widget com menos uma URI e coluna de nome
	 * de URI
	 * 
	 * @param parent
	 *            Janela atual
	 * @param appContext
	 *            Contexto atual da aplicação (org.jdesktop.application).
	 * @param applicationName
	 *            Nome da aplicação
	 * @param applicationDescription
	 *            Descricao da aplicação.
	 * @param applicationVersion
	 *            Versão formatada para exibição (Ex: 1.0.0, 2.0.0 Beta, etc)
	 * @param imageResourceKey
	 *            Chave a ser referenciada no
	 *            <b>org.jdesktop.application.ApplicationContext</b> para buscar
	 *            a imagem a ser exibida.
	 * @param imageTooltip
	 *            Texto a ser exibido ao passar ou se manter o ponteiro sobre a
	 *            imagem. Caso seja passado um valor nulo, o tooltip não será
	 *            exibido.
	 * @param credits
	 *            Texto contendo os créditos do programa ou qualquer outra
	 *            informação que seja necessária exibir em uma área de texto com
	 *            scroll.
	 */
	public SimpleAboutBox( Frame parent, ApplicationContext appContext,
		String applicationName, String applicationDescription,
		String applicationVersion, String imageResourceKey,
		String imageTooltip, String credits )
	{
		this( parent, appContext, applicationName, applicationDescription,
			applicationVersion, imageResourceKey, imageTooltip, credits, null,
			null, null );
	}

	@SuppressWarnings("serial")
	private void initComponents()
	{
		infoPanel = new JPanel();
		final JLabel aboutImageLabel = new JLabel();
		ResourceMap rmap = getApplicationContext().getResourceMap();
		mainPanel = new JPanel();
		final JLabel appTitleLabel = new JLabel();
		aboutTextPane = new JTextPane();
		final JLabel versionLabel = new JLabel();
		final JLabel appVersionLabel = new JLabel();
		final JLabel homepageLabel = new JLabel();
		appWebsiteLabel = new JLabel();
		forumLabel = new JLabel();
		appForumLabel = new JLabel();
		creditsScrollPane = new JScrollPane();
		creditsEditorPane = new JEditorPane();
		closeButton = new JButton();

		infoPanel.setBorder( BorderFactory.createEtchedBorder() );
		infoPanel.setName( "infoPanel" ); // NOI18N

		final GroupLayout infoPanelLayout = new GroupLayout( infoPanel );
		infoPanel.setLayout( infoPanelLayout );
		infoPanelLayout.setHorizontalGroup( infoPanelLayout.createParallelGroup(
			Alignment.LEADING ).addGap( 0, 359, Short.MAX_VALUE ) );
		infoPanelLayout.setVerticalGroup( infoPanelLayout.createParallelGroup(
			Alignment.LEADING ).addGap( 0, 64, Short.MAX_VALUE ) );

		setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		setModal( true );
		setName( "aboutBox" ); // NOI18N
		setResizable( false );

		aboutImageLabel.setIcon( rmap.getIcon( getImageResourceKey() ) );
		aboutImageLabel.setToolTipText( getImageTooltip() );
		aboutImageLabel.setAlignmentY( 0.0F );
		aboutImageLabel.setMaximumSize( new Dimension( 140, 230 ) );
		aboutImageLabel.setMinimumSize( new Dimension( 140, 230 ) );
		aboutImageLabel.setName( "aboutImageLabel" ); // NOI18N
		aboutImageLabel.setPreferredSize( new Dimension( 140, 230 ) );

		mainPanel.setName( "mainPanel" ); // NOI18N

		appTitleLabel.setFont( appTitleLabel.getFont().deriveFont(
			appTitleLabel.getFont().getStyle() | Font.BOLD,
			appTitleLabel.getFont().getSize() + 4 ) );
		appTitleLabel.setText( getApplicationName() );
		appTitleLabel.setName( "appTitleLabel" ); // NOI18N

		aboutTextPane.setEditable( false );
		aboutTextPane.setText( getApplicationDescription() );
		aboutTextPane.setName( "aboutTextPane" );
		aboutTextPane.setOpaque( false );

		versionLabel.setFont( versionLabel.getFont().deriveFont(
			versionLabel.getFont().getStyle() | Font.BOLD ) );
		versionLabel.setLabelFor( appVersionLabel );
		versionLabel.setText( rmap.getString( "versionLabel.text",
			new Object[] {} ) ); // NOI18N
		versionLabel.setName( "versionLabel" ); // NOI18N

		appVersionLabel.setText( getApplicationVersion() );
		appVersionLabel.setName( "appVersionLabel" ); // NOI18N

		homepageLabel.setFont( homepageLabel.getFont().deriveFont(
			homepageLabel.getFont().getStyle() | Font.BOLD ) );
		homepageLabel.setText( rmap
			.getString( "homepageLabel.text", new Object[] {} ) ); // NOI18N
		homepageLabel.setName( "homepageLabel" ); // NOI18N
		homepageLabel.setVisible( getMainSite() != null );

		appWebsiteLabel.setText( makeLink( getMainSite() ) );
		appWebsiteLabel.setName( "appWebsiteLabel" ); // NOI18N
		appWebsiteLabel.setVisible( getMainSite() != null );

		forumLabel.setFont( forumLabel.getFont().deriveFont(
			forumLabel.getFont().getStyle() | Font.BOLD ) );
		forumLabel.setLabelFor( appForumLabel );
		forumLabel.setText( getSecondSiteLabel() );
		forumLabel.setName( "forumLabel" ); // NOI18N
		forumLabel.setVisible( getSecondSite() != null );

		appForumLabel.setText( makeLink( getSecondSite(), getSecondSiteLabel() ) );
		appForumLabel.setName( "appForumLabel" ); // NOI18N
		appForumLabel.setVisible( getSecondSite() != null );

		creditsScrollPane.setName( "creditsScrollPane" ); // NOI18N
		creditsScrollPane.getViewport().setOpaque( false );

		ResourceMap resourceMap = Application.getInstance().getContext()
			.getResourceMap( SimpleAboutBox.class );

		creditsEditorPane.setContentType( resourceMap.getString(
			"creditsEditorPane.contentType", new Object[] {} ) ); // NOI18N
		creditsEditorPane.setEditable( false );
		creditsEditorPane.setFont( resourceMap
			.getFont( "creditsEditorPane.font" ) ); // NOI18N
		creditsEditorPane
			.setText( "<" + "html" + ">" + "<" + "head" + ">" + "</" + "head"
				+ ">" + "<" + "body bgcolor=\"E4E8E3\">" + getCredits() + "</"
				+ "body" + ">" + "</" + "html" + ">" ); // NOI18N
		creditsEditorPane.setAlignmentX( 0.0F );
		creditsEditorPane.setAlignmentY( 0.0F );
		creditsEditorPane.setName( "creditsEditorPane" ); // NOI18N
		creditsScrollPane.setViewportView( creditsEditorPane );
		creditsScrollPane.getVerticalScrollBar().setValue( 0 );
		creditsEditorPane.setCaretPosition( 0 );

		final GroupLayout mainPanelLayout = new GroupLayout( mainPanel );
		mainPanel.setLayout( mainPanelLayout );
		mainPanelLayout
			.setHorizontalGroup( mainPanelLayout
				.createParallelGroup( Alignment.LEADING )
				.addGroup(
					mainPanelLayout
						.createSequentialGroup()
						.addGroup(
							mainPanelLayout
								.createParallelGroup( Alignment.LEADING )
								.addComponent( versionLabel )
								.addComponent( homepageLabel )
								.addComponent( forumLabel ) )
						.addPreferredGap(
							LayoutStyle.ComponentPlacement.RELATED )
						.addGroup(
							mainPanelLayout
								.createParallelGroup( Alignment.LEADING )
								.addComponent( appVersionLabel )
								.addComponent( appWebsiteLabel )
								.addComponent( appForumLabel ) )
						.addContainerGap() )
				.addGroup(
					mainPanelLayout.createSequentialGroup()
						.addComponent( aboutTextPane, javax.swing.GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE )
						.addContainerGap( 12, Short.MAX_VALUE ) )
				.addGroup(
					mainPanelLayout.createSequentialGroup().addComponent( appTitleLabel )
						.addGap( 308, 308, 308 ) )
				.addComponent( creditsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE ) );
		mainPanelLayout
			.setVerticalGroup( mainPanelLayout
				.createParallelGroup( Alignment.LEADING )
				.addGroup(
					mainPanelLayout
						.createSequentialGroup()
						.addComponent( appTitleLabel )
						.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
						.addComponent( aboutTextPane,
							javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
							javax.swing.GroupLayout.PREFERRED_SIZE )
						.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
						.addGroup(
							mainPanelLayout
								.createParallelGroup( Alignment.BASELINE )
								.addComponent( versionLabel )
								.addComponent( appVersionLabel ) )
						.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
						.addGroup(
							mainPanelLayout
								.createParallelGroup( Alignment.BASELINE )
								.addComponent( homepageLabel )
								.addComponent( appWebsiteLabel ) )
						.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
						.addGroup(
							mainPanelLayout
								.createParallelGroup( Alignment.BASELINE )
								.addComponent( forumLabel )
								.addComponent( appForumLabel ) )
						.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
						.addComponent( creditsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE )
						.addContainerGap() ) );

		closeButton.setIcon( rmap.getIcon( "icon.ok" ) );
		closeButton.setText( rmap.getString( "label.fachar", new Object[] {} ) ); //$NON-NLS-1$
		closeButton.setName( "closeButton" ); // NOI18N
		closeButton.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( final java.awt.event.ActionEvent evt )
			{
				closeClicked( evt );
			}
		} );

		final GroupLayout layout = new GroupLayout( getContentPane() );
		getContentPane().setLayout( layout );
		layout
			.setHorizontalGroup( layout
				.createParallelGroup( Alignment.LEADING )
				.addGroup(
					GroupLayout.Alignment.TRAILING,
					layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
							layout.createParallelGroup( Alignment.TRAILING )
								.addComponent( closeButton )
								.addGroup(
									layout
										.createSequentialGroup()
										.addComponent( aboutImageLabel,
											javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
											javax.swing.GroupLayout.PREFERRED_SIZE )
										.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
										.addComponent( mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
											Short.MAX_VALUE ) ) ).addContainerGap() ) );
		layout
			.setVerticalGroup( layout
				.createParallelGroup( Alignment.LEADING )
				.addGroup(
					layout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
							layout
								.createParallelGroup( Alignment.TRAILING )
								.addComponent( aboutImageLabel,
									javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
									javax.swing.GroupLayout.PREFERRED_SIZE )
								.addComponent( mainPanel,
									javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
									javax.swing.GroupLayout.PREFERRED_SIZE ) )
						.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE,
							Short.MAX_VALUE )
						.addComponent( closeButton ).addContainerGap( javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

		layout.linkSize( SwingConstants.VERTICAL, new java.awt.Component[] {
			aboutImageLabel, mainPanel } );

		pack();
	}

	private void closeClicked( final java.awt.event.ActionEvent evt )
	{
		setVisible( false );
	}

	public String getApplicationName()
	{
		return applicationName;
	}

	public void setApplicationName( String applicationName )
	{
		this.applicationName = applicationName;
	}

	public String getApplicationDescription()
	{
		return applicationDescription;
	}

	public void setApplicationDescription( String applicationDescription )
	{
		this.applicationDescription = applicationDescription;
	}

	public String getApplicationVersion()
	{
		return applicationVersion;
	}

	public void setApplicationVersion( String applicationVersion )
	{
		this.applicationVersion = applicationVersion;
	}

	public String getImageResourceKey()
	{
		return imageResourceKey;
	}

	public void setImageResourceKey( String imageResourceKey )
	{
		this.imageResourceKey = imageResourceKey;
	}

	public String getImageTooltip()
	{
		return imageTooltip;
	}

	public void setImageTooltip( String imageTooltip )
	{
		this.imageTooltip = imageTooltip;
	}

	public String getCredits()
	{
		return credits;
	}

	public void setCredits( String credits )
	{
		this.credits = credits;
	}

	public String getMainSite()
	{
		return mainSite;
	}

	public void setMainSite( String mainSite )
	{
		this.mainSite = mainSite;
	}

	public String getSecondSiteLabel()
	{
		return secondSiteLabel;
	}

	public void setSecondSiteLabel( String secondSiteLabel )
	{
		this.secondSiteLabel = secondSiteLabel;
	}

	public String getSecondSite()
	{
		return secondSite;
	}

	public void setSecondSite( String secondSite )
	{
		this.secondSite = secondSite;
	}

	private String makeLink( final String url )
	{
		return makeLink( url, url, "" );
	}

	private String makeLink( final String url, final String text )
	{
		return makeLink( url, text, text );
	}

	private String makeLink( final String url, final String text,
		final String title )
	{
		return "<html><a href=\"" + url + "\" title=\"" + title + "\">" + text
			+ "</a>";
	}

	/**
	 * Retorna o contexto atual desta aplicação
	 * 
	 * @return o contexto atual desta aplicação
	 */
	private ApplicationContext getApplicationContext()
	{
		return appContext;
	}

}
