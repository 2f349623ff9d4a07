package DominioDoProblema;

/**
 * Tabuleiro do Orthokon - regras do jogo, vistas pelo jogador local
 * 
 * Cada peça desliza em linha reta, em uma das 8 direções, até a última casa
 * vazia antes de outra peça ou da borda. As peças adversárias vizinhas ao
 * destino na ortogonal passam para a cor de quem moveu. Quem não tem jogada
 * na sua vez perde a partida.
 */

public class Tabuleiro {
	// valores das casas
	private static final int VAZIO = 0;
	private static final int VERMELHO = 1;
	private static final int AZUL = 2;

	// as 8 direções de deslize; as 4 primeiras, ortogonais, são também as das peças que viram
	private static final int[][] DIRECOES = { {-1, 0}, {1, 0}, {0, -1}, {0, 1},
			{-1, -1}, {-1, 1}, {1, -1}, {1, 1} };

	// valor de cada casa do tabuleiro 4x4
	protected int[][] posicoes = new int[4][4];

	// jogadores e cores
	protected String nomeJogadorLocal;
	protected String nomeAdversario;
	protected int corLocal;
	// cor de quem joga agora
	protected int vez;

	// situação da partida
	protected boolean partidaEmAndamento = false;
	protected int vencedor = VAZIO;
	protected Lance ultimoLance;

	// peça selecionada para a jogada
	protected boolean origemSalva = false;
	protected int origemLinha;
	protected int origemColuna;

	/**
	 * registra o nome do jogador local, usado nas mensagens
	 * 
	 * @param nome
	 * 		nome do jogador local
	 */
	public void registrarJogadorLocal(String nome) {
		nomeJogadorLocal = nome;
	} // fim do método registrarJogadorLocal

	/**
	 * começa uma partida com o tabuleiro inicial: vermelho na linha 0, azul na linha 3
	 * 
	 * @param ordem
	 * 		1: o jogador local é vermelho e começa; 2: é azul e o adversário começa
	 * @param nomeAdversario
	 * 		nome do oponente
	 */
	public void iniciarNovaPartida(int ordem, String nomeAdversario) {
		this.nomeAdversario = nomeAdversario;
		corLocal = (ordem == 1) ? VERMELHO : AZUL;
		posicoes = new int[4][4];
		for (int coluna = 0; coluna < 4; coluna++) {
			posicoes[0][coluna] = VERMELHO;
			posicoes[3][coluna] = AZUL;
		} // fim do para coluna
		vez = VERMELHO;
		vencedor = VAZIO;
		ultimoLance = null;
		partidaEmAndamento = true;
	} // fim do método iniciarNovaPartida

	/**
	 * valida e salva a origem da jogada
	 * 
	 * @return String
	 * 		"" se a origem foi salva, senão a mensagem para o jogador
	 */
	public String selecionaOrigem(int linha, int coluna) {
		String notificacao = validaOrigem(linha, coluna);
		if (notificacao.isEmpty()) {
			origemSalva = true;
			origemLinha = linha;
			origemColuna = coluna;
		} // fim do se a origem é válida
		return notificacao;
	} // fim do método selecionaOrigem

	/**
	 * uma origem vale quando há partida, é a vez do jogador local e a casa tem peça dele
	 */
	private String validaOrigem(int linha, int coluna) {
		if (!partidaEmAndamento) {
			return "Não há partida em andamento";
		}
		if (vez != corLocal) {
			return "Não é a sua vez";
		}
		if (posicoes[linha][coluna] != corLocal) {
			return "Selecione uma peça sua";
		}
		return "";
	} // fim do método validaOrigem

	public boolean origemSalva() {
		return origemSalva;
	} // fim do método origemSalva

	public int informaOrigemLinha() {
		return origemLinha;
	} // fim do método informaOrigemLinha

	public int informaOrigemColuna() {
		return origemColuna;
	} // fim do método informaOrigemColuna

	public void desmarcaOrigem() {
		origemSalva = false;
	} // fim do método desmarcaOrigem

	/**
	 * move a peça da origem salva, se o destino é a parada do deslize em uma das 8 direções
	 * 
	 * A origem continua salva, qualquer que seja o resultado, até desmarcaOrigem.
	 * 
	 * @return String
	 * 		"" se a jogada foi feita, senão a mensagem para o jogador
	 */
	public String selecionaDestino(int linha, int coluna) {
		// a partida pode ter acabado ou recomeçado depois que a origem foi salva
		String notificacao = validaOrigem(origemLinha, origemColuna);
		if (!notificacao.isEmpty()) {
			return notificacao;
		}
		for (int[] direcao : DIRECOES) {
			int[] parada = parada(origemLinha, origemColuna, direcao);
			boolean andou = parada[0] != origemLinha || parada[1] != origemColuna;
			if (andou && parada[0] == linha && parada[1] == coluna) {
				mover(new Lance(origemLinha, origemColuna, linha, coluna));
				return "";
			}
		} // fim do para direcao
		return "Destino inválido: a peça vai até a última casa vazia antes de outra peça ou da borda";
	} // fim do método selecionaDestino

