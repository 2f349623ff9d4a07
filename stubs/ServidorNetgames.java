/*
 * Stand-in for the Netgames server: not the real server, a plain replacement that lets two
 * Orthokon windows play on this machine. It listens on the fixed port of
 * Rede.InterfaceNetgamesServer, pairs the player who asks for a match with another connected
 * player and relays their moves, one line of text per message.
 * Start: java stubs/ServidorNetgames.java
 */

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Servidor Netgames substituto
 * 
 */

public class ServidorNetgames {
	// a mesma porta de Rede.InterfaceNetgamesServer
	private static final int PORTA = 5050;

	// jogadores conectados, na ordem em que chegaram
	private static final List<Jogador> jogadores = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		try (ServerSocket servidor = new ServerSocket(PORTA)) {
			System.out.println("Servidor Netgames substituto na porta " + PORTA);
			while (true) {
				Jogador jogador = new Jogador(servidor.accept());
				new Thread(jogador::atender).start();
			} // fim do enquanto aceita conexões
		}
	} // fim do main

	/**
	 * um jogador conectado e a sua conexão
	 */
	private static class Jogador {
		private final Socket conexao;
		private final PrintWriter saida;
		private String nome;
		// adversário na partida, null fora de partida
		private Jogador parceiro;

		Jogador(Socket conexao) throws IOException {
			this.conexao = conexao;
			saida = new PrintWriter(conexao.getOutputStream(), true, StandardCharsets.UTF_8);
		} // fim do construtor de Jogador

		/**
		 * trata cada linha do jogador até a conexão fechar; então o esquece
		 */
		void atender() {
			try (BufferedReader entrada = new BufferedReader(
					new InputStreamReader(conexao.getInputStream(), StandardCharsets.UTF_8))) {
				String linha;
				while ((linha = entrada.readLine()) != null) {
					tratar(linha);
				} // fim do enquanto a conexão está aberta
			} catch (IOException e) {
				// a conexão caiu
			}
			synchronized (jogadores) {
				jogadores.remove(this);
			}
		} // fim do método atender

		private void tratar(String linha) {
			synchronized (jogadores) {
				if (linha.startsWith("CONECTAR ")) {
					nome = linha.substring("CONECTAR ".length());
					jogadores.add(this);
					saida.println("CONECTADO");
				} else if (linha.equals("INICIAR")) {
					for (Jogador outro : jogadores) {
						if (outro != this) {
							parceiro = outro;
							outro.parceiro = this;
							saida.println("PARTIDA 1 " + outro.nome);
							outro.saida.println("PARTIDA 2 " + nome);
							break;
						}
					} // fim do para outro
				} else if (parceiro != null) {
					// JOGADA e ENCERRAR vão ao parceiro como chegaram
					parceiro.saida.println(linha);
					if (linha.equals("ENCERRAR")) {
						parceiro.parceiro = null;
						parceiro = null;
					}
				}
			}
		} // fim do método tratar
	} // fim da classe Jogador

} // fim da classe ServidorNetgames
