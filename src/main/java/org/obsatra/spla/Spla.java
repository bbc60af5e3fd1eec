/*
 * Runs a program from the source file named by the first argument: the text is read, split into
 * tokens by _SplaLex, parsed into a _Class by _SplaParse and executed by _SplaExecute, printing
 * only the message of any parse or run exception.
 */
package org.obsatra.spla;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class Spla {
	public static void main(String[] args) {
		IdeMain(args);
	}

	public static void IdeMain(String[] args) {
		if (args.length == 0) {
			System.out.println("Please enter file name");
		} else {
			String row = readFile(args[0]);
			_SplaLex lex = new _SplaLex();
			List<_Token> tokens = lex.lex(row);
			try {
				_Class classExecute = _SplaParse.parse(tokens);
				_SplaExecute.Execute(classExecute);
			} catch (Exception ex) {
				System.out.println(ex.getMessage());
			}
		}
	}

	public static String readFile(String file) {
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			StringBuilder sb = new StringBuilder();
			String line = br.readLine();
			while (line != null) {
				sb.append(line);
				sb.append("\n");
				line = br.readLine();
			}
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
