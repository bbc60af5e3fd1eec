/*
 * Drives the interpreter end to end: run writes a program to a temporary file, and main calls
 * Spla.main with that path while capturing standard output. The tests compare the captured text,
 * covering variables and globals, method calls with arguments and returns, if/else branches, for
 * loops and error messages. Error cases are checked as printed text, so they must reach standard
 * output for these assertions to match.
 */
package org.obsatra.spla;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Runs programs through Spla.main as a user does: a source file in, what it prints compared.
 */
public class SplaTest {

	/** Writes the lines, joined by newlines, to a file, runs it and returns what it printed. */
	static String run(String... lines) throws Exception {
		File file = File.createTempFile("spla", ".spla");
		// The file is removed only when the JVM exits, not at the end of this call.
		file.deleteOnExit();
		// Lines are joined with newlines and one more is appended, so the last source line is
		// terminated like the others.
		Files.writeString(file.toPath(), String.join("\n", lines) + "\n");
		return main(file.getPath());
	}

	static String main(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush sends each print to the buffer at once, so everything Spla.main writes is
		// captured instead of reaching the console.
		System.setOut(new PrintStream(buffer, true));
		try {
			Spla.main(args);
		} finally {
			// Restored in finally so a thrown exception does not leave later tests writing into
			// this buffer.
			System.setOut(out);
		}
		// Decoded with the platform default charset.
		return buffer.toString();
	}

	@Test
	public void printsVariablesAndGlobals() throws Exception {
		// greeting is a class-level variable read from inside start; the escaped \\n reaches the
		// source as \n, which the program prints as a real newline.
		assertEquals("Hi Ann\n", run("%%org->demo;", "$A:", "\tstr greeting = 'Hi';", "\t#start<str args>:",
				"\t\tstr name = 'Ann';", "\t\t>>greeting+' '+name+'\\n';"));
		// An int holding a plain literal prints as 5, not 5.0, unlike the results of arithmetic.
		assertEquals("v5", run("%%org->demo;", "$A:", "\t#start<str args>:", "\t\tint interest = 5;",
				"\t\tstr variable = 'v';", "\t\t>>variable+interest;"));
	}

	@Test
	public void callsMethodWithArgumentsAndUsesItsReturnValue() throws Exception {
		// add<2,3> is called inside the print expression, and its <- return gives a + b = 5.0, a
		// decimal like other arithmetic.
		assertEquals("sum 5.0\n", run("%%org->demo;", "$A:", "\t#start<str args>:", "\t\t>>'sum '+add<2,3>+'\\n';",
				"\t#add<int a, int b>:", "\t\t<-a+b;"));
	}

	@Test(timeout = 10000)
	public void ifTakesEachBranch() throws Exception {
		String[] program = { "%%org->demo;", "$A:", "\t#start<str args>:", "\t\t??check<FLAG>:", "\t\t\t>>'yes';",
				"\t\t//", "\t\t\t>>'no';", "\t\t>>'.';", "\t#check<str flag>:", "\t\t<-flag;" };
		// Index 3 is the condition line; replacing it runs the same program once per branch, and
		// the trailing '.' shows that control resumes after the block.
		program[3] = "\t\t??check<true>:";
		assertEquals("yes.", run(program));
		program[3] = "\t\t??check<false>:";
		assertEquals("no.", run(program));
		// Here both branches return, and pick hands 'no' back to the print in start.
		assertEquals("no", run("%%org->demo;", "$A:", "\t#start<str args>:", "\t\t>>pick<>;", "\t#check<str flag>:",
				"\t\t<-flag;", "\t#pick<>:", "\t\t??check<false>:", "\t\t\t<-'yes';", "\t\t//", "\t\t\t<-'no';",
				"\t\t\t"));
	}

	@Test(timeout = 10000)
	public void forLoopRunsFromStartToEnd() throws Exception {
		// Bounds are inclusive, so 1 , 3 prints three values.
		assertEquals("1 2 3 .", run("%%org->demo;", "$A:", "\t#start<str args>:", "\t\t@@int i = 1 , 3:", "\t\t\t>>i+' ';",
				"\t\t>>'.';"));
		// A return inside the loop ends first on its first pass: 3 is printed once, then returned
		// and printed by start, giving 3 3.
		assertEquals("3 3", run("%%org->demo;", "$A:", "\t#start<str args>:", "\t\t>>first<>;", "\t#first<>:",
				"\t\t@@int i = 3 , 5:", "\t\t\t>>i+' ';", "\t\t\t<-i;", "\t"));
	}

	@Test
	public void reportsErrors() throws Exception {
		// With no arguments, main reports the missing file name instead of reading anything.
		assertEquals("Please enter file name\n", main());
		assertEquals("Unable to found Start method in Class A\n",
				run("%%org->demo;", "$A:", "\t#main<str args>:", "\t\t>>'x';"));
		assertEquals("No method found with name nope\n",
				run("%%org->demo;", "$A:", "\t#start<str args>:", "\t\tnope<1>;"));
		// Without the colon after $A, the parser reports the token it found instead, here the tab,
		// along with the class name.
		assertEquals("Expected : found \t near A\n", run("%%org->demo;", "$A", "\t#start<str args>:", "\t\t>>'x';"));
	}
}
