/*
 * Runs small programs through SplaTest.run and compares their printed output, fixing how the
 * executor evaluates arithmetic, reads class-level variables and joins values in a print
 * statement.
 */
package org.obsatra.spla;

import static org.junit.Assert.assertEquals;
import static org.obsatra.spla.SplaTest.run;

import org.junit.Test;

/**
 * Rules of the executor: arithmetic operators, class-level globals and a name ending a print.
 */
public class SplaExecuteTest {

	@Test
	public void arithmeticAppliesEachOperatorLeftToRight() throws Exception {
		// Arithmetic results print as decimals: 9 / 2 gives 4.5, not 4, and 10 - 2 - 3 gives 5.0
		// because 10 - 2 is taken first, where right-first grouping would give 11.
		assertEquals("6.0 42.0 4.5 5.0 1.0.", run("%%org->calc;", "$Calc:", "\t#start<str args>:", "\t\tint a = 10 - 4;",
				"\t\tint b = 6 * 7;", "\t\tint c = 9 / 2;", "\t\tint d = 10 - 2 - 3;", "\t\tint e = 10 % 3;",
				"\t\t>>a+' '+b+' '+c+' '+d+' '+e+'.';"));
		// Parentheses group first, so ( 1 + 2 ) * ( 3 + 4 ) - 5 is 3 * 7 - 5 = 16.0, while ( 5 )
		// alone prints as 5; on strings + concatenates, so a + (b + a) + b gives abab.
		assertEquals("16.0 5 abab", run("%%org->calc;", "$Calc:", "\t#start<str args>:",
				"\t\tint y = ( 1 + 2 ) * ( 3 + 4 ) - 5;", "\t\tint w = ( 5 );", "\t\tstr s = 'a';", "\t\tstr t = 'b';",
				"\t\tstr u = s + ( t + s ) + t;", "\t\t>>y+' '+w+' '+u;"));
	}

	@Test
	public void globalsHoldTheValueOfTheirRightHandSide() throws Exception {
		// The globals sit above #start inside the class, and the print sees total as 5.0, so their
		// right-hand sides are evaluated, not kept as text.
		assertEquals("total=5.0 who=World.", run("%%org->calc;", "$Calc:", "\tint total = 2 + 3;", "\tstr who = 'World';",
				"\t#start<str args>:", "\t\t>>'total='+total+' who='+who+'.';"));
	}

	@Test
	public void nameCanEndAPrint() throws Exception {
		// The print ends with a bare name rather than a quoted string and still resolves it to
		// World.
		assertEquals("Hi World", run("%%org->calc;", "$Calc:", "\t#start<str args>:", "\t\tstr who = 'World';",
				"\t\t>>'Hi '+who;"));
	}
}