	/**
	 * aplica a jogada do adversário; depois é a vez do jogador local
	 */
	public void receberJogada(Lance lance) {
		mover(lance);
	} // fim do método receberJogada

	/**
	 * @return boolean
	 * 		se havia partida em andamento
	 */
	public boolean encerrarPartida() {
		boolean estavaEmAndamento = partidaEmAndamento;
		partidaEmAndamento = false;
		return estavaEmAndamento;
	} // fim do método encerrarPartida

	public EstadoOrthokon informaEstado() {
		int[][] copia = new int[4][];
		for (int linha = 0; linha < 4; linha++) {
			copia[linha] = posicoes[linha].clone();
		} // fim do para linha
		return new EstadoOrthokon(copia, mensagem(), ultimoLance);
	} // fim do método informaEstado

	/**
	 * move a peça, vira as adversárias vizinhas na ortogonal e passa a vez;
	 * se quem joga agora não tem jogada, quem moveu vence
	 */
	private void mover(Lance lance) {
		int linha = lance.informaDestinoLinha();
		int coluna = lance.informaDestinoColuna();
		int cor = posicoes[lance.informaOrigemLinha()][lance.informaOrigemColuna()];
		posicoes[lance.informaOrigemLinha()][lance.informaOrigemColuna()] = VAZIO;
		posicoes[linha][coluna] = cor;
		for (int d = 0; d < 4; d++) {
			int vizinhaLinha = linha + DIRECOES[d][0];
			int vizinhaColuna = coluna + DIRECOES[d][1];
			if (dentro(vizinhaLinha, vizinhaColuna) && posicoes[vizinhaLinha][vizinhaColuna] == outraCor(cor)) {
				posicoes[vizinhaLinha][vizinhaColuna] = cor;
			}
		} // fim do para as ortogonais
		ultimoLance = lance;
		vez = outraCor(cor);
		if (!temJogada(vez)) {
			vencedor = cor;
			partidaEmAndamento = false;
		}
	} // fim do método mover

	/**
	 * @return int[]
	 * 		linha e coluna da última casa vazia do deslize; a própria casa se não há para onde ir
	 */
	private int[] parada(int linha, int coluna, int[] direcao) {
		while (dentro(linha + direcao[0], coluna + direcao[1])
				&& posicoes[linha + direcao[0]][coluna + direcao[1]] == VAZIO) {
			linha += direcao[0];
			coluna += direcao[1];
		} // fim do enquanto a próxima casa está vazia
		return new int[] { linha, coluna };
	} // fim do método parada

	/**
	 * @return boolean
	 * 		se alguma peça da cor pode deslizar ao menos uma casa
	 */
	private boolean temJogada(int cor) {
		for (int linha = 0; linha < 4; linha++) {
			for (int coluna = 0; coluna < 4; coluna++) {
				for (int[] direcao : DIRECOES) {
					int[] parada = parada(linha, coluna, direcao);
					boolean andou = parada[0] != linha || parada[1] != coluna;
					if (posicoes[linha][coluna] == cor && andou) {
						return true;
					}
				} // fim do para direcao
			} // fim do para coluna
		} // fim do para linha
		return false;
	} // fim do método temJogada

	private boolean dentro(int linha, int coluna) {
		return linha >= 0 && linha < 4 && coluna >= 0 && coluna < 4;
	} // fim do método dentro

	private int outraCor(int cor) {
		return (cor == VERMELHO) ? AZUL : VERMELHO;
	} // fim do método outraCor

	/**
	 * @return String
	 * 		texto da label: sem partida, de quem é a vez ou quem venceu
	 */
	private String mensagem() {
		if (partidaEmAndamento) {
			String quem = (vez == corLocal) ? "Sua vez, " + nomeJogadorLocal : "Vez de " + nomeAdversario;
			return quem + " - você joga com " + nomeCor(corLocal);
		}
		if (vencedor != VAZIO) {
			String nome = (vencedor == corLocal) ? nomeJogadorLocal : nomeAdversario;
			return nome + " venceu com " + nomeCor(vencedor);
		}
		return "Não há partida em andamento";
	} // fim do método mensagem

	private String nomeCor(int cor) {
		return (cor == VERMELHO) ? "vermelho" : "azul";
	} // fim do método nomeCor

} // fim da classe Tabuleiro
