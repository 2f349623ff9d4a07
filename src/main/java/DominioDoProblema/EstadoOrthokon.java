package DominioDoProblema;

/**
 * Estado do Orthokon - o que a interface gráfica exibe de uma situação do jogo
 * 
 */

public class EstadoOrthokon {
	// valor de cada casa: 0 vazia, 1 vermelho, 2 azul
	protected int[][] posicoes;

	// texto para a label de mensagem
	protected String mensagem;

	// última jogada feita no tabuleiro
	protected Lance lance;

	/**
	 * Construtor do estado
	 * @param posicoes
	 * 		valores das casas do tabuleiro
	 * @param mensagem
	 * 		mensagem sobre a situação da partida
	 * @param lance
	 * 		último lance feito
	 */
	public EstadoOrthokon(int[][] posicoes, String mensagem, Lance lance) {
		this.posicoes = posicoes;
		this.mensagem = mensagem;
		this.lance = lance;
	} // fim do construtor de EstadoOrthokon

	/**
	 * @return int
	 * 		valor da casa: 0 vazia, 1 vermelho, 2 azul
	 */
	public int informaValorTabuleiro(int linha, int coluna) {
		return posicoes[linha][coluna];
	} // fim do método informaValorTabuleiro

	public String informaMensagem() {
		return mensagem;
	} // fim do método informaMensagem

	public Lance informaLance() {
		return lance;
	} // fim do método informaLance

} // fim da classe EstadoOrthokon
