/*
 * Tests drive Orthokon windows through a subclass that answers the server and name dialogs with
 * fixed values and records every notification instead of showing it. Private fields of
 * InterfaceJogo, such as the cell buttons and the frame, are read by reflection. Clicks and menu
 * items run on the Swing event thread through invokeAndWait. Effects that arrive over the network
 * are awaited by polling. One test starts a match directly on the player object, one runs the
 * server script under stubs as a separate process for two windows, and one checks the
 * notifications shown when no server is running.
 */
package InterfaceGrafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Janelas do Orthokon ligadas às regras e, pelo servidor substituto, uma à outra
 * 
 */

public class InterfaceJogoTest {
	// itens do menu Jogo
	private static final int CONECTAR = 0;
	private static final int DESCONECTAR = 1;
	private static final int INICIAR_PARTIDA = 2;

	/**
	 * janela que responde aos diálogos e guarda os popups
	 */
	private static class Janela extends InterfaceJogo {
		private final String nome;
		/**
		 * Notifications in arrival order; the tests check their count, order and text.
		 */
		private final List<String> avisos = new ArrayList<>();

		Janela(String nome) {
			this.nome = nome;
		}

		@Override
		public String obterIpServer() {
			return "localhost";
		}

		@Override
		public String obterNomeJogador() {
			return nome;
		}

		@Override
		public void notificar(String notificacao) {
			avisos.add(notificacao);
		}

		/**
		 * A wrong field name throws IllegalStateException that wraps the reflection error.
		 */
		Object campo(String nomeCampo) {
			try {
				Field campo = InterfaceJogo.class.getDeclaredField(nomeCampo);
				campo.setAccessible(true);
				return campo.get(this);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}

		JButton casa(int linha, int coluna) {
			return ((JButton[][]) campo("casas"))[linha][coluna];
		}

		void clicar(int linha, int coluna) throws Exception {
			JButton casa = casa(linha, coluna);
			// invokeAndWait returns only after the click listener has finished, so the assertions
			// that follow see the updated buttons.
			SwingUtilities.invokeAndWait(casa::doClick);
		}

		void menu(int item) throws Exception {
			// Expects the menu bar to be the first component of the content pane, with the Jogo
			// menu at index 0.
			JMenuBar barra = (JMenuBar) ((JFrame) campo("frame")).getContentPane().getComponent(0);
			SwingUtilities.invokeAndWait(barra.getMenu(0).getItem(item)::doClick);
		}
	} // fim da classe Janela

	private static String token(JButton casa) {
		// The greedy pattern drops everything up to the last slash, so "a/b/TokenVermelho.png"
		// becomes "TokenVermelho.png".
		return ((ImageIcon) casa.getIcon()).getDescription().replaceAll(".*/", "");
	} // fim do método token

	private static void esperar(BooleanSupplier condicao) throws InterruptedException {
		// Polls up to 250 times, 20 ms apart, which is about 5 seconds. The final assertion fails
		// the test if the condition never holds.
		for (int tentativa = 0; tentativa < 250 && !condicao.getAsBoolean(); tentativa++) {
			Thread.sleep(20);
		}
		assertTrue(condicao.getAsBoolean());
	} // fim do método esperar

	private static boolean temPeca(Janela janela, int linha, int coluna) {
		return janela.casa(linha, coluna).getIcon() != null;
	} // fim do método temPeca

	@Test
	public void jogadaNaJanelaDestacaAOrigemEMoveAPeca() throws Exception {
		Janela ana = new Janela("Ana");
		// Taking the player object lets the match start without a server. Order 1 makes Ana red
		// and gives her the first move.
		InterfaceJogador jogador = (InterfaceJogador) ana.campo("interfaceJogador");
		// como a rede faz ao começar a partida
		SwingUtilities.invokeAndWait(() -> jogador.iniciarNovaPartida(1, "Bruno"));

		ana.clicar(0, 0);
		assertEquals(Color.BLUE, ana.casa(0, 0).getBackground());
		// Moving diagonally, (0,0) slides through (1,1) and stops at (2,2), just before the blue
		// piece at (3,3).
		ana.clicar(2, 2);

		assertEquals(Color.WHITE, ana.casa(0, 0).getBackground());
		assertNull(ana.casa(0, 0).getIcon());
		assertEquals("TokenVermelho.png", token(ana.casa(2, 2)));
	} // fim do método jogadaNaJanelaDestacaAOrigemEMoveAPeca

	@Test
	public void partidaEntreDuasJanelasPeloServidor() throws Exception {
		String java = System.getProperty("java.home") + "/bin/java";
		Process servidor = new ProcessBuilder(java, "stubs/ServidorNetgames.java").redirectErrorStream(true).start();
		try {
			// Reading the server's first line before connecting makes sure it is already listening
			// on the port.
			String inicio = new BufferedReader(new InputStreamReader(servidor.getInputStream())).readLine();
			assertTrue(inicio, inicio.contains("porta"));
			Janela ana = new Janela("Ana");
			Janela bruno = new Janela("Bruno");
			ana.menu(CONECTAR);
			bruno.menu(CONECTAR);

			// The server pairs Ana with Bruno and sends her order 1, so she plays red and moves
			// first.
			ana.menu(INICIAR_PARTIDA);
			esperar(() -> temPeca(ana, 0, 0) && temPeca(bruno, 0, 0));

			ana.clicar(0, 0);
			ana.clicar(2, 2);
			esperar(() -> temPeca(bruno, 2, 2) && !temPeca(bruno, 0, 0));

			// A second INICIAR pairs the two again. Ana then gets a new PARTIDA line, and the test
			// waits for her "Partida finalizada" notice and a reset board.
			bruno.menu(INICIAR_PARTIDA);
			esperar(() -> ana.avisos.contains("Partida finalizada") && temPeca(ana, 0, 0));
		} finally {
			servidor.destroy();
			// waitFor ensures the server process has ended before the test returns.
			servidor.waitFor();
		}
	} // fim do método partidaEntreDuasJanelasPeloServidor

	@Test
	public void semServidorNaoHaConexaoPartidaNemDesconexao() throws Exception {
		Janela ana = new Janela("Ana");
		ana.menu(CONECTAR);
		ana.menu(INICIAR_PARTIDA);
		ana.menu(DESCONECTAR);

		// Without a server the connection fails, and both start and disconnect are refused, so
		// exactly three notices result.
		assertEquals(3, ana.avisos.size());
		assertTrue(ana.avisos.get(0), ana.avisos.get(0).startsWith("Falha ao conectar"));
		assertEquals("Você não está conectado", ana.avisos.get(1));
		assertEquals("Você não está conectado", ana.avisos.get(2));
	} // fim do método semServidorNaoHaConexaoPartidaNemDesconexao

} // fim da classe InterfaceJogoTest
