package InterfaceGrafica;

import DominioDoProblema.EstadoOrthokon;
import DominioDoProblema.Lance;
import DominioDoProblema.Tabuleiro;

import Rede.InterfaceNetgamesServer;

/**
 * Interface do jogador - separa as regras de exibição (GUI) - de acesso aos logicos (Tabuleiro)
 * 
 *
 */

public class InterfaceJogador {
	//referencia da interface gráfica
	protected InterfaceJogo gui;

	
	//referencia da interface com classes de conexão
	protected InterfaceNetgamesServer ngServer;
	
	// referencia para a classe de logica de Jogo
	protected Tabuleiro tabuleiro;

	/**
	 * Construtor da interface do jogador sem interface grafica
	 */
	public InterfaceJogador () {
		// This constructor leaves gui null and does not register with ngServer. Only the methods
		// that never touch gui work on an object built this way: informaEstado, the origin
		// queries, desmarcaOrigem, pecaSelecionada and selecionaOrigem.
		ngServer =  new InterfaceNetgamesServer( ) ;
		tabuleiro = new Tabuleiro( );
	} // fim do construtor de InterfaceJogador

	/**
	 * Construtor da interface do jogador
	 * @param orthokon
	 * 		interface grafica do orthokon
	 */
	public InterfaceJogador (InterfaceJogo orthokon) {
		gui = orthokon;
		ngServer =  new InterfaceNetgamesServer( ) ;
		tabuleiro = new Tabuleiro( );
		// Registering last means any call ngServer makes back on this object finds gui and
		// tabuleiro already assigned.
		ngServer.definirAtorJogardor(this);
	} // fim do construtor de InterfaceJogador
	
	/**
	 * Obtem as informações do estado do jogo para exibir na interface - interface GUI
	 * Usado na chamada exibirEstado da GUI
	 * 
	 * @return EstadoOrthokon 
	 * 		estado do jogo - Orthokon
	 */
	public EstadoOrthokon	informaEstado() {
		return tabuleiro.informaEstado();
	}
	
	/**
	 * Informa a linha da origem da peça selecionada para movimentação
	 *  
	 * @return int 
	 * 		linha da peça que esta selecionada para a jogada
	 */
	public int informaOrigemLinha() {		
		return tabuleiro.informaOrigemLinha();
	}
	
	/**
	 * Informa a coluna da origem das peças selecionadas
	 * 
	 * @return int 
	 * 		coluna da peça que esta selecionada
	 */
	public int informaOrigemColuna() {
		return tabuleiro.informaOrigemColuna();
	}

	/**
	 * desmarcar a seleção da peça (origem) após a jogada
	 * 
	 * Sempre que houver o destino marcado (válido) a origem deve ser 
	 * administrada pela interface
	 */
	public void desmarcaOrigem() {
		tabuleiro.desmarcaOrigem();
	}
		
	//------------------------------------------------------------
	//métodos do orthokon
	//------------------------------------------------------------
	/**
	 * fazer a conexão com o servidor
	 * 
	 * obtem pela interface grafica o IP do servidor e o nome do jogador
	 */
	public void conectar( ) {
		// When already connected, conectar does nothing, not even a popup.
		boolean conectado = ngServer.informaConectado();
		if( !conectado ) {
			// If the user cancels either dialog, the value is null and is passed on unchanged.
			String servidor = gui.obterIpServer();
			String nomeJogador = gui.obterNomeJogador();
			String  notificacao = ngServer.conectar(servidor ,nomeJogador );
			// The name is stored in tabuleiro whatever notificacao reports. The outcome reaches
			// the user only through the popup.
			tabuleiro.registrarJogadorLocal(nomeJogador);
			gui.notificar(notificacao);
		}
	}
	
	/**
	 * faer a desconexão do servidor
	 * @return 
	 *		se houve alteração do estado da partida
	 */
	public boolean desconectar() {
		// Stays false when not connected, so the caller skips the redraw.
		boolean atualizarInterface = false;
		boolean conectado = ngServer.informaConectado();

		//confere se esta conectado
		if( conectado ) {
			//encerra qualquer partida em séria
			//verifica se estava em uma partida
		    atualizarInterface = tabuleiro.encerrarPartida();
			// The end of the match is sent while still connected. Doing this after desconectar
			// would not reach the server.
			if(atualizarInterface) {
				ngServer.encerrarPartida();
			}
			//se desconecta do servidor
			ngServer.desconectar();
			
			//aciona a notificação da interface
			gui.notificar("Você está desconectado");
		}else {
			//aciona a notificação da interface
			gui.notificar("Você não está conectado");
		}
		// retorna se houve atualização do jogo
		//para o botão da classe da GUI atualizar a exibição
		return atualizarInterface;
	}
	
