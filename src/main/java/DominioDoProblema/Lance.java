package DominioDoProblema;

/**
 * Lance - uma jogada do Orthokon: a casa de origem e a casa de destino da peça
 * 
 */

public class Lance {
	// casa de onde a peça saiu
	protected int origemLinha;
	protected int origemColuna;

	// casa onde a peça parou
	protected int destinoLinha;
	protected int destinoColuna;

	/**
	 * Construtor do lance
	 * @param origemLinha
	 * 		linha da casa de origem
	 * @param origemColuna
	 * 		coluna da casa de origem
	 * @param destinoLinha
	 * 		linha da casa de destino
	 * @param destinoColuna
	 * 		coluna da casa de destino
	 */
	public Lance(int origemLinha, int origemColuna, int destinoLinha, int destinoColuna) {
		this.origemLinha = origemLinha;
		this.origemColuna = origemColuna;
		this.destinoLinha = destinoLinha;
		this.destinoColuna = destinoColuna;
	} // fim do construtor de Lance

	public int informaOrigemLinha() {
		return origemLinha;
	} // fim do método informaOrigemLinha

	public int informaOrigemColuna() {
		return origemColuna;
	} // fim do método informaOrigemColuna

	public int informaDestinoLinha() {
		return destinoLinha;
	} // fim do método informaDestinoLinha

	public int informaDestinoColuna() {
		return destinoColuna;
	} // fim do método informaDestinoColuna

} // fim da classe Lance
