package DominioDoProblema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Regras do Orthokon em que as jogadas se apoiam
 * 
 */

public class TabuleiroTest {

	private Tabuleiro partida(int ordem) {
		Tabuleiro tabuleiro = new Tabuleiro();
		tabuleiro.registrarJogadorLocal("Ana");
		tabuleiro.iniciarNovaPartida(ordem, "Bruno");
		return tabuleiro;
	} // fim do método partida

	private String jogada(Tabuleiro tabuleiro, int origemLinha, int origemColuna, int linha, int coluna) {
		assertEquals("", tabuleiro.selecionaOrigem(origemLinha, origemColuna));
		return tabuleiro.selecionaDestino(linha, coluna);
	} // fim do método jogada

	@Test
	public void pecaDeslizaAteABordaOuAteAntesDeOutraPecaTambemNaDiagonal() {
		Tabuleiro tabuleiro = partida(1);
		// para baixo, (0,0) para em (2,0), antes do azul da linha 3: (1,0) fica no meio do caminho
		assertNotEquals("", jogada(tabuleiro, 0, 0, 1, 0));
		// para cima, a peça não sai do lugar
		assertNotEquals("", tabuleiro.selecionaDestino(0, 0));
		assertEquals(1, tabuleiro.informaEstado().informaValorTabuleiro(0, 0));
		assertEquals(0, tabuleiro.informaEstado().informaValorTabuleiro(1, 0));
		assertTrue(tabuleiro.origemSalva());
		assertEquals("", tabuleiro.selecionaDestino(2, 0));

		assertEquals("", jogada(partida(1), 0, 0, 2, 2));

		tabuleiro = partida(1);
		tabuleiro.posicoes[1][0] = 1;
		assertEquals("", jogada(tabuleiro, 1, 0, 1, 3));
		assertEquals(1, tabuleiro.informaEstado().informaValorTabuleiro(1, 3));
		assertEquals(0, tabuleiro.informaEstado().informaValorTabuleiro(1, 0));
	} // fim do método pecaDeslizaAteABordaOuAteAntesDeOutraPecaTambemNaDiagonal

	@Test
	public void viramAsAdversariasVizinhasNaOrtogonalENaoNaDiagonal() {
		Tabuleiro tabuleiro = partida(1);
		tabuleiro.posicoes[2][0] = 2;
		tabuleiro.posicoes[2][2] = 2;
		// (0,1) para em (2,1), sobre o azul de (3,1)
		assertEquals("", jogada(tabuleiro, 0, 1, 2, 1));
		EstadoOrthokon estado = tabuleiro.informaEstado();
		assertEquals(1, estado.informaValorTabuleiro(3, 1));
		assertEquals(1, estado.informaValorTabuleiro(2, 0));
		assertEquals(1, estado.informaValorTabuleiro(2, 2));
		assertEquals(2, estado.informaValorTabuleiro(3, 0));
		assertEquals(2, estado.informaValorTabuleiro(3, 2));
		assertEquals(0, estado.informaValorTabuleiro(1, 1));
		assertEquals(2, estado.informaLance().informaDestinoLinha());
	} // fim do método viramAsAdversariasVizinhasNaOrtogonalENaoNaDiagonal

	@Test
	public void origemRecusadaSemPartidaForaDaVezOuSemPecaPropria() {
		String semPartida = new Tabuleiro().selecionaOrigem(0, 0);
		String foraDaVez = partida(2).selecionaOrigem(3, 0);
		Tabuleiro tabuleiro = partida(1);
		String pecaAlheia = tabuleiro.selecionaOrigem(3, 0);
		assertNotEquals("", semPartida);
		assertNotEquals("", foraDaVez);
		assertNotEquals("", pecaAlheia);
		assertNotEquals(semPartida, foraDaVez);
		assertNotEquals(foraDaVez, pecaAlheia);
		assertFalse(tabuleiro.origemSalva());
	} // fim do método origemRecusadaSemPartidaForaDaVezOuSemPecaPropria

	@Test
	public void venceQuemDeixaOAdversarioSemJogada() {
		Tabuleiro vermelho = partida(1);
		Tabuleiro azul = partida(2);
		for (Tabuleiro tabuleiro : new Tabuleiro[] { vermelho, azul }) {
			tabuleiro.posicoes = new int[4][4];
			tabuleiro.posicoes[0][3] = 1;
			tabuleiro.posicoes[3][3] = 2;
		}
		// o único azul vira vermelho e o azul fica sem jogada
		assertEquals("", jogada(vermelho, 0, 3, 2, 3));
		azul.receberJogada(vermelho.informaEstado().informaLance());

		assertEquals("Ana venceu com vermelho", vermelho.informaEstado().informaMensagem());
		assertEquals("Bruno venceu com vermelho", azul.informaEstado().informaMensagem());
		assertFalse(vermelho.encerrarPartida());
		assertFalse(azul.encerrarPartida());
	} // fim do método venceQuemDeixaOAdversarioSemJogada

} // fim da classe TabuleiroTest