	/**
	 * inicializar uma nova partida
	 * 
	 * @return boolean
	 * 		foi necessario atualizar a interface ?
	 */
	public boolean iniciarPartida() {
		boolean atualizarInterface = false;
		//verifica se esta em modo conectado
		boolean conectado = ngServer.informaConectado();
		
		//só deixa iniciar partida se estiver conectado
		if( conectado ) {
		    //verifica se já estava em jogo
			atualizarInterface = tabuleiro.encerrarPartida();
			//se estava em partida 
			if( atualizarInterface ) {
				//envia para fora a finalização da partida
				ngServer.encerrarPartida();
			} // fim do se ja estava em partida
			
			//começa a partida
			ngServer.iniciarPartida();
		} // fim do se ja está conectado
		else {
			// No match is started offline, and the result stays false.
			gui.notificar("Você não está conectado");
		} // fim do senão ja está conectado

		// retorna se houve atualização do jogo
		//para o botão da classe da GUI atualizar a exibição
		return atualizarInterface;
	} // fim do método iniciarPartida

    /**
     * iniciar uma nova partida
     * @param ordem
     * 			ordem do jogador nesta nova partida
     * @param nomeAdversario
     * 			nome do oponente
     */
	public void iniciarNovaPartida(int ordem, String nomeAdversario) {
		//atualiza contra quem está jogando
		tabuleiro.iniciarNovaPartida(ordem, nomeAdversario);
		
		//atualiza a situação de jogo
		gui.exibirEstado();
	} // fim do método iniciarNovaPartida

	/**
	 * verifica se uma peça (origem) está selecionada
	 * @return
	 * 		se alguma peça está selecionada
	 */
	public boolean pecaSelecionada() {
		// True means the next click on a casa is treated as a destination, not an origin.
		return tabuleiro.origemSalva();
	} // fim do método pecaSelecionada
	
	/**
	 * salva a origem e faz a validação de origem
	 * 
	 * @param linha
	 * 		posição da linha do tabuleiro
	 * @param coluna
	 * 		posição da coluna do tabuleiro
	 * 
	 * @return String
	 * 		indicando a parte lógica validou
	 */
	public String selecionaOrigem(int linha, int coluna) {
		
		return tabuleiro.selecionaOrigem(linha, coluna);
	} // fim do método selecionaOrigem
	
	/**
	 * seleciona o destino da peça e, se a jogada
	 * for válida, envia a jogada ao servidor
	 * 
	 * @param linha
	 * 		linha do destino
	 * @param coluna
	 * 		coluna do destino
	 * @return String
	 * 		indicando a parte lógica validou
	 */
	public String selecionaDestino(int linha, int coluna) {
		// An empty notificacao means tabuleiro accepted the move. Any other text is an error
		// message for the user.
		String notificacao = tabuleiro.selecionaDestino(linha, coluna);
		
		//se a jogada for válida
		if( notificacao == "" ) {
			// The lance is read after tabuleiro applied the move, so what is sent is the move just
			// made.
			EstadoOrthokon estado = tabuleiro.informaEstado();
			
			//enviar a jogada
			ngServer.enviarJogada(estado.informaLance()  );
		} // fim do se da jogada ser válida
		
		// The text is returned unchanged so the caller can choose between a popup and a redraw.
		return notificacao;
	} // fim do método selecionaDestino
	
	/**
	 * recebe uma jogada e atualiza o tabuleiro visual
	 */
	public void receberJogada( Lance lance )    {
		System.out.println( "InterfaceJogador - receberJogada" );
		// The tabuleiro is updated before the redraw, so the screen shows the received lance.
		tabuleiro.receberJogada(lance);
		gui.exibirEstado();
	} // fim do método receberJogada
	
	/**
	 * finaliza a partida é atualiza o tabuleiro
	 */
	public void encerrarPartida() {
		//verifica se estava em partida
	    boolean atualizarInterface = tabuleiro.encerrarPartida();

		// This popup appears even when no match was running. The board is redrawn only if a match
		// was actually ended.
		gui.notificar("Partida finalizada");
		//atualiza a situação de jogo
		if( atualizarInterface ) {
			gui.exibirEstado();
		}
	} // fim do método encerrarPartida
	
	
} // fim da classe InterfaceJogador
