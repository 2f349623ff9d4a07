package InterfaceGrafica;

import DominioDoProblema.EstadoOrthokon;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Interface Gráfica do Jogo
 * 
 */

public class InterfaceJogo {
	//--------------------------------------
	// atributos de menu 
	//--------------------------------------
	//janela principal
	private JFrame frame;

	//--------------------------------------
	// atributos do painel de acompanhamento
	//--------------------------------------
	// painel para avisar ações relevantes feitas
	private JLabel labelMensagem ;	
	
	//--------------------------------------
	// atributos do tabuleiro
	//--------------------------------------
	// casas do tabuleiro do jogo	
	private JButton[][] casas = new JButton[4][4]; 
	
    // ações que serão disparadas pelos menus, e outros botões
	private final Action acaoConectar = new ActionConectar();
	/**
	 * A single ActionCasa is shared by all 16 casas. Its handler tells them apart by the event
	 * source.
	 */
	private final Action acaoDesconectar = new ActionDesconectar();
	private final Action acaoIniciarPartida = new ActionIniciarPartida();
	private final Action acaoCasa = new ActionCasa();

	// referência para a interface com o jogador
	private InterfaceJogador interfaceJogador;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The window is built and shown on the Swing event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					InterfaceJogo window = new InterfaceJogo();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	} // fim do main

	/**
	 * Create the application.
	 */
	public InterfaceJogo() {
		initialize();
	} // fim do construtor de InterfaceJogo

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		// cria a ligação com o jogador
		interfaceJogador = new InterfaceJogador (this);
		
		// interfaceJogador is created before the frame and the casas exist. It must not call back
		// into the GUI during construction.
		frame = new JFrame();
		frame.setBounds(100, 100, 600, 600);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With a null layout, every component is placed only by its setBounds. Without bounds, a
		// component does not appear.
		frame.getContentPane().setLayout(null);
				
		//------------------------------------------
		// Menu principal		
		//------------------------------------------
		JMenuBar menuBar = new JMenuBar();
		// The menu bar is added to the content pane, not set with setJMenuBar, so it needs
		// explicit bounds like any other component.
		menuBar.setBounds(0, 0, 600, 21);
		frame.getContentPane().add(menuBar);
		
		JMenu mnJogo = new JMenu("Jogo");
		menuBar.add(mnJogo);
		
		JMenuItem mntmConectar = new JMenuItem("conectar");
		// setAction replaces the item text with the action's NAME.
		mntmConectar.setAction(acaoConectar);
		mnJogo.add(mntmConectar);

		JMenuItem mntmDesconectar = new JMenuItem("desconectar");
		mntmDesconectar.setAction(acaoDesconectar);
		mnJogo.add(mntmDesconectar);

		JMenuItem mntmIniciarPartida = new JMenuItem("iniciar partida");
		mntmIniciarPartida.setAction(acaoIniciarPartida);
		mnJogo.add(mntmIniciarPartida);

		//------------------------------------------
		// Label de notificação	
		//------------------------------------------
		labelMensagem = new JLabel ("Orthokon - aguardando para iniciar");
		labelMensagem.setBounds(100, 50, 400, 20);
		labelMensagem.setBackground(Color.BLUE);
		
		frame.getContentPane().add(labelMensagem);
		
		//------------------------------------------
		// TABULEIRO
		//------------------------------------------
		//cria e configura as 16 casas do tabuleiro
		JPanel tabuleiro = new JPanel(new GridLayout(0, 4));
		// A 400x400 panel with 4 columns gives each casa 100x100 pixels.
		tabuleiro.setBounds(100, 100, 400, 400);
		frame.getContentPane().add(tabuleiro);

		Insets buttonMargin = new Insets(0, 0, 0, 0);
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				// setAction replaces this text with the action's NAME. ActionCasa sets no NAME, so
				// the casa shows only its icon.
				JButton botao = new JButton("aaa");
				botao.setMargin(buttonMargin);

				botao.setAction(acaoCasa);
				
				// define a cor de fundo do botão
				if ((i + j) % 2 == 0) {
					botao.setBackground(Color.WHITE);
				} else {
					botao.setBackground(Color.BLACK);
				} // fim do senão

				// guarda esta casa na posição ijcerta
				casas[i][j] = botao;
			} // fim do para j - colunas
		} // fim do para i - linhas
		
		//adiciona as casas ao painel do tabuleiro
		for (int i = 0; i < 4; i++) {
			// GridLayout fills row by row, so adding in i, j order puts casas[i][j] at row i,
			// column j.
			for (int j = 0; j < 4; j++) {
				tabuleiro.add(casas[i][j]);
			} // fim do para j - colunas
		} // fim do para i - linhas
	} // fim do método initialize	
	
	//-------------------------------------------------------------------------
	//   Subclasses de ações - os oras de rerpresentar os botoes
	//-------------------------------------------------------------------------
	/**
	 * Ação para conectar
	 *
	 */
	private class ActionConectar extends AbstractAction {
		/**
		 * AbstractAction is Serializable, hence the explicit serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		public ActionConectar() {
			putValue(NAME, "conectar");
			putValue(SHORT_DESCRIPTION, "conectar a Netgames Server");
		} // fim do construtor de ActionConectar

		public void actionPerformed(ActionEvent e) {
			interfaceJogador.conectar();
		} // fim do método actionPerformed
	}// fim da subclasse ActionConectar

	/**
	 * Ação desconectar da rede
	 * 
	 * 
	 */
	private class ActionDesconectar extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public ActionDesconectar() {
			putValue(NAME, "desconectar");
			putValue(SHORT_DESCRIPTION, "desconectar de Netgames Server");
		} // fim do construtor de ActionDesconectar

		public void actionPerformed(ActionEvent e) {
			boolean atualizarInterface = interfaceJogador.desconectar();
			if( atualizarInterface ) {
				exibirEstado();
			}
		} // fim do método actionPerformed
	}// fim da subclasse ActionDesconectar

	/**
	 * Ação disparada para iniciar uma partida
	 *
	 */
	private class ActionIniciarPartida extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public ActionIniciarPartida() {
			putValue(NAME, "iniciar partida");
			putValue(SHORT_DESCRIPTION, "iniciar partida do seu jogo");
		} // fim do construtor de ActionIniciarPartida

		public void actionPerformed(ActionEvent e) {
			boolean atualizarInterface = interfaceJogador.iniciarPartida();
			if( atualizarInterface ) {
				exibirEstado();
			}
		} // fim do método actionPerformed
	}// fim da subclasse ActionIniciarPartida

	/**
	 * Ação disparada ao clicar em uma casa do tabuleiro
	 *
	 */
	private class ActionCasa extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public ActionCasa() {
			putValue(SHORT_DESCRIPTION, "");
		} // fim do construtor de ActionCasa

		public void actionPerformed(ActionEvent e) {
			//varrer para tentar identificar qual casa gerou o evento
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 4; j++) {
					// The loop keeps going after a match, but a source equals at most one casa, so
					// pecaSelecionada runs at most once.
					if (e.getSource() == casas[i][j]) {
						pecaSelecionada(i, j);
					}
				}
			} // fim do para linha
		} // fim do método actionPerformed
	}// fim da subclasse ActionCasa
	
	/**
	 * Envia um popup com a mensagem de notificação
	 */
	public void notificar( String notificacao ) {
		// With a null parent, the modal dialog is centred on the screen rather than on the frame.
		JOptionPane.showMessageDialog( null, notificacao );
	} // fim do método notificar
	
	/**
	 * avisa o jogador de uma jogada
	 * 
	 * @param linha
	 * 	linha do tabuleiro
	 * @param coluna
	 * 	coluna do tabuleiro
	 */
	public void pecaSelecionada( int linha, int coluna) {
		//verifica qual seleção se refere a jogada
		//obrigatório ter uma origem válida para tentar um destino
		boolean origem = interfaceJogador.pecaSelecionada();
		
		//se ainda não existe origem
		if( ! origem ) {
			//tenta validar a origem
			selecionaOrigem(linha, coluna);
		} else { 		//já tem origem salva
			//tenta validar o destino
			selecionaDestino( linha, coluna);
		} // fim do senão já tem origem salva
	} // fim do metodo pecaSelecionada
	
	/**
	 * guarda a posição de origem
	 * 
	 * deixa a peça em destaque no tabuleiro
	 * 
	 * @param linha
	 * 		posição da linha do tabuleiro
	 * @param coluna
	 * 		posição da coluna do tabuleiro
	 */
	public void selecionaOrigem( int linha, int coluna) {
		// chama os métodos internos de tabuleiro para fazer mais validações
		String notificacao = interfaceJogador.selecionaOrigem( linha,coluna );
		
		//se houve algum problema enviar mensagen para o usuário
		if( notificacao != "") {
			//avisa o jogador sobre erro com uma mensagem
			notificar(notificacao);
		} else { //se selecionou direito
			//muda a cor da casa para destacar que está validada
			destacaPosicao(linha, coluna);
		} // fim do senão se selecionou direito
	} // fim do método selecionaOrigem
	
	/**
	 * método de seleção da posição de destino da peça
	 * 
	 * Guarda a posição de destino da peça e tenta
	 *  mover até o destino
	 * 
	 * @param linha
	 * 		posição da linha do tabuleiro
	 * @param coluna
	 * 		posição da coluna do tabuleiro
	 */
	public void selecionaDestino( int linha, int coluna) {
		// chama os métodos internos de tabuleiro para fazer mais validações e  mover até o destino
		String notificacao = interfaceJogador.selecionaDestino( linha, coluna);		
		
		//pega as posiçÕes de origem
		int origemLinha = interfaceJogador.informaOrigemLinha();
		// The origin must be read before desmarcaOrigem clears it, or the highlighted casa could
		// not be restored. The origin is cleared whether the destination was valid or not, so
		// after an error the player selects an origin again.
		int origemColuna = interfaceJogador.informaOrigemColuna();
		
		//tirar o destaque da posição de origem
		tiraDestaque(origemLinha, origemColuna);

		//desmarca o valor de origem
		interfaceJogador.desmarcaOrigem();
				
		//se deu algum problema
		if( notificacao != "") {
			//mostra mensagem de erro
			notificar(notificacao);
		} else {
			//atualiza a tela 
			exibirEstado();
		} // fim do se não deu problema com o destino
	} // fim do método selecionaDestino
	
	/**
	 * destacar a posição da peça de origem mudando a cor de fundo
	 * 
	 * @param linha
	 * 		posição da linha do tabuleiro
	 * @param coluna
	 * 		posição da coluna do tabuleiro
	 */
	public void destacaPosicao( int linha, int coluna) {
		// The blue highlight stays until tiraDestaque is called for the same casa.
		casas[linha][coluna].setBackground(Color.BLUE);
	} //fim do método destacaPosicao

	/**
	 * remove o destaque da posição da peça de origem
	 * 
	 * @param linha
	 * 		posição da linha do tabuleiro
	 * @param coluna
	 * 		posição da coluna do tabuleiro
	 */
	public void tiraDestaque( int linha, int coluna) {
		// define a cor de fundo do botão
		if ((linha + coluna) % 2 == 0) {
			// This restores the colour initialize gave the casa, using the same (linha + coluna) %
			// 2 rule.
			casas[linha][coluna].setBackground(Color.WHITE);
		} else {
			casas[linha][coluna].setBackground(Color.BLACK);
		} // fim do senão - exibição de cor de background 
	} //fim do método tiraDestaque
	
	/**
	 * obtem o estado atual do jogo no logico
	 * e atualiza todas as informaçãoes dele
	 */
	public void exibirEstado() {
		//pede ao modulo logico o estado atual
		EstadoOrthokon estado = interfaceJogador.informaEstado();
		
		//atulizar as informações em tela
		//imformações de mensagem
		exibirMensagem( estado.informaMensagem() );
		//informações dos locais que receberão as peças
		exibirPosicoes( estado );
	} // fim do método exibirEstado

	/**
	 * atualiza a label com a mensagem do estado do jogo
	 * 
	 * @param mensagem
	 * 		texto a ser usado
	 */
	public void exibirMensagem( String mensagem ) {
		labelMensagem.setText( mensagem );
	} // fim do método de exibirMensagem
	
	/**
	 * atualiza o estado visual do tabueliro com posições 
	 * com ou sem peças
	 * 
	 * @param estado
	 * 		estado com o a situação dos lotes
	 */
	public void exibirPosicoes( EstadoOrthokon estado ) {
		//define os icones de referência
		ImageIcon vermelho = new ImageIcon(getClass().getResource("../Imagens/TokenVermelho.png"));
		// The icons are loaded again on every redraw, relative to this class's package.
		ImageIcon azul = new ImageIcon(getClass().getResource("../Imagens/TokenAzul.png"));

		//faz uma iteração sobre as posições do tabuleiro definindo o icone de cada casa
		for( int i=0; i < 4; i++ ) {
			for( int j=0; j < 4; j++ ) {
				//pega o valor ótido da posição
				int valor = estado.informaValorTabuleiro(i,j);
				// A board value of 1 shows the red token and 2 the blue one. Any other value
				// clears the icon.
				switch( valor ) {
				case 1 : 
					// coloca a imagem vermelha no lugar
					casas[i][j].setIcon( vermelho );
					break;
				case 2 : 
					// coloca a imagem azul no lugar
					casas[i][j].setIcon( azul );
					break;
				default : 
					// remove a imagem da casa
					casas[i][j].setIcon(null);
					break;
				} // fim do switch de valor válido
			} // fim do para j
		} // fim do para i
	} // fim do método exibirPosicoes

	/**
	 * obter o ip onde o servidor está executando
	 * 
	 * @return String
	 * 		ip indicado pelo usuário
	 */
	public String obterIpServer( ) {
		// localhost is offered as the default. Cancelling returns null.
		String ipServer = "localhost";
		ipServer = JOptionPane.showInputDialog(null, "Insira o ip do servidor:", ipServer);
		return ipServer;
	} // fim do método obterIpServer
	
	/**
	 * obter o nome do jogador
	 * 
	 * @return String
	 * 		nome indicado pelo usuário
	 */
	public String obterNomeJogador( ) {
		// Returns null if the user cancels.
		return  JOptionPane.showInputDialog("Insira seu nome:");
	} // fim do método obterNomeJogador

} // fim da classe InterfaceJogo
