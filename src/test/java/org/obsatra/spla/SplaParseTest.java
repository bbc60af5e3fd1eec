/*
 * Exercises the lexer and parser on small sources, mostly through run but also by calling
 * _SplaLex.lex and _SplaParse.parse directly to inspect tokens and the parsed class. Each test
 * fixes one syntax rule: sibling blocks, empty parameter lists, the required package line, import
 * names and matching of the final token.
 */
package org.obsatra.spla;

import static org.junit.Assert.assertEquals;
import static org.obsatra.spla.SplaTest.run;

import java.util.List;

import org.junit.Test;

/**
 * Rules of the lexer and parser: blocks in a row, empty parameter lists, the package check, import
 * names and the last keyword of the input.
 */
public class SplaParseTest {

	@Test
	public void blocksFollowEachOtherAtTheSameIndent() throws Exception {
		// Two ?? blocks and two @@ loops sit side by side at one indent and each must run on its
		// own; loop bounds are inclusive, so 1 , 2 prints both 1 and 2.
		assertEquals("yes no 1 2 5 6 ", run("%%org->demo;", "$A:", "\t#start<str args>:", "\t\t??check<true>:",
				"\t\t\t>>'yes ';", "\t\t//", "\t\t\t>>'no ';", "\t\t??check<false>:", "\t\t\t>>'yes ';", "\t\t//",
				"\t\t\t>>'no ';", "\t\t@@int i = 1 , 2:", "\t\t\t>>i+' ';", "\t\t@@int j = 5 , 6:", "\t\t\t>>j+' ';",
				"\t#check<str flag>:", "\t\t<-flag;"));
	}

	@Test
	public void methodWithNoParametersRuns() throws Exception {
		assertEquals("ran", run("%%org->demo;", "$A:", "\t#start<>:", "\t\t>>'ran';"));
	}

	@Test
	public void packageIsRequired() throws Exception {
		// Without a %% package line nothing runs; the message is printed, not thrown, so run
		// returns it as output.
		assertEquals("Package not found pleas use % to declare package\n",
				run("$A:", "\t#start<str args>:", "\t\t>>'ran';"));
	}

	@Test
	public void importKeepsTheWholePackageName() throws Exception {
		// Lexes and parses without executing, so the resulting _Class can be inspected directly.
		_Class parsed = _SplaParse.parse(new _SplaLex().lex("%%org->demo;\n##org->util;\n"));
		assertEquals("org->demo", parsed.getPackageName());
		_Expression imported = parsed.getExpressionList().get(0);
		assertEquals(_Expression.Type.IMPORT_CLASS, imported.getType());
		// The import's object is itself a _Class whose package name keeps both parts joined by ->.
		assertEquals("org->util", ((_Class) imported.getObject()).getPackageName());
	}

	@Test
	public void keywordAtTheEndOfInputIsMatched() {
		List<_Token> tokens = new _SplaLex().lex("int x = 5;");
		// The final token must still come out as a semicolon even though no character follows it.
		assertEquals("SEMICOLON <;>", tokens.get(tokens.size() - 1).toString());
	}
}
