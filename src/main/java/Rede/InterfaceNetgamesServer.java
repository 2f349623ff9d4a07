package Rede;

import DominioDoProblema.Lance;
import InterfaceGrafica.InterfaceJogador;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Interface com o Netgames Server - conexão por socket, uma linha de texto por mensagem
 * 
 * Envia: CONECTAR nome, INICIAR, JOGADA origemLinha origemColuna destinoLinha destinoColuna, ENCERRAR.
 * Recebe: CONECTADO, PARTIDA ordem nomeAdversario, JOGADA ..., ENCERRAR.
 */

public class InterfaceNetgamesServer {
	// porta fixa em que o servidor escuta
	public static final int PORTA = 5050;

	// jogador que recebe o que o servidor envia
	protected InterfaceJogador ator;

	// conexão com o servidor, null quando desconectado
	protected Socket conexao;
	protected PrintWriter saida;

	/**
	 * define quem recebe as mensagens do servidor
	 */
	public void definirAtorJogardor(InterfaceJogador ator) {
		this.ator = ator;
	} // fim do método definirAtorJogardor

	public boolean informaConectado() {
		return conexao != null;
	} // fim do método informaConectado

	/**
	 * conecta ao servidor e se registra com o nome do jogador
	 * 
	 * @return String
	 * 		texto para o jogador sobre o resultado
	 */
	public String conectar(String servidor, String nomeJogador) {
		try {
			Socket socket = new Socket(servidor, PORTA);
			BufferedReader entrada = new BufferedReader(
					new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			saida = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
			saida.println("CONECTAR " + nomeJogador);
			// o servidor confirma depois de registrar o jogador
			if (!"CONECTADO".equals(entrada.readLine())) {
				socket.close();
				return "Falha ao conectar: o servidor não confirmou";
			}
			conexao = socket;
			new Thread(() -> receber(entrada)).start();
			return "Conectado a " + servidor;
		} catch (IOException e) {
			return "Falha ao conectar: " + e.getMessage();
		}
	} // fim do método conectar

	/**
	 * lê o que o servidor envia enquanto a conexão estiver aberta
	 * e repassa ao ator na thread da interface gráfica
	 */
	private void receber(BufferedReader entrada) {
		try {
			String linha;
			while ((linha = entrada.readLine()) != null) {
				String[] partes = linha.split(" ", 3);
				if (partes[0].equals("PARTIDA")) {
					EventQueue.invokeLater(() -> ator.iniciarNovaPartida(Integer.parseInt(partes[1]), partes[2]));
				} else if (partes[0].equals("JOGADA")) {
					String[] casas = linha.split(" ");
					Lance lance = new Lance(Integer.parseInt(casas[1]), Integer.parseInt(casas[2]),
							Integer.parseInt(casas[3]), Integer.parseInt(casas[4]));
					EventQueue.invokeLater(() -> ator.receberJogada(lance));
				} else if (partes[0].equals("ENCERRAR")) {
					EventQueue.invokeLater(() -> ator.encerrarPartida());
				}
			} // fim do enquanto a conexão está aberta
		} catch (IOException e) {
			// a conexão foi fechada
		}
	} // fim do método receber

	public void desconectar() {
		try {
			conexao.close();
		} catch (IOException e) {
			// já estava fechada
		}
		conexao = null;
	} // fim do método desconectar

	/**
	 * pede ao servidor uma partida com o outro jogador conectado
	 */
	public void iniciarPartida() {
		saida.println("INICIAR");
	} // fim do método iniciarPartida

	/**
	 * avisa o adversário que a partida acabou
	 */
	public void encerrarPartida() {
		saida.println("ENCERRAR");
	} // fim do método encerrarPartida

	/**
	 * envia o lance ao adversário, se conectado
	 */
	public void enviarJogada(Lance lance) {
		if (informaConectado()) {
			saida.println("JOGADA " + lance.informaOrigemLinha() + " " + lance.informaOrigemColuna() + " "
					+ lance.informaDestinoLinha() + " " + lance.informaDestinoColuna());
		}
	} // fim do método enviarJogada

} // fim da classe InterfaceNetgamesServer
